/*
 * Holds the chosen age for the onboarding age step and pushes it to the view, first as the picker
 * setup and then after every user change.
 */
package com.android.stretching_app.presentation.onboarding.age

import com.android.stretching_app.presentation.base.BasePresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class OnboardingAgePresenter : BasePresenter<OnboardingAgeView>() {

    companion object {
        private const val MIN_AGE = 18
    }

    /**
     * A missing profile, or a profile age of zero or below, falls back to 25: age 0 gives 25,
     * while age 30 stays 30.
     */
    private var selectedAge = selfProfile?.age?.takeIf { it > 0 } ?: 25

    init {
        // This call runs from init, so it goes through the view state and is queued even before
        // any view is attached.
        viewState.initAgePicker(MIN_AGE, selectedAge)
    }

    fun onAgeSelected(age: Int) {
        selectedAge = age
        viewState.setupSelectedAge(selectedAge)
    }
}
