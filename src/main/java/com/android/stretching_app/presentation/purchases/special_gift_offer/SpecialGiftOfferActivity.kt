/*
 * Shows the special offer screen. It displays the prices and countdown text that its presenter
 * pushes and forwards buy taps to the presenter. Back navigation, including taps on the close
 * button, logs an analytics event first.
 */
package com.android.stretching_app.presentation.purchases.special_gift_offer

import android.graphics.Paint
import android.os.Bundle
import android.view.ViewGroup
import com.android.stretching_app.App
import com.android.stretching_app.R
import com.android.stretching_app.RemoteConfiguration
import com.android.stretching_app.presentation.purchases.base.BasePurchaseActivity
import com.android.stretching_app.utils.getStatusBarHeight
import com.android.stretching_app.utils.setTopMargin
import com.android.stretching_app.utils.show
import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.android.synthetic.main.activity_special_gift_offer.*

class SpecialGiftOfferActivity : BasePurchaseActivity(), SpecialGiftOfferView {
    // Assigned by the generated PresentersBinder, not by this class.
    @InjectPresenter
    override lateinit var presenter: SpecialGiftOfferPresenter

    override fun setupView(savedInstanceState: Bundle?) {
        super.setupView(savedInstanceState)

        setupBtnClose()
        btnProceed.setOnClickListener { presenter.onBuyClick(this@SpecialGiftOfferActivity) }
    }

    override fun setupYearlyInfo(oldPrice: String, newPrice: String) {
        tvOldPrice.text = oldPrice
        // OR-ing keeps the text's existing paint flags and adds a strike-through for the
        // crossed-out price.
        tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvNewPrice.text = newPrice
    }

    override fun setupTimerValue(value: String) {
        tvTimer.text = value
    }

    override fun onBackPressed() {
        App.analytics.logEvent("gift screen closed")
        super.onBackPressed()
    }

    private fun setupBtnClose() {
        // Adds the status bar height to the layout's top margin, or to 0 when the params carry no
        // margins, so the button sits below the status bar.
        btnClose.setTopMargin(((btnClose.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + getStatusBarHeight())
        btnClose.setOnClickListener { onBackPressed() }
        // The close button appears only after the remotely configured delay
        btnClose.postDelayed({
            // The configured delay is in seconds and is multiplied by 1000 for postDelayed, so 5
            // becomes 5000 ms.
            btnClose?.show()
        }, (RemoteConfiguration.psSpecGiftBtnsShowingDelayInSeconds * 1000))
    }

    override fun getLayoutResID(): Int = R.layout.activity_special_gift_offer
}
