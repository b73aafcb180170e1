/*
 * Holds unit and drawing helpers: dp values are scaled by the system display density, Paint
 * setters return the same Paint for chaining, and colours come from theme attributes or get their
 * alpha replaced.
 */
package com.android.stretching_app.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import androidx.annotation.AttrRes
import kotlin.math.roundToInt

/**
 * Read from the system resources, not from any Context.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

fun dpToPx(dp: Number): Float = dp.toFloat() * density

fun Int.dpToPx(): Float = dpToPx(this)

fun Double.dpToPx(): Float = dpToPx(this)

/**
 * Rounds to the nearest pixel: at density 2.625, 3 dp is 7.875 px, which gives 8.
 */
fun Int.dpToPxInt(): Int = dpToPx().roundToInt()

fun dpToPxInt(dp: Number): Int = dpToPx(dp).roundToInt()

fun Paint.withStyle(style: Paint.Style): Paint = apply { this.style = style }

fun Paint.withColor(color: Int): Paint = apply { this.color = color }

/**
 * The colour the theme attribute resolves to.
 */
fun Context.getAttrColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * The same colour with its alpha replaced (0..255).
 */
fun toSemiTransparent(color: Int, alpha: Int): Int =
    Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
