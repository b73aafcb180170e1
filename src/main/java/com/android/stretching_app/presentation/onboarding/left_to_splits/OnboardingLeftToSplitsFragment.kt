/*
 * Shows the onboarding step where the user picks a left-to-splits distance on a wheel picker, in
 * centimetres or feet. Taps on the unit buttons go to the presenter. The presenter answers through
 * setupLeftToSplits, which rebuilds the whole picker for the chosen unit, or through
 * setupSelectedLeftToSplits after a pick. Both paths end by passing the centimetre value to
 * dataHandler.
 */
package com.android.stretching_app.presentation.onboarding.left_to_splits

import android.os.Bundle
import android.widget.TextView
import com.android.stretching_app.R
import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.HeightUnit
import com.android.stretching_app.presentation.onboarding.OnboardingBaseFragment
import com.android.stretching_app.utils.cmToFtText
import com.arellomobile.mvp.presenter.InjectPresenter
import com.shawnlin.numberpicker.NumberPicker

class OnboardingLeftToSplitsFragment : OnboardingBaseFragment(), OnboardingLeftToSplitsView {

    @InjectPresenter
    lateinit var presenter: OnboardingLeftToSplitsPresenter

    override fun setupView(savedInstanceState: Bundle?) {
        requireView().findViewById<NumberPicker>(R.id.heightPicker).typeface = typefaceBold
        requireView().findViewById<NumberPicker>(R.id.heightPicker).setSelectedTypeface(typefaceBold)
        requireView().findViewById<TextView>(R.id.btnCm).setOnClickListener { presenter.onCmClick() }
        requireView().findViewById<TextView>(R.id.btnFt).setOnClickListener { presenter.onFtClick() }
    }

    override fun setupLeftToSplits(
        measureSystem: MeasureSystem,
        values: List<Pair<Int, HeightUnit>>,
        leftToSplits: Int
    ) {
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            getString(if (measureSystem.isMetric) R.string.onboarding_title_left_cm_to_splits else R.string.onboarding_title_left_ft_to_splits)
        requireView().findViewById<TextView>(R.id.btnCm).isSelected = measureSystem.isMetric
        requireView().findViewById<TextView>(R.id.btnFt).isSelected = !measureSystem.isMetric
        // Picker rows are the sm or ft texts of values, with duplicates removed. If several
        // centimetre values share one text, only one row shows, and picking it reports the
        // earliest such value in values.
        val displayedValues = values.map {
            if (measureSystem.isMetric) it.second.sm else it.second.ft
        }.distinct().toTypedArray()

        // The range 0..size-1 gives one index per row; with the presenter's 121 entries in metric,
        // the max is 120.
        requireView().findViewById<NumberPicker>(R.id.heightPicker).minValue = 0
        requireView().findViewById<NumberPicker>(R.id.heightPicker).maxValue =
            displayedValues.size - 1
        requireView().findViewById<NumberPicker>(R.id.heightPicker).displayedValues =
            displayedValues
        requireView().findViewById<NumberPicker>(R.id.heightPicker)
            .setOnValueChangedListener { _, _, newValue ->
                val selectedValueString = displayedValues.getOrNull(newValue).orEmpty()
                presenter.onHeightSelected(
                    values.firstOrNull { selectedValueString == if (measureSystem.isMetric) it.second.sm else it.second.ft }?.first
                        ?: 0
                )
            }
        // Preselects the row equal to leftToSplits in the current unit; for example, metric 50
        // matches the row text 50.
        requireView().findViewById<NumberPicker>(R.id.heightPicker).value =
            displayedValues.indexOfFirst {
                it == if (measureSystem.isMetric) leftToSplits.toString() else leftToSplits.cmToFtText()
            }
        // Reports the shown value to the parent screen, so it is known even if the user never
        // turns the picker.
        dataHandler?.onLeftToSplitsSelected(leftToSplits)
    }


    override fun setupSelectedLeftToSplits(value: Int) {
        dataHandler?.onLeftToSplitsSelected(value)
    }

    override fun getLayoutResID() = R.layout.fragment_onboarding_left_to_splits
}
