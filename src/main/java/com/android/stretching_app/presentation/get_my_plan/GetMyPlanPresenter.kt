/*
 * Runs the onboarding plan screen: init injects dependencies, sets the toolbar from the install
 * type, sends a 30-day plan window built from the stored profile and marks the plan saved. Buying
 * goes through billingManager.tryToBuy, which calls back onSubscriptionPurchased or handleError,
 * and setupSubscriptionsInfo turns loaded SKU details into the weekly price shown. Close and a
 * completed purchase both end in openProgramDetails.
 */
package com.android.stretching_app.presentation.get_my_plan

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.android.stretching_app.App
import com.android.stretching_app.billing.BillingManager
import com.android.stretching_app.billing.model.GooglePlayPurchaseInfo
import com.android.stretching_app.billing.model.PriceInfo
import com.android.stretching_app.presentation.purchases.base.BasePurchasePresenter
import com.android.stretching_app.repos.getPublishedPrograms
import com.android.stretching_app.repos.getSelfProfile
import com.android.stretching_app.utils.copy
import com.android.stretching_app.utils.getCurrentTimeMillis
import com.arellomobile.mvp.InjectViewState
import com.quanevex.common.ui.BaseActivityView
import java.util.Calendar
import javax.inject.Inject

@InjectViewState
class GetMyPlanPresenter : BasePurchasePresenter<GetMyPlanView>() {

    @Inject
    override lateinit var billingManager: BillingManager

    init {
        // Must run first: billingManager is a lateinit filled here, and reading it before
        // injection throws.
        App.appComponent.inject(this)

        App.analytics.logScreen("onbording personal plan")

        viewState.setVisibilityToolbar(preferences.isOrganicInstall)

        val profile = realm.getSelfProfile()
        if (profile != null) {
            // The plan runs for 30 days starting today
            val startDate = Calendar.getInstance()
            val endDate = startDate.copy()
            // Calendar.add rolls over the month, so day 20 of a 31-day month ends on day 19 of the
            // next.
            endDate.add(Calendar.DAY_OF_MONTH, 30)

            viewState.setupSplitsInfo(profile, startDate.time, endDate.time)
        }
        // Set whether or not a profile was found.
        preferences.planSaved = true
    }

    override fun setupSubscriptionsInfo(skus: List<SkuDetails>) {
        // Only the weekly trial SKU is used; if it is missing or has no price, the view gets no
        // weekly price.
        skus.firstOrNull { it.sku == "weekly_subscription_with_trial" }
            ?.let {
                billingManager.getPriceBySku(it.sku)?.let { priceInfo ->
                    setupWeeklyInfo(priceInfo)
                }
            }
    }

    override fun onBuyClick(activity: BaseActivityView) {
        App.analytics.logButtonClick("get my plan continue")
        billingManager.tryToBuy(
            activity as Activity,
            "weekly_subscription_with_trial",
            ::onSubscriptionPurchased,
            ::handleError
        )
    }

    override fun onSubscriptionPurchased(googlePlayPurchaseInfo: GooglePlayPurchaseInfo) {
        preferences.subscriptionBought = true
        preferences.trialStartedMillis = getCurrentTimeMillis()
        openProgramDetails()
    }

    fun onCloseClick() {
        App.analytics.logButtonClick("get my plan close")
        openProgramDetails()
    }

    fun onBackPressed() {
        App.analytics.logButtonClick("get my plan back")
        viewState.finish()
    }

    fun onGetMyPlanClick() {
        App.analytics.logButtonClick("onbording get my plan")
        preferences.planSaved = true
        // Users who already subscribed skip the offer screen.
        if (preferences.subscriptionBought) {
            openProgramDetails()
        } else {
            viewState.openSpecialOfferScreen()
        }
    }

    private fun setupWeeklyInfo(weeklyPriceInfo: PriceInfo) {
        viewState.setupWeeklySubscriptionInfo(
            weeklyPrice = weeklyPriceInfo.priceWithCurrency,
            isOrganic = preferences.installType?.isOrganic == true
        )
    }

    private fun openProgramDetails() {
        // Takes the first published program; with none, or a null id, nothing opens and the screen
        // stays.
        realm.getPublishedPrograms().firstOrNull()?.id?.let {
            viewState.openProgramDetails(it)
        }
    }
}
