/*
 * Gives the MVP library a new OnboardingGenderView$$State for OnboardingGenderPresenter, so its
 * viewState can queue and replay view calls.
 */
package com.android.stretching_app.presentation.onboarding.gender

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Provides ViewState for [OnboardingGenderPresenter]
 */
class `OnboardingGenderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OnboardingGenderView$$State`()
}
