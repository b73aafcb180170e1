/*
 * Runs the special offer. It keeps track of the chosen subscription product (yearly by default)
 * and turns billing SKU details into old and new price strings for both plans. It starts the
 * purchase of the chosen product and runs a one-minute countdown that closes the screen when it
 * ends. Setup happens at construction: injection, screen logging, selecting the default plan and
 * creating the timer. After that the timer follows the presenter's onResume, onPause and
 * onDestroy. All results reach the activity through viewState.
 */
package com.android.stretching_app.presentation.purchases.welcome_back

import android.app.Activity
import android.os.Bundle

import com.android.billingclient.api.SkuDetails
import com.android.stretching_app.App
import com.android.stretching_app.R
import com.android.stretching_app.billing.BillingManager
import com.android.stretching_app.billing.model.GooglePlayPurchaseInfo
import com.android.stretching_app.presentation.purchases.base.BasePurchasePresenter
import com.android.stretching_app.utils.ExtendedCountDownTimer
import com.android.stretching_app.utils.formatAmount
import com.android.stretching_app.utils.getTimerText
import com.android.stretching_app.utils.withString
import com.arellomobile.mvp.InjectViewState
import com.quanevex.common.ui.BaseActivityView

import javax.inject.Inject

import kotlin.math.roundToInt

@InjectViewState
class WelcomeBackPresenter : BasePurchasePresenter<WelcomeBackView>() {

    @Inject override lateinit var billingManager: BillingManager

    private lateinit var timer: ExtendedCountDownTimer
    /**
     * This product ID is kept in step with the plan shown as selected, because onYearlyPlanClick
     * and onMonthlyPlanClick update both together.
     */
    private var selectedSubscriptionProductId: String = "yearly_subscription"

    init {
        // Injection runs first so billingManager is set before any later call reads it.
        App.appComponent.inject(this)
        App.analytics.logScreen("special offer")
        viewState.selectYearlyPlan()
        // The timer is lateinit, so onResume, onPause and onDestroy would throw if this creation
        // step were skipped.
        setupCountdownTimer()
    }

    override fun setupSubscriptionsInfo(skus: List<SkuDetails>) {
        setupYearlyPlanInfo(skus)
        setupMonthlyPlanInfo(skus)
    }

    override fun onBuyClick(activity: BaseActivityView) {
        App.analytics.logEvent("special offer subscriition selected", Bundle().withString("type", selectedSubscriptionProductId))
        // A successful purchase goes to onSubscriptionPurchased and a failure goes to handleError.
        billingManager.tryToBuy(activity as Activity,
                selectedSubscriptionProductId,
                this::onSubscriptionPurchased,
                this::handleError)
    }

    override fun onSubscriptionPurchased(googlePlayPurchaseInfo: GooglePlayPurchaseInfo) {
        super.onSubscriptionPurchased(googlePlayPurchaseInfo)
        // The subscription is recorded as bought before the screen closes.
        preferences.subscriptionBought = true
        viewState.goBack()
    }

    override fun onResume() {
        super.onResume()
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

    fun onCloseClick() {
        viewState.goBack()
    }

    fun onYearlyPlanClick() {
        selectedSubscriptionProductId = "yearly_subscription"
        viewState.selectYearlyPlan()
    }

    fun onMonthlyPlanClick() {
        selectedSubscriptionProductId = "monthly_subscription_special_offer"
        viewState.selectMonthlyPlan()
    }

    private fun setupYearlyPlanInfo(skus: List<SkuDetails>) {
        // If the yearly SKU or its price is missing, the yearly plan's prices are left unset.
        val sku = skus.find { it.sku == "yearly_subscription" } ?: return
        val priceInfo = billingManager.getPriceBySku(sku.sku) ?: return
        val subscriptionPeriod = context.getString(R.string.label_year)
        // The old price is a fixed reference amount in the user's currency
        val oldPrice = 119.99.formatAmount(
                priceInfo.currencyCode,
                priceInfo.currencySymbol) + " / $subscriptionPeriod"
        val newPrice = priceInfo.priceWithCurrency + " / $subscriptionPeriod"
        // For example, a price of 59.99 gives 59.99*100/119.99 ≈ 49.996, which rounds to 50, so
        // the saving is 50%. A price above 119.99 would give a negative saving.
        val saving = (100 - (priceInfo.price * 100 / 119.99).roundToInt())
        val labelSaving = context.getString(R.string.label_saving) + " $saving%"

        viewState.setupYearlyPlanInfo(oldPrice, newPrice, labelSaving)
    }

    private fun setupMonthlyPlanInfo(skus: List<SkuDetails>) {
        // All four lookups must succeed. If either monthly SKU or either price is missing, the
        // monthly plan's prices are left unset.
        val offerSku = skus.find { it.sku == "monthly_subscription_special_offer" } ?: return
        val offerPriceInfo = billingManager.getPriceBySku(offerSku.sku) ?: return

        // The regular monthly subscription's price is shown as the old price
        val regularSku = skus.find { it.sku == "monthly_subscription" } ?: return
        val regularPriceInfo = billingManager.getPriceBySku(regularSku.sku) ?: return

        val subscriptionPeriod = context.getString(R.string.label_month)
        val oldPrice = regularPriceInfo.priceWithCurrency + " / $subscriptionPeriod"
        val newPrice = offerPriceInfo.priceWithCurrency + " / $subscriptionPeriod"

        viewState.setupMonthlyPlanInfo(oldPrice, newPrice)
    }

    private fun setupCountdownTimer() {
        // Sets a 60-second countdown that ticks every 1000 ms. Each tick shows the remaining time
        // formatted by getTimerText.
        timer = object : ExtendedCountDownTimer(60_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewState.setupTimerValue(getTimerText(millisUntilFinished))
            }

            override fun onFinish() {
                // When the countdown runs out, the offer closes the same way the close button
                // closes it.
                viewState.goBack()
            }
        }
    }
}
