/*
 * Feeds the weight step from the profile kept by the base presenter. updateView sends the kilogram
 * or pound list, chosen by the profile's unit system, together with the current weight. The
 * current weight is pushed back to the view on first attach and after every selection.
 */
package com.android.stretching_app.presentation.onboarding.weight

import com.android.stretching_app.presentation.base.BaseUserParamsPresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class OnboardingWeightPresenter : BaseUserParamsPresenter<OnboardingWeightView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        updateSelectedWeight()
    }

    override fun updateView() {
        selfProfile?.run {
            // Nothing is sent while the profile or its units are null.
            units?.let { measureSystem ->
                val values = if (measureSystem.isMetric) weightValuesKg else weightValuesLbs
                viewState.setupWeightPicker(
                    measureSystem = measureSystem,
                    values = values,
                    selectedWeightKg = selectedWeightKg.toInt()
                )
            }
        }
    }

    override fun onWeightSelected(weightKg: Int) {
        super.onWeightSelected(weightKg)

        updateSelectedWeight()
    }

    // private methods -----------------------------------------------------------------------------

    private fun updateSelectedWeight() = viewState.setupSelectedWeight(selectedWeightKg.toInt())

}
