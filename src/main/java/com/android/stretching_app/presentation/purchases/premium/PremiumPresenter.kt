/*
 * Drives the paywall screen by tracking the selected subscription plan, building price labels from
 * billing data, buying the selected plan and navigating once the purchase succeeds. The
 * constructor injects dependencies, logs the screen and preselects the monthly plan. Each
 * plan-click handler changes selectedSubscriptionProductId and the highlighted plan together, and
 * onBuyClick then reads that id. Price text reaches the view only through setupSubscriptionsInfo,
 * which needs both the weekly and the monthly product.
 */
package com.android.stretching_app.presentation.purchases.premium

import android.app.Activity
import android.os.Bundle
import com.android.billingclient.api.SkuDetails
import com.android.stretching_app.App
import com.android.stretching_app.R
import com.android.stretching_app.billing.BillingManager
import com.android.stretching_app.billing.model.GooglePlayPurchaseInfo
import com.android.stretching_app.billing.model.PriceInfo
import com.android.stretching_app.presentation.purchases.base.BasePurchasePresenter
import com.android.stretching_app.repos.getPublishedPrograms
import com.android.stretching_app.utils.formatAmount
import com.android.stretching_app.utils.withString
import com.arellomobile.mvp.InjectViewState
import com.quanevex.common.ui.BaseActivityView
import javax.inject.Inject
import kotlin.math.roundToInt

@InjectViewState
class PremiumPresenter : BasePurchasePresenter<PremiumView>() {
    @Inject
    override lateinit var billingManager: BillingManager
    /**
     * Product id sent to the purchase flow; it starts as the monthly id to match the monthly
     * highlight set in init.
     */
    private var selectedSubscriptionProductId = "monthly_subscription"

    init {
        App.appComponent.inject(this)
        App.analytics.logScreen("paywall")
        // Sent before any view is attached; the view state keeps this command, so the view shows
        // monthly as selected when it attaches.
        viewState.selectMonthlyPlan()
    }

    /**
     * All or nothing: if either product is missing from skus or has no price, it returns before
     * either label is set.
     */
    override fun setupSubscriptionsInfo(skus: List<SkuDetails>) {
        val weeklySubscription =
            skus.firstOrNull { skuDetails -> skuDetails.sku == "weekly_subscription" } ?: return
        val weeklySubscriptionInfo: PriceInfo =
            billingManager.getPriceBySku(weeklySubscription.sku) ?: return

        val monthlySubscription =
            skus.firstOrNull { skuDetails -> skuDetails.sku == "monthly_subscription" } ?: return
        val monthlySubscriptionInfo: PriceInfo =
            billingManager.getPriceBySku(monthlySubscription.sku) ?: return
        setupWeeklyInfo(weeklySubscriptionInfo)
        setupMonthlyInfo(weeklySubscriptionInfo, monthlySubscriptionInfo)
    }

    override fun onBuyClick(activity: BaseActivityView) {
        val bundle = Bundle().withString("type", selectedSubscriptionProductId)
        App.analytics.logEvent("paywall subscriition plan selected", bundle)
        // The BaseActivityView passed in must be an Activity or the cast throws; the outcome
        // arrives through onSubscriptionPurchased or handleError.
        billingManager.tryToBuy(
            activity as Activity,
            selectedSubscriptionProductId,
            ::onSubscriptionPurchased,
            ::handleError
        )
    }

    override fun onSubscriptionPurchased(googlePlayPurchaseInfo: GooglePlayPurchaseInfo) {
        super.onSubscriptionPurchased(googlePlayPurchaseInfo)
        // The flag is set before navigating; with no published program, openProgramDetails does
        // nothing and the user stays here.
        preferences.subscriptionBought = true
        openProgramDetails()
    }

    fun onWeeklyPlanClick() {
        selectedSubscriptionProductId = "weekly_subscription"
        viewState.selectWeeklyPlan()
    }

    fun onMonthlyPlanClick() {
        selectedSubscriptionProductId = "monthly_subscription"
        viewState.selectMonthlyPlan()
    }

    fun onCloseClick() {
        App.analytics.logEvent("paywall closed")
        // Does not dismiss the paywall itself; the view is told to open the special offer screen
        // instead.
        viewState.openSpecialOfferScreen()
    }

    private fun openProgramDetails() {
        val programId = realm.getPublishedPrograms().firstOrNull()?.id
        if (programId != null) viewState.openProgramDetails(programId)
    }

    private fun setupWeeklyInfo(weeklyPrice: PriceInfo) {
        val weeklyPriceText =
            "${weeklyPrice.priceWithCurrency} / ${context.getString(R.string.label_week)}"

        viewState.setupWeeklySubscriptionInfo(weeklyPriceText)
    }

    private fun setupMonthlyInfo(weeklyPrice: PriceInfo, monthlyPrice: PriceInfo) {
        // Monthly price over four weeks, e.g. 9.99 / 4.0 = 2.4975, formatted in the monthly
        // product's currency and followed by the week label.
        val weeklyPriceTextInsteadMonthlyPrice =
            "${
                (monthlyPrice.price / 4.0).formatAmount(
                    monthlyPrice.currencyCode,
                    monthlyPrice.currencySymbol
                )
            } / ${context.getString(R.string.label_week)}"
        val monthlyPriceText =
            "${monthlyPrice.priceWithCurrency} / ${context.getString(R.string.label_month)}"

        // Weekly price as a percentage of the monthly price, rounded: weekly 2.99 and monthly 9.99
        // give 299 / 9.99 ≈ 29.93, so the label shows 30%.
        val monthlySavingsPercent =
            (weeklyPrice.price * 100).div(monthlyPrice.price)
                .roundToInt()
        val savingsText = "${context.getString(R.string.label_saving)} $monthlySavingsPercent%"

        viewState.setupMonthlySubscriptionInfo(
            weeklyPriceTextInsteadMonthlyPrice,
            monthlyPriceText,
            savingsText
        )
    }
}
