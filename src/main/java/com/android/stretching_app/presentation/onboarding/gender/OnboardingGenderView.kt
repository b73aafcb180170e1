/*
 * Adds the single screen-specific call, setupSelectedGender, to BaseView. Its
 * AddToEndSingleStrategy means only the latest selection is replayed to a reattached view.
 */
package com.android.stretching_app.presentation.onboarding.gender

import com.android.stretching_app.enums.Gender
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface OnboardingGenderView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupSelectedGender(selectedGender: Gender, selectedValue: String)
}
