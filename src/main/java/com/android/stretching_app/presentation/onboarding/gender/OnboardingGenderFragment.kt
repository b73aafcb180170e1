/*
 * Shows the onboarding step where the user picks male or female by tapping one of two rows. Taps
 * go to the presenter, which picks the selection and calls setupSelectedGender back. That callback
 * marks at most one row as selected and passes the chosen value to the shared onboarding data
 * handler. Rows are looked up through requireView on every call, so these methods must run only
 * while the fragment's view exists.
 */
package com.android.stretching_app.presentation.onboarding.gender

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.stretching_app.R
import com.android.stretching_app.enums.Gender
import com.android.stretching_app.presentation.onboarding.OnboardingBaseFragment
import com.arellomobile.mvp.presenter.InjectPresenter

class OnboardingGenderFragment : OnboardingBaseFragment(), OnboardingGenderView {

    @InjectPresenter
    lateinit var presenter: OnboardingGenderPresenter

    override fun getLayoutResID(): Int = R.layout.fragment_onboarding_gender

    /**
     * The listeners only report the tap; the row's selected look changes when the presenter calls
     * setupSelectedGender.
     */
    override fun setupView(savedInstanceState: Bundle?) {
        requireView().findViewById<ConstraintLayout>(R.id.itemMale).setOnClickListener { presenter.onMaleSelected() }
        requireView().findViewById<ConstraintLayout>(R.id.itemFemale).setOnClickListener { presenter.onFemaleSelected() }
    }

    /**
     * The value is still sent when the gender is OTHER, and the whole handler call is skipped
     * without error when dataHandler is null.
     */
    override fun setupSelectedGender(selectedGender: Gender, selectedValue: String) {
        when(selectedGender) {
            Gender.MALE -> selectItem(requireView().findViewById<ConstraintLayout>(R.id.itemMale))
            Gender.FEMALE -> selectItem(requireView().findViewById<ConstraintLayout>(R.id.itemFemale))
            Gender.OTHER -> unselectAllButtons()
        }
        dataHandler?.onGenderSelected(selectedValue)
    }

    private fun unselectAllButtons() {
        requireView().findViewById<ConstraintLayout>(R.id.itemMale).isSelected = false
        requireView().findViewById<ConstraintLayout>(R.id.itemFemale).isSelected = false
    }

    /**
     * Clearing both rows first keeps at most one selected, for example when switching from female
     * to male.
     */
    private fun selectItem(item: View) {
        unselectAllButtons()
        item.isSelected = true
    }
}
