/*
 * Gives Moxy the OnboardingLastDidSplitsView$$State instance that the presenter uses as its
 * viewState, where view commands are queued and replayed.
 */
package com.android.stretching_app.presentation.onboarding.last_did_splits

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OnboardingLastDidSplitsPresenter$$ViewStateProvider`: ViewStateProvider() {
    
    override fun getViewState(): MvpViewState<out MvpView> = `OnboardingLastDidSplitsView$$State`()
}
