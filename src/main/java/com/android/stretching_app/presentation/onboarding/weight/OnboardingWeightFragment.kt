/*
 * Shows the onboarding weight step: kilogram and pound buttons, plus a picker whose rows are the
 * texts of the values the presenter sends. Button taps and picker changes go to the presenter.
 * When the presenter calls setupSelectedWeight, the chosen weight is passed on to dataHandler.
 */
package com.android.stretching_app.presentation.onboarding.weight

import android.os.Bundle
import com.android.stretching_app.R
import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.presentation.onboarding.OnboardingBaseFragment
import com.android.stretching_app.utils.kgToLbs
import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.android.synthetic.main.fragment_onboarding_weight.*
import kotlin.math.roundToInt

class OnboardingWeightFragment : OnboardingBaseFragment(), OnboardingWeightView {

    @InjectPresenter
    lateinit var presenter: OnboardingWeightPresenter

    override fun setupView(savedInstanceState: Bundle?) {
        weightPicker.typeface = typefaceBold
        weightPicker.setSelectedTypeface(typefaceBold)

        btnKg.setOnClickListener { presenter.onKgClick() }
        btnLbs.setOnClickListener { presenter.onLbsClick() }
    }

    override fun setupWeightPicker(
        measureSystem: MeasureSystem,
        values: List<Pair<Int, String>>,
        selectedWeightKg: Int
    ) {
        btnKg.isSelected = measureSystem.isMetric
        btnLbs.isSelected = !measureSystem.isMetric

        // Duplicate texts collapse into one row, so picker indexes point into this array, not into
        // values.
        val displayedValues = values.map { it.second }.distinct().toTypedArray()
        weightPicker.apply {
            minValue = 0
            maxValue = displayedValues.size - 1
            this.displayedValues = displayedValues
            // Maps the row back to the Int of the first pair whose text matches. An index outside
            // the array gives empty text, so the result is 0 unless some pair has empty text.
            setOnValueChangedListener { _, _, newVal ->
                val selectedWeight: Int = values
                    .firstOrNull { it.second == displayedValues.getOrNull(newVal).orEmpty() }
                    ?.first ?: 0
                presenter.onWeightSelected(selectedWeight)
            }
            // Set selection
            val selectedValueText =
                if (measureSystem.isMetric) selectedWeightKg.toString()
                else selectedWeightKg.kgToLbs().roundToInt().toString()
            value = displayedValues.indexOf(selectedValueText)
        }
    }

    override fun setupSelectedWeight(selectedWeightKg: Int) {
        // Does nothing while no dataHandler is set.
        dataHandler?.onWeightSelected(selectedWeightKg)
    }

    override fun getLayoutResID() = R.layout.fragment_onboarding_weight

}
