/*
 * Holds the current last-did-splits choice, starting from the stored profile value or
 * NEVER_BEFORE. On creation it sends both the list adapter and the choice to the view. Clicks come
 * back through onItemSelected, which stores the choice and resends it.
 */
package com.android.stretching_app.presentation.onboarding.last_did_splits

import com.android.stretching_app.enums.LastDidSplitsItem
import com.android.stretching_app.presentation.base.BasePresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class OnboardingLastDidSplitsPresenter : BasePresenter<OnboardingLastDidSplitsView>() {

    private lateinit var selectedItem: LastDidSplitsItem

    init {
        // Must be set before setupAdapter, which passes it to the adapter as the initial
        // highlight.
        selectedItem = selfProfile?.lastDidSplits ?: LastDidSplitsItem.NEVER_BEFORE
        setupAdapter()
        updateSelectedItem()
    }

    private fun setupAdapter() {
        val adapter = LastDidSplitsAdapter(
            LastDidSplitsItem.values(),
            selectedItem,
            ::onItemSelected
        )
        viewState.setupAdapter(adapter)
    }

    private fun onItemSelected(selectedItem: LastDidSplitsItem) {
        this.selectedItem = selectedItem
        updateSelectedItem()
    }

    private fun updateSelectedItem() {
        viewState.setupLastDidSplitsValue(selectedItem)
    }
}
