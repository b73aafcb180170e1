/*
 * Supplies the view state used for WorkoutPresenter, building a new WorkoutView$$State on each
 * call.
 */
package com.android.stretching_app.presentation.workout

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `WorkoutPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WorkoutView$$State`()
    }
}
