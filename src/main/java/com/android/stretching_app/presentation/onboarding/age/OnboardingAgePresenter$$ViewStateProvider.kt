/*
 * Gives Moxy the OnboardingAgeView$$State that OnboardingAgePresenter sends its view calls
 * through, creating a new one on each call.
 */
package com.android.stretching_app.presentation.onboarding.age

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OnboardingAgePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `OnboardingAgeView$$State`()
    }
}
