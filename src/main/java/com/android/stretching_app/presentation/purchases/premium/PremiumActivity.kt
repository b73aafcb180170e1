/*
 * Premium purchase screen that lets the user pick a weekly or monthly plan and buy it. Plan
 * clicks, buy and close go to PremiumPresenter. The presenter drives selection and price text back
 * through the PremiumView methods. Once the root view is laid out, the screen starts two endless
 * animations: an arrow falling over the cover and a pulsing proceed button. Both are cancelled in
 * onDestroy. A close button appears after a delay set by remote configuration.
 */
package com.android.stretching_app.presentation.purchases.premium

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.android.stretching_app.R
import com.android.stretching_app.RemoteConfiguration
import com.android.stretching_app.presentation.program.ProgramDetailsActivity
import com.android.stretching_app.presentation.purchases.base.BasePurchaseActivity
import com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferActivity
import com.android.stretching_app.utils.doOnEnd
import com.android.stretching_app.utils.dpToPx
import com.android.stretching_app.utils.getStatusBarHeight
import com.android.stretching_app.utils.setTopMargin
import com.android.stretching_app.utils.show
import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.android.synthetic.main.activity_premium.*
import org.jetbrains.anko.startActivity

class PremiumActivity : BasePurchaseActivity(), PremiumView {

    override fun getLayoutResID(): Int {
        return R.layout.activity_premium
    }

    @InjectPresenter
    override lateinit var presenter: PremiumPresenter

    // Both loop for as long as the screen lives; they are stopped with it.
    private var arrowAnimator: ObjectAnimator? = null
    private var btnProceedAnimator: ObjectAnimator? = null

    override fun setupView(savedInstanceState: Bundle?) {
        super.setupView(savedInstanceState)

        setupBtnClose()

        // Monthly starts selected; later changes arrive from the presenter via selectWeeklyPlan
        // and selectMonthlyPlan.
        this.btnMonthlyPlan.isSelected = true
        this.btnMonthlyPlan.setOnClickListener { presenter.onMonthlyPlanClick() }
        this.btnWeeklyPlan.setOnClickListener { presenter.onWeeklyPlanClick() }
        this.btnProceed.setOnClickListener { presenter.onBuyClick(this) }

        // Waits for layout because the arrow's target reads coverContainer.height, which is still
        // zero before the first layout pass.
        root.doOnLayout {
            startArrowAnimation()
            startBtnProceedAnimation()
        }
    }

    override fun onDestroy() {
        // The arrow's listener goes first, since ending it would start the next fall.
        arrowAnimator?.removeAllListeners()
        arrowAnimator?.cancel()
        btnProceedAnimator?.cancel()
        super.onDestroy()
    }

    override fun setupWeeklySubscriptionInfo(pricePerWeek: String) {
        this.tvWeeklyPlanPricePerWeek.text = pricePerWeek
    }

    /**
     * The monthly card shows three texts: its price per month, its per-week price and a saving
     * label.
     */
    override fun setupMonthlySubscriptionInfo(pricePerWeek: String, pricePerMonth: String, savingLabel: String) {
        this.tvDescriptionMonthlyPlan.text = pricePerMonth
        this.tvLabelSaving.text = savingLabel
        this.tvMonthlyPlanPricePerWeek.text = pricePerWeek
    }

    override fun selectWeeklyPlan() {
        this.btnMonthlyPlan.isSelected = false
        this.btnWeeklyPlan.isSelected = true
    }

    override fun selectMonthlyPlan() {
        this.btnWeeklyPlan.isSelected = false
        this.btnMonthlyPlan.isSelected = true
    }

    override fun openProgramDetails(programId: String) {
        ProgramDetailsActivity.createIntent(this, programId).let { startActivity(it) }
        // Finishing removes the purchase screen, so going back from the program details does not
        // return here.
        finish()
    }

    private fun setupBtnClose() {
        // Adds the status bar height to any existing top margin, treating a missing margin as 0,
        // so the button sits below the status bar.
        btnClose.setTopMargin(((btnClose.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + getStatusBarHeight())
        // The delay is in seconds, so it is scaled to milliseconds: a value of 3 gives 3000 ms.
        // The null-checked access covers the runnable firing after the view is gone.
        btnClose.postDelayed({ btnClose?.show() }, RemoteConfiguration.psMainBtnsShowingDelayInSeconds * 1000)
        btnClose.setOnClickListener { presenter.onCloseClick() }
        // The button's selected state follows the storeApproved remote flag.
        btnClose.isSelected = RemoteConfiguration.storeApproved
    }

    private fun startArrowAnimation(startDelay: Long = 1000L) {
        if (this.ivArrow != null) {
            // Each cycle resets the arrow to 400 dp above its place, then animates it down by the
            // cover's height.
            this.ivArrow.translationY = (-400).dpToPx()
            val valueAnimator = ObjectAnimator.ofPropertyValuesHolder(this.ivArrow,
                    PropertyValuesHolder.ofFloat("translationY", this.coverContainer.height.toFloat()))
            // Restarts itself on end, so the arrow loops until onDestroy: 1 s
            // before the first fall, 2 s before each later one.
            valueAnimator.doOnEnd { startArrowAnimation(2000L) }
            valueAnimator.interpolator = FastOutSlowInInterpolator()
            // One cycle lasts its delay plus 1500 ms, so after the first fall the arrow repeats
            // every 3.5 s.
            valueAnimator.duration = 1500L
            valueAnimator.startDelay = startDelay
            valueAnimator.start()
            arrowAnimator = valueAnimator
        }
    }

    /**
     * The button shrinks to 90% and grows back, 800 ms each way, with no end, because the repeat
     * count is infinite and the mode is reverse.
     */
    private fun startBtnProceedAnimation() {
        val valueAnimator = ObjectAnimator.ofPropertyValuesHolder(this.btnProceed,
                PropertyValuesHolder.ofFloat("scaleX", 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f))
        valueAnimator.duration = 800L
        valueAnimator.repeatCount = ObjectAnimator.INFINITE
        valueAnimator.repeatMode = ObjectAnimator.REVERSE
        valueAnimator.start()
        btnProceedAnimator = valueAnimator
    }

    override fun openSpecialOfferScreen() {
        startActivity<SpecialOfferActivity>()
    }

}
