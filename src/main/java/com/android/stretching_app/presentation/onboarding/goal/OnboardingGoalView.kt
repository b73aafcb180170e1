/*
 * Declares the screen's view contract. On top of BaseView's calls it adds setupSelectedGoal, whose
 * AddToEndSingle strategy makes the view state keep only the latest goal for replay.
 */
package com.android.stretching_app.presentation.onboarding.goal

import com.android.stretching_app.enums.Goal
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface OnboardingGoalView : BaseView {

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setupSelectedGoal(selectedGoal: Goal?)
}
