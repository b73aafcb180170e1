/*
 * A private callback that takes next-workout info and ignores it.
 */
package com.android.stretching_app

import com.android.stretching_app.model.NextWorkoutInfo

private object NoOpNextWorkoutInfoAction : (NextWorkoutInfo) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") info: NextWorkoutInfo) = Unit
}
