/*
 * Holds the chosen goal and pushes it to the view. The starting goal comes from selfProfile and
 * falls back to DO_THE_SPLITS when selfProfile or its goal is null. Each of the three select
 * handlers overwrites the goal and sends it again.
 */
package com.android.stretching_app.presentation.onboarding.goal

import com.android.stretching_app.enums.Goal
import com.android.stretching_app.presentation.base.BasePresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class OnboardingGoalPresenter : BasePresenter<OnboardingGoalView>() {

    /**
     * Non-null, so this presenter never sends a null goal to the view.
     */
    private var selectedGoal: Goal

    init {
        selectedGoal = selfProfile?.goal ?: Goal.DO_THE_SPLITS
        // Sending from init works before any view is attached, because the view state stores the
        // command and replays it when a view attaches.
        updateSelectedGoal()
    }

    fun onGainBodySelected() {
        selectedGoal = Goal.GAIN_BODY
        updateSelectedGoal()
    }

    fun onDoTheSplitsSelected() {
        selectedGoal = Goal.DO_THE_SPLITS
        updateSelectedGoal()
    }

    fun onLoseWeightSelected() {
        selectedGoal = Goal.LOSE_WEIGHT
        updateSelectedGoal()
    }

    private fun updateSelectedGoal() {
        viewState.setupSelectedGoal(selectedGoal)
    }
}
