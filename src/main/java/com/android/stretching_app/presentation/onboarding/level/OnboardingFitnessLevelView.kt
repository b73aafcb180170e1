/*
 * Screen contract for the fitness level step. Both methods keep only their latest call and replay
 * it to any view that attaches later.
 */
package com.android.stretching_app.presentation.onboarding.level

import com.android.stretching_app.enums.LevelOfTraining
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface OnboardingFitnessLevelView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupAdapter(adapter: FitnessLevelAdapter)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupSelectedLevel(selectedLevel: LevelOfTraining)
}
