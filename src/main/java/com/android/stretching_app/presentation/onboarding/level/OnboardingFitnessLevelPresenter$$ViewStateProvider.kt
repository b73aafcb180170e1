/*
 * Gives the MVP library the view state for the presenter, a new OnboardingFitnessLevelView$$State
 * on each call.
 */
package com.android.stretching_app.presentation.onboarding.level

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OnboardingFitnessLevelPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `OnboardingFitnessLevelView$$State`()
}
