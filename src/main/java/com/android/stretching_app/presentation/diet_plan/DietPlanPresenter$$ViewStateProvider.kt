/*
 * Gives the MVP framework a new DietPlanView$$State to act as the presenter's view state.
 */
package com.android.stretching_app.presentation.diet_plan

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `DietPlanPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DietPlanView$$State`()
}
