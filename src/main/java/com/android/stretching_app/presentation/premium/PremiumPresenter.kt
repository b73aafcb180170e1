/*
 * Runs the premium subscription screen. It turns weekly and monthly prices from BillingManager
 * into display strings for the view, and it tracks the plan the user picked. It starts the
 * purchase of that plan and sends the close taps and legal-link taps to the view. The selected
 * product id is the only mutable state: the plan-click handlers set it and onProceedClick reads
 * it.
 */
package com.android.stretching_app.presentation.premium

import com.android.billingclient.api.SkuDetails
import com.android.stretching_app.App
import com.android.stretching_app.R
import com.android.stretching_app.billing.BillingManager
import com.android.stretching_app.billing.model.PriceInfo
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.repos.getPublishedPrograms
import com.android.stretching_app.utils.formatAmount
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import kotlin.math.roundToInt

@InjectViewState
class PremiumPresenter : BasePresenter<PremiumView>() {
    /**
     * Init blocks and property initializers run in source order, so this block runs before
     * selectedSubscriptionProductId is assigned and must not read it. Injection has to come first
     * because billingManager is lateinit.
     */
    init {
        App.appComponent.inject(this)
        // Shows the cached prices at once, then reloads them and redraws through the same method
        // when the loader calls back.
        setupSubscriptionsInfo(billingManager.getSubscriptionsInfo())
        billingManager.loadSubscriptionsInfo(::setupSubscriptionsInfo)

        // Matches the monthly default of selectedSubscriptionProductId, so the highlighted plan
        // and the plan that would be bought agree from the start.
        viewState.selectMonthlyPlan()
    }

    @Inject
    lateinit var billingManager: BillingManager

    private var selectedSubscriptionProductId = MONTHLY_SUBSCRIPTION

    fun onWeeklyPlanClick() {
        selectedSubscriptionProductId = WEEKLY_SUBSCRIPTION
        viewState.selectWeeklyPlan()
    }

    fun onMonthlyPlanClick() {
        selectedSubscriptionProductId = MONTHLY_SUBSCRIPTION
        viewState.selectMonthlyPlan()
    }

    /**
     * Buys the plan that was last selected. On success the first published program opens; on
     * failure handleError receives the error.
     */
    fun onProceedClick(activity: PremiumActivity) {
        billingManager.tryToBuy(activity, selectedSubscriptionProductId,
                { openProgramDetails() },
                ::handleError)
    }

    fun onPrivacyPolicyClick() {
        viewState.openUrl(PRIVACY_POLICY_URL)
    }

    fun onTermsOfUseClick() {
        viewState.openUrl(TERMS_OF_USE_URL)
    }

    /**
     * If no program is published, or the first one has a null id, nothing opens.
     */
    private fun openProgramDetails() {
        realm.getPublishedPrograms().firstOrNull()?.id?.let { programId ->
            viewState.openProgramDetails(programId)
        }
    }

    fun onCloseClick() {
        viewState.openSpecialOfferScreen()
    }

    /**
     * Both SKUs must be in the list and have a price. If either one is missing or getPriceBySku
     * returns null, the method returns and neither plan is updated.
     */
    private fun setupSubscriptionsInfo(skus: List<SkuDetails>) {
        val weeklyPriceInfo = skus.firstOrNull { sku -> sku.sku == WEEKLY_SUBSCRIPTION }
                ?.let { weeklySku -> billingManager.getPriceBySku(weeklySku.sku) }
                ?: return
        val monthlyPriceInfo = skus.firstOrNull { sku -> sku.sku == MONTHLY_SUBSCRIPTION }
                ?.let { monthlySku -> billingManager.getPriceBySku(monthlySku.sku) }
                ?: return

        setupWeeklyInfo(weeklyPriceInfo)
        setupMonthlyInfo(weeklyPriceInfo, monthlyPriceInfo)
    }

    private fun setupWeeklyInfo(weeklyPriceInfo: PriceInfo) {
        val weeklyPricePerWeek = "${weeklyPriceInfo.priceWithCurrency} / ${context.getString(R.string.goal_do_the_splits)}"
        viewState.setupWeeklySubscriptionInfo(weeklyPricePerWeek)
    }

    private fun setupMonthlyInfo(weeklyPriceInfo: PriceInfo, monthlyPriceInfo: PriceInfo) {
        // Monthly price spread over four weeks
        val weeklyPricePerWeek = "${(monthlyPriceInfo.price / 4).formatAmount(monthlyPriceInfo.currencyCode, monthlyPriceInfo.currencySymbol)} / ${context.getString(R.string.goal_do_the_splits)}"
        val monthlyPricePerMonth = "${monthlyPriceInfo.priceWithCurrency} / ${context.getString(R.string.goal_do_the_splits)}"
        // Weekly price as a percentage of the monthly price, rounded. For example, weekly 2.00 and
        // monthly 5.00 give 200 / 5 = 40.
        val savingPercents = ((weeklyPriceInfo.price * 100) / monthlyPriceInfo.price).roundToInt()
        val savingLabel = "${context.getString(R.string.format_label_day)} $savingPercents%"

        viewState.setupMonthlySubscriptionInfo(weeklyPricePerWeek, monthlyPricePerMonth, savingLabel)
    }

    companion object {
        private const val WEEKLY_SUBSCRIPTION = "weekly_subscription"
        private const val MONTHLY_SUBSCRIPTION = "monthly_subscription"
        private const val PRIVACY_POLICY_URL = "http://vendor.example/privacypolicy"
        private const val TERMS_OF_USE_URL = "http://vendor.example/termsofuse"
    }
}
