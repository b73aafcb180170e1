package com.android.stretching_app.utils

import com.android.stretching_app.enums.MeasureSystem
import java.util.Locale
import kotlin.math.roundToInt

private const val CM_IN_INCH = 2.54
private const val INCHES_IN_FOOT = 12
private const val LBS_IN_KG = 2.20462f

/**
 * Centimetres as feet and inches, e.g. 170 gives 5'7".
 */
fun Int.cmToFtText(): String {
    val inches = (this / CM_IN_INCH).roundToInt()
    return "${inches / INCHES_IN_FOOT}'${inches % INCHES_IN_FOOT}\""
}

fun Int.kgToLbs(): Float = this * LBS_IN_KG

fun Int.kgToLbsInt(): Int = kgToLbs().roundToInt()

fun Int.lbsToKgInt(): Int = (this / LBS_IN_KG).roundToInt()

/**
 * Imperial for the countries that use it (United States, Liberia, Myanmar), metric elsewhere.
 */
fun Locale.getMeasureSystem(): MeasureSystem = when (country) {
    "US", "LR", "MM" -> MeasureSystem.IMPERIAL
    else -> MeasureSystem.METRIC
}
