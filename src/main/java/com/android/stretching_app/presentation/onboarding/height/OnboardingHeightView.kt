/*
 * Declares the two height-step calls the presenter makes beyond BaseView. AddToEndSingleStrategy
 * keeps only the latest picker setup and the latest selected height for replay to attaching views.
 */
package com.android.stretching_app.presentation.onboarding.height

import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.HeightUnit
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface OnboardingHeightView : BaseView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setupHeightPicker(
        measureSystem: MeasureSystem,
        values: List<Pair<Int, HeightUnit>>,
        selectedHeightCm: Int
    )

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setupSelectedHeight(selectedHeightCm: Int)
}
