/*
 * Shows the premium purchase screen: every user tap is forwarded to PremiumPresenter, and the
 * presenter drives the screen through the PremiumView callbacks (prices, plan selection and
 * navigation). setupView wires all the listeners and preselects the monthly plan. It also starts
 * two looping animations once the root view has a measured size, and builds the footer text with
 * two tappable links. The current plan exists only as the selected flags on the two plan buttons,
 * which the presenter switches through selectWeeklyPlan and selectMonthlyPlan.
 */
package com.android.stretching_app.presentation.premium

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.android.stretching_app.R
import com.android.stretching_app.presentation.program.ProgramDetailsActivity
import com.android.stretching_app.presentation.special_offer.SpecialOfferActivity
import com.android.stretching_app.utils.doOnEnd
import com.android.stretching_app.utils.openUrl
import com.android.stretching_app.utils.setOnClickListener
import com.android.stretching_app.utils.setTopMargin
import com.android.stretching_app.utils.statusBarHeight
import com.android.stretching_app.utils.dpToPx
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quanevex.common.ui.BaseActivityView
import kotlin.text.indexOf
import kotlinx.android.synthetic.main.activity_onboarding.*
import org.jetbrains.anko.startActivity

class PremiumActivity : BaseActivityView(), PremiumView {

    /**
     * Assigned by the bind method of PremiumActivity$$PresentersBinder; because it is lateinit,
     * reading it before that throws.
     */
    @InjectPresenter
    lateinit var presenter: PremiumPresenter

    override fun getLayoutResID() = R.layout.activity_onboarding

    override fun setupView(savedInstanceState: Bundle?) {
        // Adds the status bar height to the top margin the layout already gave btnClose, so the
        // button sits below the status bar: a 16 margin with a 24 status bar gives 40. If the
        // params carry no margins, the base is 0.
        val topMargin = (btnClose.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        btnClose.setTopMargin(topMargin + statusBarHeight)
        btnClose.setOnClickListener { presenter.onCloseClick() }
        // Monthly starts out selected; later changes come only through the presenter's select
        // callbacks.
        btnMonthlyPlan.isSelected = true
        btnMonthlyPlan.setOnClickListener {
            presenter.onMonthlyPlanClick()
        }
        btnWeeklyPlan.setOnClickListener {
            presenter.onWeeklyPlanClick()
        }
        btnProceed.setOnClickListener {
            presenter.onProceedClick(this)
        }
        // Both animations depend on measured sizes, since the arrow travels coverContainer.height.
        // So if root has not been laid out yet, or a layout is pending, they wait for the next
        // layout pass.
        if (!ViewCompat.isLaidOut(root) || root.isLayoutRequested) {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so the animations start once and not
                    // again on every later layout change.
                    root.removeOnLayoutChangeListener(this)
                    startArrowAnimation()
                    startBtnProceedAnimation()
                }
            })
        } else {
            startArrowAnimation()
            startBtnProceedAnimation()
        }

        setupSubscriptionInfo()
    }

    override fun setupWeeklySubscriptionInfo(pricePerWeek: String) {
        tvWeeklyPlanPricePerWeek.text = pricePerWeek
    }

    override fun setupMonthlySubscriptionInfo(
        pricePerWeek: String,
        pricePerMonth: String,
        savingLabel: String
    ) {
        tvDescriptionMonthlyPlan.text = pricePerMonth
        tvLabelSaving.text = savingLabel
        tvMonthlyPlanPricePerWeek.text = pricePerWeek
    }

    override fun selectWeeklyPlan() {
        // The other button is cleared first, so only one plan ever shows as selected.
        btnMonthlyPlan.isSelected = false
        btnWeeklyPlan.isSelected = true
    }

    override fun selectMonthlyPlan() {
        btnWeeklyPlan.isSelected = false
        btnMonthlyPlan.isSelected = true
    }

    override fun openProgramDetails(programId: String) {
        // finish removes this screen, so pressing Back on the program details does not come back
        // here.
        startActivity(ProgramDetailsActivity.createIntent(this, programId))
        finish()
    }

    override fun openUrl(url: String) {
        // Explicit Context receiver so the utils extension is called instead of this method
        (this as Context).openUrl(url)
    }

    /**
     * Drops the arrow from 400 dp above its place, moving it by the cover container's height over
     * 1.5 s. When a run ends, it calls itself with a 2 s delay, so only the first drop waits 1 s.
     * Does nothing when ivArrow is null.
     */
    private fun startArrowAnimation(startDelay: Long = 1000) {
        if (ivArrow != null) {
            // The offset is reset on every run, so each drop starts from the same spot.
            ivArrow.translationY = (-400).dpToPx().toFloat()
            val arrowAnimator = ObjectAnimator.ofPropertyValuesHolder(
                ivArrow,
                PropertyValuesHolder.ofFloat(
                    "translationY",
                    coverContainer.height.toFloat()
                )
            ).apply {
                doOnEnd { startArrowAnimation(2000) }
                interpolator = FastOutSlowInInterpolator()
                duration = 1500
                this.startDelay = startDelay
            }
            arrowAnimator.start()
        }
    }

    /**
     * Pulses btnProceed between full size and 90% scale, 800 ms each way, reversing with no repeat
     * limit.
     */
    private fun startBtnProceedAnimation() {
        ObjectAnimator.ofPropertyValuesHolder(
            btnProceed as View,
            PropertyValuesHolder.ofFloat("scaleX", 0.9f),
            PropertyValuesHolder.ofFloat("scaleY", 0.9f)
        ).apply {
            setDuration(800)
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
    }

    /**
     * The formatted string embeds both link labels, and indexOf finds where each one landed so
     * that each click span covers exactly its label.
     */
    private fun setupSubscriptionInfo() {
        val privacyPolicy = getString(R.string.firebase_database_url)
        val termsOfUse = getString(R.string.gender_title_male)
        val text =
            getString(R.string.common_google_play_services_install_button, privacyPolicy, termsOfUse)

        // indexOf gives the first match: a 14-character label found at 30 yields the range 30
        // until 44. If the label is not in the text, the start is -1.
        val privacyPolicyStart = text.indexOf(privacyPolicy)
        val privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length

        val termsOfUseStart = text.indexOf(termsOfUse)
        val termsOfUseEnd = termsOfUseStart + termsOfUse.length

        val spannableString = SpannableString(text)
        // Both ranges use the same color and flag, and each sends its tap to the matching
        // presenter handler.
        spannableString.setOnClickListener(
            getColor(R.color.com_facebook_likeview_text_color),
            true,
            privacyPolicyStart, privacyPolicyEnd, presenter::onPrivacyPolicyClick
        )
        spannableString.setOnClickListener(
            getColor(R.color.com_facebook_likeview_text_color),
            true,
            termsOfUseStart,
            termsOfUseEnd,
            presenter::onTermsOfUseClick
        )
        tvTermOfUseInfo.text = spannableString
        // Without LinkMovementMethod, the TextView would not pass taps to the clickable spans.
        tvTermOfUseInfo.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun openSpecialOfferScreen() {
        // Unlike openProgramDetails, this leaves the premium screen on the back stack.
        startActivity<SpecialOfferActivity>()
    }
}
