/*
 * Gives the MVP library a new OnboardingProgramBuildingView$$State each time a view state is
 * requested for this presenter.
 */
package com.android.stretching_app.presentation.onboarding.program_building

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `OnboardingProgramBuildingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `OnboardingProgramBuildingView$$State`()
    }

}
