/*
 * Gives the library the OnboardingWeightView$$State that queues and replays this presenter's view
 * commands.
 */
package com.android.stretching_app.presentation.onboarding.weight

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OnboardingWeightPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OnboardingWeightView$$State`()
}
