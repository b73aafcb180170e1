/*
 * Declares the callbacks a page fragment uses to report the user's answers; OnboardingActivity
 * implements them and passes each one straight to its presenter.
 */
package com.android.stretching_app.presentation.onboarding

import com.android.stretching_app.enums.Goal
import com.android.stretching_app.enums.LastDidSplitsItem
import com.android.stretching_app.enums.LevelOfTraining

/**
 * Interface OnboardingDataHandler serves as a connection between pages
 * and the OnboardingActivity's presenter
 */
interface OnboardingDataHandler {

    fun onGenderSelected(gender: String)
    fun onAgeSelected(age: Int)
    /**
     * Units are given by the parameter names: centimetres for height and kilograms for weight.
     */
    fun onHeightSelected(heightCm: Int)
    fun onWeightSelected(weightKg: Int)
    fun onFitnessLevelSelected(level: LevelOfTraining)
    /**
     * Goal and LastDidSplitsItem are nullable, so a page may report null for these choices.
     */
    fun onGoalSelected(goal: Goal?)
    fun onLastDidSplitsItemSelected(selected: LastDidSplitsItem?)
    fun onLeftToSplitsSelected(selected: Int)
    fun onProgramSelected()
}
