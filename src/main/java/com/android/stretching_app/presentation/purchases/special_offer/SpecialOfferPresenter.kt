/*
 * Drives the special-offer paywall. It shows the price of the weekly trial subscription and starts
 * its purchase. After a purchase, a later tap or a close, it sends the view to the first published
 * program. Dependencies are injected in init, so billingManager is usable from construction on.
 */
package com.android.stretching_app.presentation.purchases.special_offer

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.android.stretching_app.App
import com.android.stretching_app.billing.BillingManager
import com.android.stretching_app.billing.model.GooglePlayPurchaseInfo
import com.android.stretching_app.billing.model.PriceInfo
import com.android.stretching_app.presentation.purchases.base.BasePurchasePresenter
import com.android.stretching_app.repos.getPublishedPrograms
import com.arellomobile.mvp.InjectViewState
import com.quanevex.common.ui.BaseActivityView
import javax.inject.Inject

@InjectViewState
class SpecialOfferPresenter : BasePurchasePresenter<SpecialOfferView>() {

    @Inject
    override lateinit var billingManager: BillingManager

    init {
        App.appComponent.inject(this)

        App.analytics.logScreen("paywall special")
    }

    override fun setupSubscriptionsInfo(skus: List<SkuDetails>) {
        // If the trial SKU is missing from the loaded details, or no price is known for it, the
        // view is never given a price.
        skus.find { details -> details.sku == "weekly_subscription_with_trial" }
            ?.sku
            ?.let { sku -> billingManager.getPriceBySku(sku) }
            ?.let { priceInfo -> setupWeeklyInfo(priceInfo) }
    }

    override fun onBuyClick(activity: BaseActivityView) {
        App.analytics.logEvent("paywall special trial selected")
        // The cast requires the caller to pass an Activity; any other BaseActivityView would throw
        // ClassCastException.
        billingManager.tryToBuy(
            activity as Activity,
            "weekly_subscription_with_trial",
            ::onSubscriptionPurchased,
            ::handleError
        )
    }

    override fun onSubscriptionPurchased(googlePlayPurchaseInfo: GooglePlayPurchaseInfo) {
        super.onSubscriptionPurchased(googlePlayPurchaseInfo)
        preferences.subscriptionBought = true
        openProgramDetails()
    }

    fun onLaterClick() {
        App.analytics.logButtonClick("paywall later")
        openProgramDetails()
    }

    fun onBackPressed() {
        App.analytics.logButtonClick("paywall close")
        openProgramDetails()
    }

    private fun openProgramDetails() {
        // With no published programs nothing is sent, so later, close and a finished purchase all
        // leave the user on this screen.
        realm.getPublishedPrograms()
            .firstOrNull()
            ?.id
            ?.let { programId ->
                viewState.openProgramDetails(programId)
            }
    }

    private fun setupWeeklyInfo(weeklyPriceInfo: PriceInfo) {
        viewState.setupWeeklySubscriptionInfo(weeklyPriceInfo.priceWithCurrency)
    }

}
