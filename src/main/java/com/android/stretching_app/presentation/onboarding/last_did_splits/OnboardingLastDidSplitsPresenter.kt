package com.android.stretching_app.presentation.onboarding.last_did_splits

import com.android.stretching_app.enums.LastDidSplitsItem
import com.android.stretching_app.presentation.base.BasePresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class OnboardingLastDidSplitsPresenter : BasePresenter<OnboardingLastDidSplitsView>() {

    private lateinit var selectedItem: LastDidSplitsItem

    /**
     * Runs at construction, before any view is attached. The view state queues these commands and
     * replays them when a view attaches.
     */
    init {
        // Falls back to NEVER_BEFORE when there is no profile or it holds no value.
        selectedItem = selfProfile?.lastDidSplits ?: LastDidSplitsItem.NEVER_BEFORE
        setupAdapter()
        updateSelectedLevel()
    }

    private fun setupAdapter() {
        val adapter = LastDidSplitsAdapter(
            LastDidSplitsItem.values(),
            selectedItem,
            ::onLevelSelected
        )
        viewState.setupAdapter(adapter)
    }

    private fun onLevelSelected(selectedItem: LastDidSplitsItem) {
        this.selectedItem = selectedItem
        updateSelectedLevel()
    }

    private fun updateSelectedLevel() {
        viewState.setupLastDidSplitsValue(selectedItem)
    }
}
