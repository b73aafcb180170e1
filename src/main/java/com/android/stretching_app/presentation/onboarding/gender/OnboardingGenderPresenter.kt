/*
 * Keeps the gender chosen in onboarding and pushes it to the view state after every change.
 */
package com.android.stretching_app.presentation.onboarding.gender

import com.android.stretching_app.enums.Gender
import com.android.stretching_app.presentation.base.BasePresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class OnboardingGenderPresenter : BasePresenter<OnboardingGenderView>() {

    private var selectedGender: Gender

    /**
     * Starts from the stored profile's gender, or FEMALE when there is no profile or gender.
     * Pushing it here puts a selection in the view state before any view attaches.
     */
    init {
        selectedGender = selfProfile?.gender ?: Gender.FEMALE
        updateSelectedGender()
    }

    fun onMaleSelected() {
        selectedGender = Gender.MALE
        updateSelectedGender()
    }

    fun onFemaleSelected() {
        selectedGender = Gender.FEMALE
        updateSelectedGender()
    }

    /**
     * OTHER makes the fragment clear both rows.
     */
    fun onOutsideButtonsClick() {
        selectedGender = Gender.OTHER
        updateSelectedGender()
    }

    private fun updateSelectedGender() {
        // selectedValue is the enum constant's name, so MALE is sent as the string MALE.
        viewState.setupSelectedGender(selectedGender = selectedGender, selectedValue = selectedGender.name)
    }
}
