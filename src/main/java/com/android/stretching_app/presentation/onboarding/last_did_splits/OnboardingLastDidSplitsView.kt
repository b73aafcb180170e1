/*
 * Declares the two calls the presenter makes to the last-did-splits page. Both use
 * AddToEndSingleStrategy, so a reattached page gets only the latest adapter and the latest
 * selection.
 */
package com.android.stretching_app.presentation.onboarding.last_did_splits

import com.android.stretching_app.enums.LastDidSplitsItem
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface OnboardingLastDidSplitsView: BaseView {
    
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupAdapter(adapter: LastDidSplitsAdapter)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupLastDidSplitsValue(selected: LastDidSplitsItem?)
}
