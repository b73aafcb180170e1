package com.android.stretching_app.utils

import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

/**
 * A new unique id for a local record and its Firestore document.
 */
fun getRandomId(): String = UUID.randomUUID().toString()

fun Calendar.copy(): Calendar = clone() as Calendar

/**
 * The date in the user's short date format.
 */
fun Date.inDateFormat(context: Context): String = DateFormat.getDateFormat(context).format(this)

/**
 * mm:ss, e.g. 65000 gives 01:05.
 */
fun getTimerText(millis: Long): String {
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
    return String.format("%02d:%02d", seconds / 60, seconds % 60)
}

/**
 * HH:mm:ss, e.g. 3725000 gives 01:02:05.
 */
fun getTimerTextWithHours(millis: Long): String {
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
    return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
