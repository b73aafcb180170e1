/*
 * Shared presenter for purchase screens: it fills the screen with subscription data and answers
 * the footer link taps. On first attach it shows the billing manager's cached subscriptions, then
 * asks for fresh ones and shows them again when they arrive. The companion holds the analytics
 * logging for a finished purchase, for any caller that has a billing manager and preferences.
 */
package com.android.stretching_app.presentation.purchases.base

import android.os.Bundle
import com.android.billingclient.api.SkuDetails
import com.android.stretching_app.App
import com.android.stretching_app.Preferences
import com.android.stretching_app.billing.BillingManager
import com.android.stretching_app.billing.model.GooglePlayPurchaseInfo
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.utils.withDouble
import com.android.stretching_app.utils.withInt
import com.android.stretching_app.utils.withString
import com.quanevex.common.ui.BaseActivityView

abstract class BasePurchasePresenter<V : BasePurchaseView> : BasePresenter<V>() {

    abstract val billingManager: BillingManager

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Cached data goes in first so the screen is not empty while the load runs.
        setupSubscriptionsInfo(billingManager.subscriptionsInfo)

        // Reinitialize screen when actual data has arrived
        billingManager.loadSubscriptionsInfo(::setupSubscriptionsInfo)
    }

    open fun onResume() {}

    open fun onPause() {}

    abstract fun onBuyClick(activity: BaseActivityView)

    /**
     * Called at least twice per screen, once with cached and once with loaded details, so
     * implementations must be able to overwrite what they showed before.
     */
    abstract fun setupSubscriptionsInfo(skus: List<SkuDetails>)

    open fun onSubscriptionPurchased(googlePlayPurchaseInfo: GooglePlayPurchaseInfo) {}

    fun onPrivacyPolicyClick() {
        // The URL goes through viewState, so the view interface's one-time strategy applies.
        viewState.openUrl("http://vendor.example/privacypolicy.php")
    }

    fun onTermsOfUseClick() {
        viewState.openUrl("http://vendor.example/oferta.php")
    }

    companion object {

        fun logSubscriptionPurchasedEvent(
            billingManager: BillingManager,
            preferences: Preferences,
            productId: String
        ) {
            // If the product has no known price, neither event is logged.
            val priceInfo = billingManager.getPriceBySku(productId) ?: return
            Bundle()
                .withString("type", productId)
                .withInt("day", preferences.quantityActiveDays - 1)
                .withDouble("price", priceInfo.price)
                .withString("currency", priceInfo.currencyCode)
                .let {
                    App.analytics.logEvent("subscription purchased", it)
                }
            App.analytics
                .logSubscription(productId, priceInfo.price, priceInfo.currencyCode)
        }
    }
}
