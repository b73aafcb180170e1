/*
 * Declares the calls the special-offer presenter makes on its screen, adding to the shared
 * purchase view calls; each annotation picks how the call is queued for replay.
 */
package com.android.stretching_app.presentation.purchases.special_offer

import com.android.stretching_app.presentation.purchases.base.BasePurchaseView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface SpecialOfferView : BasePurchaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupWeeklySubscriptionInfo(weeklyPrice: String)

    /**
     * One-shot, so navigation is never repeated when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openProgramDetails(programId: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()
}
