/*
 * Gives the presenter its view state: each call returns a new OnboardingGoalView$$State, which
 * records commands and replays them to attached views.
 */
package com.android.stretching_app.presentation.onboarding.goal

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OnboardingGoalPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OnboardingGoalView$$State`()
    }
}
