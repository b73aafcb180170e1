/*
 * Adds this screen's view calls to BasePurchaseView and sets how Moxy replays each one: prices and
 * timer text keep only their latest value, and finish runs only once.
 */
package com.android.stretching_app.presentation.purchases.special_gift_offer

import com.android.stretching_app.presentation.purchases.base.BasePurchaseView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface SpecialGiftOfferView : BasePurchaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupYearlyInfo(oldPrice: String, newPrice: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupTimerValue(value: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finish()
}
