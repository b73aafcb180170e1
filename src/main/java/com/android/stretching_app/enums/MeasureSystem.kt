/*
 * Names the two measure systems and rebuilds one from its stored name, never returning null
 * because unmatched names go to the locale.
 */
package com.android.stretching_app.enums

import com.android.stretching_app.utils.getMeasureSystem
import java.util.Locale

enum class MeasureSystem {
    METRIC, IMPERIAL;

    val isMetric: Boolean
        get() = this == METRIC

    companion object {
        /**
         * The match is case-sensitive on the constant name, so "METRIC" gives METRIC but "metric"
         * falls through to the locale lookup.
         */
        operator fun get(name: String): MeasureSystem {
            var system: MeasureSystem? = null
            for (value in values()) {
                if (value.name == name) {
                    system = value
                    break
                }
            }
            // Unknown names fall back to the system of the default locale
            return system
                ?: Locale.getDefault().getMeasureSystem()
        }
    }
}
