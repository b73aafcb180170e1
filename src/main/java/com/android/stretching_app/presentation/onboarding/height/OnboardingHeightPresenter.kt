/*
 * Drives the height step from data held by the base user-params presenter. Once the profile's
 * units are known, it sends the picker setup. After each pick it pushes the current
 * selectedHeightCm back to the view.
 */
package com.android.stretching_app.presentation.onboarding.height

import com.android.stretching_app.presentation.base.BaseUserParamsPresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class OnboardingHeightPresenter : BaseUserParamsPresenter<OnboardingHeightView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        updateSelectedHeight()
    }

    override fun updateView() {
        selfProfile?.units?.let {
            viewState.setupHeightPicker(it, heightValues, selectedHeightCm)
        }
    }

    override fun onHeightSelected(heightCm: Int) {
        super.onHeightSelected(heightCm)

        updateSelectedHeight()
    }

    private fun updateSelectedHeight() {
        viewState.setupSelectedHeight(selectedHeightCm)
    }
}
