/*
 * Drives the offer screen from billing data. On creation it shows whatever subscription info
 * BillingManager already holds, then asks for a reload that goes through the same handler. A
 * successful purchase or a "later" tap both end by opening the first published program.
 */
package com.android.stretching_app.presentation.special_offer

import com.android.billingclient.api.SkuDetails
import com.android.stretching_app.App
import com.android.stretching_app.billing.BillingManager
import com.android.stretching_app.billing.model.PriceInfo
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.repos.getPublishedPrograms
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject

@InjectViewState
class SpecialOfferPresenter : BasePresenter<SpecialOfferView>() {

    @Inject lateinit var billingManager: BillingManager

    /**
     * Injection must run first, because billingManager is lateinit and reading it earlier throws.
     */
    init {
        App.appComponent.inject(this)
        setupSubscriptionsInfo(billingManager.subscriptionsInfo)
        // The cached info is shown immediately. The reload callback then overwrites it, which the
        // view state's add-to-end-single strategy keeps as one entry.
        billingManager.loadSubscriptionsInfo(::setupSubscriptionsInfo)
    }

    fun onBuyClick(activity: SpecialOfferActivity) {
        // Opening program details only happens after a successful purchase. Failures go to
        // handleError.
        billingManager.tryToBuy(activity, "weekly_subscription_with_trial", { openProgramDetails() }, ::handleError)
    }

    fun onLaterClick() = openProgramDetails()

    private fun openProgramDetails() {
        // If realm holds no published program, or the first one has a null id, nothing happens and
        // the user stays on the offer.
        getPublishedPrograms(realm).firstOrNull()?.id?.let { programId ->
            viewState.openProgramDetails(programId)
        }
    }

    private fun setupSubscriptionsInfo(skuDetails: List<SkuDetails>) {
        // Only the "weekly_subscription" entry is used. If it is absent or has no price info, the
        // view is left unchanged.
        skuDetails.find { it.sku == "weekly_subscription" }
            ?.let { billingManager.getPriceBySku(it.sku) }
            ?.let { weeklyPriceInfo -> setupWeeklyInfo(weeklyPriceInfo) }
    }

    private fun setupWeeklyInfo(weeklyPriceInfo: PriceInfo) {
        // 3 trial days
        viewState.setupWeeklySubscriptionInfo(3, weeklyPriceInfo.priceWithCurrency)
    }
}
