/*
 * Supplies DietPlanInfoPresenter's view state, a new DietPlanInfoView$$State on each call, which
 * queues the presenter's view calls and forwards them.
 */
package com.android.stretching_app.presentation.diet_plan.info

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `DietPlanInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DietPlanInfoView$$State`()
}
