package com.android.stretching_app.presentation.onboarding.age

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface OnboardingAgeView : BaseView {

    /**
     * AddToEndSingle keeps only the latest call, so a reattached view gets the last arguments
     * again.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun initAgePicker(minValue: Int, selectedAge: Int)

    /**
     * It is replayed after initAgePicker, so the picker and dataHandler end up with the latest age.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setupSelectedAge(selectedAge: Int)

}
