/*
 * Fills one workout-day row and routes taps back through the supplied listener. bind reads the
 * completion time once and uses it to choose the date or duration label and the status icon; the
 * next-workout highlight and the free label come from the other callbacks.
 */
package com.android.stretching_app.presentation.program

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.stretching_app.R
import com.android.stretching_app.model.db.WorkoutDayRealm
import com.android.stretching_app.utils.getPluralFormatString
import com.android.stretching_app.utils.inDateFormat
import com.android.stretching_app.utils.visibleIf
import com.quanevex.common.ui.BaseViewHolder

import java.util.Date

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.item_workout.view.*

class WorkoutViewHolder(
    itemView: View,
    private val onWorkoutClickListener: (WorkoutDayRealm) -> Unit,
) : BaseViewHolder(itemView) {

    companion object {
        const val LAYOUT = R.layout.item_workout
    }

    fun bind(
        workout: WorkoutDayRealm,
        isPremiumUser: Boolean,
        availableWorkout: (WorkoutDayRealm) -> Boolean,
        nextWorkoutDayId: () -> String,
        provider: (workoutId: String) -> Long?,
    ) {
        itemView.apply {
            tvTitle.text = context.getString(R.string.format_label_day, workout.order)

            // A null time means the workout has not been completed, and each completion-dependent
            // view below branches on this one value.
            val completionTime = provider(workout.id)
            tvCompletedDate.visibleIf(completionTime != null, View.INVISIBLE)
            // The text is set even when no time exists, formatting Date(0) while the label stays
            // hidden.
            tvCompletedDate.text = context.getString(
                R.string.label_workout_completed_date,
                Date(completionTime ?: 0).inDateFormat(context)
            )

            tvDuration.visibleIf(
                completionTime == null
            )
            // Seconds are rounded to whole minutes: 90 s gives 1.5, which rounds to 2, and 80 s
            // gives about 1.33, which rounds to 1.
            val workoutMinutes = (workout.durationInSeconds / 60.0f).roundToInt()
            tvDuration.text = context.getPluralFormatString(
                R.plurals.minutes,
                workoutMinutes
            )

            icon.setImageResource(
                if (completionTime != null) {
                    R.drawable.ic_uikit_workout_status_completed
                } else {
                    R.drawable.ic_not_started_workout
                }
            )

            val nextWorkoutId = nextWorkoutDayId()
            icon.isSelected = nextWorkoutId == workout.id
            indicatorNextWorkout.visibleIf(nextWorkoutId == workout.id)

            labelFree.visibleIf(!isPremiumUser && availableWorkout(workout))

            // The listener is replaced on each bind, so a recycled row reports the workout it now
            // shows.
            setOnClickListener { onWorkoutClickListener(workout) }
        }
    }
}
