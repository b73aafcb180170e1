/*
 * Gives the MVP library a new OnboardingLeftToSplitsView$$State, which the presenter then uses as
 * its viewState to record and forward view calls.
 */
package com.android.stretching_app.presentation.onboarding.left_to_splits

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OnboardingLeftToSplitsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OnboardingLeftToSplitsView$$State`()
}
