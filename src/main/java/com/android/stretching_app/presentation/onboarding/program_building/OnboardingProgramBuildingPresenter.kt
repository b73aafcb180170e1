/*
 * Relays lifecycle events for the program-building screen through viewState. Resume starts the
 * view's animation and pause stops it. A program selection is passed back to the view as
 * programSelected.
 */
package com.android.stretching_app.presentation.onboarding.program_building

import com.android.stretching_app.presentation.base.BasePresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class OnboardingProgramBuildingPresenter : BasePresenter<OnboardingProgramBuildingView>() {

    private val leftImagesResId = emptyList<Int>()

    private val centerImagesResId = emptyList<Int>()

    private val rightImagesResId = emptyList<Int>()

    fun onResume() {
        viewState.startAnimation()
    }

    fun onPause() {
        viewState.stopAnimation()
    }

    fun onProgramSelected() {
        viewState.programSelected()
    }

    /**
     * Wraps each list in its own ProgramBuildingAdapter and hands the three adapters to the view.
     * With the empty lists above, each ScrollView would get an empty column.
     */
    private fun setupAdapters() {
        val leftAdapter = ProgramBuildingAdapter(leftImagesResId)
        val centerAdapter = ProgramBuildingAdapter(centerImagesResId)
        val rightAdapter = ProgramBuildingAdapter(rightImagesResId)
        viewState.setupAdapters(leftAdapter, centerAdapter, rightAdapter)
    }
}
