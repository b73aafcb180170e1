/*
 * Shows the special offer screen and implements WelcomeBackView, so the presenter can push into it
 * the countdown text, both plans' prices and which plan is selected. Clicks on the proceed, plan
 * and close buttons are passed straight to the presenter. Every exit goes through onBackPressed,
 * whether it comes from the close button, from the presenter's goBack or from the system back key,
 * so the closing event is logged on each of these paths.
 */
package com.android.stretching_app.presentation.purchases.welcome_back

import android.graphics.Paint
import android.os.Bundle
import android.widget.FrameLayout

import com.android.stretching_app.App
import com.android.stretching_app.R
import com.android.stretching_app.RemoteConfiguration
import com.android.stretching_app.presentation.purchases.base.BasePurchaseActivity
import com.android.stretching_app.utils.getStatusBarHeight
import com.android.stretching_app.utils.setTopMargin
import com.android.stretching_app.utils.show
import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.android.synthetic.main.activity_welcome_back.*

class WelcomeBackActivity : BasePurchaseActivity(), WelcomeBackView {
    @InjectPresenter
    override lateinit var presenter: WelcomeBackPresenter

    override fun getLayoutResID(): Int {
        return R.layout.activity_welcome_back
    }

    override fun setupView(savedInstanceState: Bundle?) {
        super.setupView(savedInstanceState)
        val toolbar = findViewById<FrameLayout>(R.id.toolbar)
        // Moves the toolbar down by the status bar's height so its contents sit below the status
        // bar.
        toolbar.setTopMargin(getStatusBarHeight())
        setupBtnClose()
        // The activity itself is passed because the presenter casts it to Activity to start the
        // billing purchase flow.
        btnProceed.setOnClickListener { presenter.onBuyClick(this) }
        btnYearlyPlan.setOnClickListener { presenter.onYearlyPlanClick() }
        btnMonthlyPlan.setOnClickListener { presenter.onMonthlyPlanClick() }
    }

    override fun setupTimerValue(value: String) {
        tvTimer.text = value
    }

    override fun setupYearlyPlanInfo(oldPrice: String, newPrice: String, saving: String) {
        tvYearOldPrice.text = oldPrice
        // The strike-through flag is ORed into the existing flags rather than replacing them, so
        // any other paint flags on the view are kept.
        tvYearOldPrice.paintFlags = tvYearOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvYearNewPrice.text = newPrice
        tvLabelSaving.text = saving
    }

    override fun setupMonthlyPlanInfo(oldPrice: String, newPrice: String) {
        tvMonthOldPrice.text = oldPrice
        tvMonthOldPrice.paintFlags = tvMonthOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvMonthNewPrice.text = newPrice
    }

    override fun selectYearlyPlan() {
        // The other plan is cleared first so that only one plan button is selected at a time.
        btnMonthlyPlan.isSelected = false
        btnYearlyPlan.isSelected = true
    }

    override fun selectMonthlyPlan() {
        btnYearlyPlan.isSelected = false
        btnMonthlyPlan.isSelected = true
    }

    override fun goBack() {
        // Goes through onBackPressed rather than finishing directly so the close event below is
        // logged.
        onBackPressed()
    }

    override fun onBackPressed() {
        App.analytics.logEvent("special offer screen closed")
        super.onBackPressed()
    }


    // The click listener is attached at once even though the button only becomes visible later.
    // The delay is given in seconds and turned into milliseconds, so 3 becomes 3000 ms. The safe
    // call skips show() if the view is no longer there when the delay ends.
    private fun setupBtnClose() {
        btnClose.setOnClickListener { presenter.onCloseClick() }
        // The close button only appears after a remotely configured delay
        btnClose.postDelayed({ btnClose?.show() }, RemoteConfiguration.psWelcomeBackBtnsShowingDelayInSeconds * 1000)
    }
}
