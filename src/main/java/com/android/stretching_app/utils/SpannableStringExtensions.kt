/*
 * Extension helpers that attach a custom font, an underline, a text color or a click handler to
 * one range of a SpannableString. Each helper sets no span when either index is negative, so a
 * missing indexOf result (-1) can be passed straight in. All of them use exclusive-exclusive span
 * flags.
 */
package com.android.stretching_app.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat

fun SpannableString.setCustomFont(context: Context, startIndex: Int, endIndex: Int, font: Int) {
    if (startIndex >= 0 && endIndex >= 0) {
        // ResourcesCompat.getFont can return null, and then no span is set.
        ResourcesCompat.getFont(context, font)?.let { setSpan(FontSpan(it), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}

fun SpannableString.setUnderline(startIndex: Int, endIndex: Int) {
    if (startIndex >= 0 && endIndex >= 0) {
        setSpan(UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun SpannableString.setColor(color: Int, startIndex: Int, endIndex: Int) {
    if (startIndex >= 0 && endIndex >= 0) {
        setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Taps reach onClick only if the TextView showing this text has a movement method such as
 * LinkMovementMethod.
 */
fun SpannableString.setOnClickListener(
    linkColor: Int,
    underlineClickableText: Boolean,
    startIndex: Int, endIndex: Int,
    onClick: () -> Unit
) {
    if (startIndex >= 0 && endIndex >= 0) {
        setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                onClick()
            }

            // Replaces the default link styling: the range is drawn in linkColor and is underlined
            // only when underlineClickableText is true.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = linkColor
                textPaint.isUnderlineText = underlineClickableText
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
