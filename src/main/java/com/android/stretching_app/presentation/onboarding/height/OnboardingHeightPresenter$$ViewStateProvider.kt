/*
 * Gives the presenter its view state, an OnboardingHeightView$$State that records view commands
 * and forwards them to attached views.
 */
package com.android.stretching_app.presentation.onboarding.height

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OnboardingHeightPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `OnboardingHeightView$$State`()
}
