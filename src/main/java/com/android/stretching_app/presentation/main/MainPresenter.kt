package com.android.stretching_app.presentation.main

import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.repos.getPublishedPrograms
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class MainPresenter : BasePresenter<MainView>() {

    /**
     * Runs before any view is attached; the command waits in the view state until one attaches.
     */
    init {
        viewState.setupAdapter(ProgramsAdapter(realm.getPublishedPrograms(), ::onProgramClick))
    }

    fun onInfoClick() {
        viewState.openInfoScreen()
    }

    private fun onProgramClick(programId: String) {
        viewState.openProgramDetailsScreen(programId)
    }
}
