/*
 * Adds picker setup and selected-weight calls to BaseView for the weight step. For each of these
 * calls, only the latest one is kept for replay to views attached later.
 */
package com.android.stretching_app.presentation.onboarding.weight

import com.android.stretching_app.enums.MeasureSystem
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface OnboardingWeightView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupWeightPicker(
        measureSystem: MeasureSystem,
        values: List<Pair<Int, String>>,
        selectedWeightKg: Int
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupSelectedWeight(selectedWeightKg: Int)
}
