/*
 * Shows a plan purchase screen driven by the Moxy-injected presenter through GetMyPlanView
 * callbacks, while every click is forwarded back to that presenter. setupSplitsInfo fills the
 * distance-to-splits labels in metric or imperial units and formats the start and end dates, and
 * only then starts a delayed reveal of the chart. setupWeeklySubscriptionInfo fills the
 * subscription texts from remote configuration, puts in the weekly price, and hides any text that
 * ends up blank. Both navigation methods start the next activity and finish this one.
 */
package com.android.stretching_app.presentation.get_my_plan

import android.annotation.SuppressLint
import android.os.Bundle

import com.android.stretching_app.R
import com.android.stretching_app.RemoteConfiguration
import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.db.ProfileRealm
import com.android.stretching_app.presentation.program.ProgramDetailsActivity
import com.android.stretching_app.presentation.purchases.base.BasePurchaseActivity
import com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferActivity
import com.android.stretching_app.utils.getStatusBarHeight
import com.android.stretching_app.utils.cmToFtText
import com.android.stretching_app.utils.dpToPxInt
import com.android.stretching_app.utils.setTopMargin
import com.android.stretching_app.utils.visibleIf
import com.android.stretching_app.utils.show
import com.arellomobile.mvp.presenter.InjectPresenter

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_get_my_plan.*

import org.jetbrains.anko.startActivity

class GetMyPlanActivity : BasePurchaseActivity(), GetMyPlanView {

    /**
     * Assigned by the generated binder, so reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    override lateinit var presenter: GetMyPlanPresenter

    override fun getLayoutResID(): Int = R.layout.activity_get_my_plan

    override fun setupView(savedInstanceState: Bundle?) {
        btnBack.setOnClickListener { presenter.onCloseClick() }

        cardProgram.clipToOutline = true
        tvTermOfUseInfo.setOnClickListener { presenter.onTermsOfUseClick() }
        tvPrivacyPolicy.setOnClickListener { presenter.onPrivacyPolicyClick() }
        btnContinue.setOnClickListener { presenter.onBuyClick(this) }

        btnGetMyPlan.setOnClickListener { presenter.onGetMyPlanClick() }
    }

    override fun setVisibilityToolbar(visible: Boolean) {
        // The top margin is set to the status bar height even when the toolbar is being hidden.
        toolbar.setTopMargin(getStatusBarHeight())
        toolbar.visibleIf(visible)

        // With the toolbar hidden, the title takes a 60 dp top margin instead, so it does not sit
        // directly under the status bar.
        tvTitle.setTopMargin(if (!visible) 60.dpToPxInt() else 0)
    }

    override fun setupSplitsInfo(profile: ProfileRealm, startDate: Date, endDate: Date) {
        setupCurrentSplits(profile)

        setupLabelLeftToSplits(profile.units)

        setupDate(startDate, endDate)

        startAnimationChart()
    }

    override fun setupWeeklySubscriptionInfo(weeklyPrice: String, isOrganic: Boolean) {
        // A missing config object or entry yields "", which hides the view. Every "{price}" is
        // replaced, so "only {price}/week" with "$4.99" becomes "only $4.99/week".
        val subsInfo = RemoteConfiguration.subsInfoGetMyPlan?.subsInfo?.get()
            ?.replace("{price}", weeklyPrice)
            ?: ""
        tvSubsInfo.text = subsInfo
        tvSubsInfo.visibleIf(subsInfo.isNotBlank())

        val btnSubsHeader = RemoteConfiguration.subsInfoGetMyPlan?.btnSubsHeader?.get()
            ?: ""
        tvHeaderContinue.text = btnSubsHeader
        tvHeaderContinue.visibleIf(btnSubsHeader.isNotBlank())

        val btnSubsName = RemoteConfiguration.subsInfoGetMyPlan?.btnSubsName?.get()
            ?: ""
        tvNameContinue.text = btnSubsName
        tvNameContinue.visibleIf(btnSubsName.isNotBlank())

        // The price is inserted here as well as in the subscription text above.
        val btnSubsInfo = RemoteConfiguration.subsInfoGetMyPlan?.btnSubsInfo?.get()
            ?.replace("{price}", weeklyPrice)
            ?: ""

        tvBtnSubsInfo.text = btnSubsInfo
        tvBtnSubsInfo.visibleIf(btnSubsInfo.isNotBlank())
    }

    override fun openSpecialOfferScreen() {
        startActivity<SpecialOfferActivity>()
        // Calling finish means the back button will not return to this screen.
        finish()
    }

    override fun openProgramDetails(programId: String) {
        startActivity(ProgramDetailsActivity.createIntent(this, programId))
        finish()
    }

    override fun onBackPressed() {
        // super is not called, so the activity only closes if the presenter decides to close it.
        presenter.onBackPressed()
    }

    //region Private

    private fun startAnimationChart() {
        // Posted on root, so both reveals start 600 ms after setupSplitsInfo runs.
        root.postDelayed({
            ivChart.show(1200)
            tvSplitsDone.show(1000, 400)
        }, 600)
    }

    private fun setupCurrentSplits(profile: ProfileRealm) {
        // Metric shows the raw centimetre value, and imperial converts it with cmToFtText. The
        // matching unit string is then appended.
        val leftToSplitsText = if (profile.units.isMetric) {
            profile.leftToSplitsCm.toString()
        } else {
            profile.leftToSplitsCm.cmToFtText()
        }
        val heightDimension = if (profile.units.isMetric) {
            getString(R.string.height_dimension_cm)
        } else {
            getString(R.string.height_dimension_ft)
        }
        tvLabelCm.text = leftToSplitsText + heightDimension
    }

    private fun setupLabelLeftToSplits(units: MeasureSystem) {
        tvLabelLeftToSplits.text = if (units.isMetric) {
            getString(R.string.label_cm_left_to_the_splits)
        } else {
            getString(R.string.label_ft_left_to_the_splits)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun setupDate(startDate: Date, endDate: Date) {
        // "d MMM" uses the device's default locale and no leading zero, for example "5 Mar". The
        // lint warning about the implicit locale is suppressed above.
        val formatter = SimpleDateFormat("d MMM")
        tvCurrentDate.text = formatter.format(startDate)
        tvEndDate.text = formatter.format(endDate)
    }
    //endregion
}
