/*
 * Gives Moxy a fresh OnboardingViewState on each request; that object records the onboarding
 * view's commands and replays them.
 */
package com.android.stretching_app.presentation.onboarding

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class OnboardingPresenterViewStateProvider : ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> = OnboardingViewState()
}
