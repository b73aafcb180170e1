/*
 * Shows the onboarding height step: a number picker of height labels plus centimetre and feet
 * toggle buttons. Toggle taps go to the presenter, which answers through setupHeightPicker. The
 * picker turns the cm/label pairs into labels and maps each pick back to centimetres for the
 * presenter. The presenter then calls setupSelectedHeight, which passes the value on to the base
 * fragment's dataHandler when one is set.
 */
package com.android.stretching_app.presentation.onboarding.height

import android.os.Bundle
import com.android.stretching_app.R
import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.HeightUnit
import com.android.stretching_app.presentation.onboarding.OnboardingBaseFragment
import com.android.stretching_app.utils.cmToFtText
import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.android.synthetic.main.fragment_onboarding_height.*

class OnboardingHeightFragment : OnboardingBaseFragment(), OnboardingHeightView {

    @InjectPresenter
    lateinit var presenter: OnboardingHeightPresenter

    override fun setupView(savedInstanceState: Bundle?) {

        heightPicker.typeface = typefaceBold
        heightPicker.setSelectedTypeface(typefaceBold)

        btnCm.setOnClickListener {
            presenter.onCmClick()
        }

        btnFt.setOnClickListener {
            presenter.onFtClick()
        }
    }

    override fun getLayoutResID(): Int = R.layout.fragment_onboarding_height

    override fun setupHeightPicker(
        measureSystem: MeasureSystem,
        values: List<Pair<Int, HeightUnit>>,
        selectedHeightCm: Int
    ) {
        btnCm.isSelected = measureSystem.isMetric
        btnFt.isSelected = !measureSystem.isMetric

        // In feet mode several centimetre values can share one label, so distinct keeps each label
        // once and the picker indexes this shorter array, not values.
        val displayedHeightValuesArray = values
            .map {
                if (measureSystem.isMetric) {
                    it.second.sm
                } else {
                    it.second.ft
                }
            }
            .distinct().toTypedArray()

        heightPicker.apply {
            minValue = 0
            maxValue = displayedHeightValuesArray.size - 1
            displayedValues = displayedHeightValuesArray
            setOnValueChangedListener { _, _, index ->
                val selectedHeightText = displayedHeightValuesArray.getOrNull(index) ?: ""

                presenter.onHeightSelected(
                    values
                        .find {

                            val sourceHeightText = if (measureSystem.isMetric) {
                                it.second.sm
                            } else {
                                it.second.ft
                            }

                            selectedHeightText == sourceHeightText
                        }
                        ?.first ?: 0
                )
            }
            // The starting position is the index of the selected height, formatted the same way as
            // the labels; indexOf gives -1 when no label equals it.
            value = displayedHeightValuesArray
                .indexOf(
                    if (measureSystem.isMetric) {
                        selectedHeightCm.toString()
                    } else {
                        selectedHeightCm.cmToFtText()
                    }
                )
        }
    }

    override fun setupSelectedHeight(selectedHeightCm: Int) {
        dataHandler?.onHeightSelected(selectedHeightCm)
    }
}
