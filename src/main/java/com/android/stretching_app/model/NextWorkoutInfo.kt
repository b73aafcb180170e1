/*
 * Pairs a program id with the id of its next workout day, both as strings.
 */
package com.android.stretching_app.model

data class NextWorkoutInfo(val programId: String, val nextWorkoutDayId: String)
