/*
 * Picks the starting level from selfProfile, falling back to WALKS_ONLY. At creation it sends the
 * view an adapter over all levels plus the current level. Each row click updates selectedLevel and
 * sends the new level again.
 */
package com.android.stretching_app.presentation.onboarding.level

import com.android.stretching_app.enums.LevelOfTraining
import com.android.stretching_app.presentation.base.BasePresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class OnboardingFitnessLevelPresenter : BasePresenter<OnboardingFitnessLevelView>() {

    private var selectedLevel: LevelOfTraining? = null

    /**
     * selectedLevel must be set before setupAdapter, so the adapter starts with the right row
     * marked.
     */
    init {
        selectedLevel = selfProfile?.levelOfTraining ?: LevelOfTraining.WALKS_ONLY
        setupAdapter()
        updateSelectedLevel()
    }

    private fun setupAdapter() {
        val adapter = FitnessLevelAdapter(LevelOfTraining.values(), selectedLevel, ::onLevelSelected)
        viewState.setupAdapter(adapter)
    }

    private fun onLevelSelected(levelOfTraining: LevelOfTraining) {
        selectedLevel = levelOfTraining
        updateSelectedLevel()
    }

    private fun updateSelectedLevel() {
        selectedLevel?.let { viewState.setupSelectedLevel(it) }
    }
}
