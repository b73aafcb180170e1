/*
 * Adds the welcome-back purchase screen's methods to BasePurchaseView, and each annotation sets
 * the strategy that WelcomeBackView$$State copies into its commands. Timer, price and
 * plan-selection calls are state that a reattached view sees again, latest call only. goBack is
 * delivered a single time.
 */
package com.android.stretching_app.presentation.purchases.welcome_back

import com.android.stretching_app.presentation.purchases.base.BasePurchaseView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface WelcomeBackView : BasePurchaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupTimerValue(value: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupYearlyPlanInfo(oldPrice: String, newPrice: String, saving: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupMonthlyPlanInfo(oldPrice: String, newPrice: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun selectYearlyPlan()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun selectMonthlyPlan()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()
}
