/*
 * Holds the height and weight picker values and the current selection for screens that edit body
 * parameters. It redraws through updateView on first attach, whenever the stored profiles change,
 * and after a switch between metric and imperial units. A unit switch is written to the self
 * profile inside a realm transaction.
 */
package com.android.stretching_app.presentation.base

import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.HeightUnit
import com.android.stretching_app.repos.getProfiles
import com.android.stretching_app.utils.cmToFtText
import com.android.stretching_app.utils.doOnChanged
import com.android.stretching_app.utils.kgToLbsInt
import com.android.stretching_app.utils.lbsToKgInt

abstract class BaseUserParamsPresenter<V : com.quanevex.common.ui.BaseView> : BasePresenter<V>() {

    /**
     * The query is kept in a field so its change listener can be removed in onDestroy.
     */
    private val profiles = realm.getProfiles()

    /**
     * Each centimetre value from 80 to 240 (161 entries) is paired with its metric text and its
     * feet text.
     */
    protected open val heightValues = (MIN_HEIGHT..MAX_HEIGHT).map {
        it to HeightUnit(it.toString(), it.cmToFtText())
    }

    /**
     * Each kilogram value from 20 to 240 is paired with its own text, giving 221 entries.
     */
    protected val weightValuesKg = (MIN_WEIGHT..MAX_WEIGHT).map {
        it to it.toString()
    }

    // several lbs values round to the same kg value, so duplicates are dropped
    protected val weightValuesLbs = (MIN_WEIGHT.kgToLbsInt()..MAX_WEIGHT.kgToLbsInt()).map {
        it.lbsToKgInt() to it.toString()
    }
        .distinctBy { it.first }

    /**
     * This is read once, when the presenter is built. A missing profile or a non-positive height
     * falls back to 160 cm.
     */
    protected open var selectedHeightCm = selfProfile?.heightCm?.takeIf { it > 0 } ?: 160
    /**
     * A missing profile or a non-positive weight falls back to 60 kg.
     */
    protected open var selectedWeightKg = selfProfile?.weightKg?.takeIf { it > 0 } ?: 60.0f

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        updateView()
        // Draws once now, then redraws whenever the stored profiles change, until onDestroy.
        profiles.doOnChanged {
            updateView()
        }
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy closes the realm that the query belongs
        // to.
        profiles.removeAllChangeListeners()
        super.onDestroy()
    }

    protected abstract fun updateView()

    open fun onHeightSelected(value: Int) {
        selectedHeightCm = value
    }

    open fun onWeightSelected(value: Int) {
        selectedWeightKg = value.toFloat()
    }

    open fun onCmClick() {
        tryToSetMetricUnits()
    }

    open fun onFtClick() {
        tryToSetImperialUnits()
    }

    open fun onKgClick() {
        tryToSetMetricUnits()
    }

    open fun onLbsClick() {
        tryToSetImperialUnits()
    }

    private fun tryToSetImperialUnits() {
        // The switch happens only when the profile is currently metric. A missing profile or null
        // units leaves everything unchanged.
        selfProfile?.takeIf {
            it.units?.isMetric ?: false
        }?.run {
            realm.executeTransaction {
                setUnits(MeasureSystem.IMPERIAL)
            }
            updateView()
        }
    }

    private fun tryToSetMetricUnits() {
        // The switch happens only when the profile is currently imperial. Null units give false
        // here, so nothing changes.
        selfProfile?.takeIf {
            it.units?.isMetric?.not() ?: false
        }?.run {
            realm.executeTransaction {
                setUnits(MeasureSystem.METRIC)
            }
            updateView()
        }
    }

    companion object {

        const val MIN_HEIGHT = 80
        const val MAX_HEIGHT = 240
        const val MIN_WEIGHT = 20
        const val MAX_WEIGHT = 240
    }
}
