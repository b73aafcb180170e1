/*
 * Declares the offer screen's two commands and how each is kept. The newest subscription info is
 * replayed to any new view, while program navigation is delivered only once.
 */
package com.android.stretching_app.presentation.special_offer

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface SpecialOfferView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupWeeklySubscriptionInfo(trialDays: Int, weeklyPrice: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openProgramDetails(programId: String)
}
