/*
 * Declares the commands PremiumPresenter sends to the premium screen, each with a Moxy strategy.
 * Price and plan-selection calls are kept and replayed to a recreated view, while navigation and
 * URL opening run only once.
 */
package com.android.stretching_app.presentation.premium

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface PremiumView: BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupWeeklySubscriptionInfo(pricePerWeek: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupMonthlySubscriptionInfo(pricePerWeek: String, pricePerMonth: String, savingLabel: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun selectWeeklyPlan()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun selectMonthlyPlan()

    /**
     * One-shot, so a recreated view does not navigate again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openProgramDetails(programId: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSpecialOfferScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openUrl(url: String)
}
