/*
 * Shows the age step with a number picker that the presenter drives. The presenter calls
 * initAgePicker once and setupSelectedAge on each change, and both calls pass the age on to
 * dataHandler. User scrolling returns to the presenter through the listener installed in
 * initAgePicker, and the presenter then calls setupSelectedAge back.
 */
package com.android.stretching_app.presentation.onboarding.age

import android.os.Bundle
import com.android.stretching_app.R
import com.android.stretching_app.presentation.onboarding.OnboardingBaseFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.android.synthetic.main.fragment_onboarding_age.*

class OnboardingAgeFragment: OnboardingBaseFragment(), OnboardingAgeView {

    @InjectPresenter
    lateinit var presenter: OnboardingAgePresenter

    override fun getLayoutResID() = R.layout.fragment_onboarding_age

    override fun setupView(savedInstanceState: Bundle?) {
        // Both the normal and the selected typeface are set, so the centre value and the rows
        // around it share the bold face.
        agePicker.typeface = typefaceBold
        agePicker.setSelectedTypeface(typefaceBold)
    }

    override fun initAgePicker(minValue: Int, selectedAge: Int) {
        agePicker.setOnValueChangedListener { _, _, newVal -> presenter.onAgeSelected(newVal) }
        agePicker.value = selectedAge
        agePicker.minValue = minValue
        // dataHandler is nullable, so when it is absent the age is only shown and not recorded.
        dataHandler?.onAgeSelected(selectedAge)
    }

    override fun setupSelectedAge(selectedAge: Int) {
        // Replayed after initAgePicker's starting age, so the picker shows the recorded age too.
        agePicker.value = selectedAge
        dataHandler?.onAgeSelected(selectedAge)
    }
}
