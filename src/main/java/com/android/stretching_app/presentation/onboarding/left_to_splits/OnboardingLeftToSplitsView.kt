/*
 * Declares the two picker calls the presenter makes on this screen, in addition to the progress,
 * toast and error calls from BaseView. Both use add-to-end-single, so only the latest call of each
 * is replayed to a re-attached view.
 */
package com.android.stretching_app.presentation.onboarding.left_to_splits

import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.HeightUnit
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface OnboardingLeftToSplitsView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupLeftToSplits(measureSystem: MeasureSystem, values: List<Pair<Int, HeightUnit>>, leftToSplits: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupSelectedLeftToSplits(value: Int)

}
