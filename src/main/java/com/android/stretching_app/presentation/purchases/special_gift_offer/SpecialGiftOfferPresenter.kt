/*
 * Drives the special offer screen. On creation it injects dependencies, logs the screen and builds
 * a one-minute countdown: each tick updates the timer text and the end closes the screen. It reads
 * both monthly prices from the SKU list and starts the special offer purchase on buy. A successful
 * purchase marks the subscription as bought and closes the screen.
 */
package com.android.stretching_app.presentation.purchases.special_gift_offer

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.android.stretching_app.App
import com.android.stretching_app.billing.BillingManager
import com.android.stretching_app.billing.model.GooglePlayPurchaseInfo
import com.android.stretching_app.presentation.purchases.base.BasePurchasePresenter
import com.android.stretching_app.utils.ExtendedCountDownTimer
import com.android.stretching_app.utils.getTimerTextWithHours
import com.arellomobile.mvp.InjectViewState
import com.quanevex.common.ui.BaseActivityView
import javax.inject.Inject

@InjectViewState
class SpecialGiftOfferPresenter : BasePurchasePresenter<SpecialGiftOfferView>() {
    @Inject
    override lateinit var billingManager: BillingManager

    private lateinit var timer: ExtendedCountDownTimer

    init {
        // Injection runs first so billingManager is set before any other member uses it.
        App.appComponent.inject(this)
        App.analytics.logScreen("gift")

        setupCountdownTimer()
    }

    override fun setupSubscriptionsInfo(skus: List<SkuDetails>) {
        // A SKU missing from the list, or one without a price in billingManager, yields an empty
        // string rather than failing.
        val oldPrice = skus.find { it.sku == "monthly_subscription" }
            ?.let { billingManager.getPriceBySku(it.sku)?.priceWithCurrency }
            ?: ""
        val newPrice = skus.find { it.sku == "monthly_subscription_special_offer" }
            ?.let { billingManager.getPriceBySku(it.sku)?.priceWithCurrency }
            ?: ""

        viewState.setupYearlyInfo(oldPrice, newPrice)
    }

    override fun onBuyClick(activity: BaseActivityView) {
        App.analytics.logEvent("gift subscription selected")

        billingManager.tryToBuy(
            activity as Activity,
            "monthly_subscription_special_offer",
            ::onSubscriptionPurchased,
            ::handleError
        )
    }

    override fun onSubscriptionPurchased(googlePlayPurchaseInfo: GooglePlayPurchaseInfo) {
        super.onSubscriptionPurchased(googlePlayPurchaseInfo)

        // Stored before finish, so the flag is already set when the screen closes.
        preferences.subscriptionBought = true
        viewState.finish()
    }

    override fun onResume() {
        super.onResume()

        // Paired with pause in onPause and cancel in onDestroy; the timer is built in init, so it
        // exists by the first resume.
        timer.resume()
    }

    override fun onPause() {
        super.onPause()

        timer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()

        timer.cancel()
    }

    private fun setupCountdownTimer() {
        // A 60000 ms total with a 1000 ms interval gives about one tick per second for one minute.
        timer = object : ExtendedCountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) = viewState.setupTimerValue(getTimerTextWithHours(millisUntilFinished))
            override fun onFinish() = viewState.finish()
        }
    }
}
