/*
 * Declares the paywall screen's view contract beyond BasePurchaseView. Price labels and the
 * selected plan use AddToEndSingleStrategy, so a recreated view gets the latest of each again.
 * Navigation to program details or the special offer screen uses OneExecutionStateStrategy and
 * runs only once.
 */
package com.android.stretching_app.presentation.purchases.premium

import com.android.stretching_app.presentation.purchases.base.BasePurchaseView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface PremiumView : BasePurchaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupWeeklySubscriptionInfo(pricePerWeek: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupMonthlySubscriptionInfo(
        pricePerWeek: String,
        pricePerMonth: String,
        savingLabel: String
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun selectWeeklyPlan()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun selectMonthlyPlan()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openProgramDetails(programId: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSpecialOfferScreen()
}
