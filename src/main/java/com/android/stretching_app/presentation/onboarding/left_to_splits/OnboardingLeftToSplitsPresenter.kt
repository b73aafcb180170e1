/*
 * Holds the chosen left-to-splits distance in centimetres. It pushes that value to the view in the
 * user's measure system, together with a 0..120 cm list of height entries.
 */
package com.android.stretching_app.presentation.onboarding.left_to_splits

import com.android.stretching_app.model.HeightUnit
import com.android.stretching_app.presentation.base.BaseUserParamsPresenter
import com.android.stretching_app.utils.cmToFtText
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class OnboardingLeftToSplitsPresenter : BaseUserParamsPresenter<OnboardingLeftToSplitsView>() {

    /**
     * Starts from the profile's leftToSplitsCm when it is above 0, otherwise 50, so a missing
     * profile or a stored 0 gives 50.
     */
    private var selectedLeftToSplits = selfProfile?.leftToSplitsCm?.takeIf { it > 0 } ?: 50
    override val heightValues: List<Pair<Int, HeightUnit>> =
        (0..120).map { it to HeightUnit(it.toString(), it.cmToFtText()) }

    override fun updateView() {
        // Nothing is sent while the profile or its units are null.
        selfProfile?.units?.let {
            viewState.setupLeftToSplits(it, heightValues, selectedLeftToSplits)
        }
    }

    override fun onHeightSelected(heightCm: Int) {
        selectedLeftToSplits = heightCm
        viewState.setupSelectedLeftToSplits(selectedLeftToSplits)
    }

}
