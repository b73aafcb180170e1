/*
 * Supplies the presenter with a new DayDietPlanView state object, which records its view calls and
 * forwards them.
 */
package com.android.stretching_app.presentation.diet_plan.day

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `DayDietPlanPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DayDietPlanView$$State`()
    }
}
