/*
 * Binds one day of a diet plan into a list row. The row shows the day number, a completed date and
 * a status icon when the completion provider returns a time, and a highlight when the day is the
 * next one. A click on the row passes the bound day to the listener.
 */
package com.android.stretching_app.presentation.diet_plan

import android.view.View
import com.android.stretching_app.R
import com.android.stretching_app.model.db.DayDietPlanRealm
import com.android.stretching_app.utils.inDateFormat
import com.android.stretching_app.utils.visibleIf
import com.quanevex.common.ui.BaseViewHolder
import kotlinx.android.synthetic.main.item_day_diet_plan.view.*
import java.util.Date

class DayDietPlanViewHolder(itemView: View, private val onDayClickListener: (DayDietPlanRealm) -> Unit) : BaseViewHolder(itemView) {

    fun bind(
        day: DayDietPlanRealm,
        isPremiumUser: Boolean,
        availableDay: (DayDietPlanRealm) -> Boolean,
        nextDayId: () -> String?,
        completionProvider: (String) -> Long?
    ) {
        // The title is filled with the day's order through a string format.
        itemView.tvTitle.text = itemView.context.getString(R.string.format_label_day, day.order)

        // A null value means the day has not been completed.
        val completionDateTime = completionProvider(day.id)
        // As in WorkoutViewHolder, the date is hidden (INVISIBLE) on days not completed, so the
        // Date(0) text formatted for them is never seen.
        itemView.tvCompletedDate.visibleIf(completionDateTime != null, View.INVISIBLE)
        itemView.tvCompletedDate.text = itemView.context.getString(R.string.label_workout_completed_date, Date(completionDateTime ?: 0L).inDateFormat(itemView.context))
        itemView.icon.setImageResource(
            if (completionDateTime != null) {
                R.drawable.ic_uikit_workout_status_completed
            } else {
                R.drawable.ic_not_started_workout
            }
        )
        // The next day's id is asked for once per bind. The icon is selected and the indicator is
        // shown only on the row whose id matches it.
        val nextId = nextDayId()
        itemView.icon.isSelected = day.id == nextId
        itemView.indicatorNextWorkout.visibleIf(day.id == nextId)

        // The listener is set again on every bind, so a recycled row always reports the day it
        // currently shows.
        itemView.setOnClickListener {
            onDayClickListener.invoke(day)
        }
    }

    companion object {

        /**
         * The adapter also uses this layout id as the view type.
         */
        const val LAYOUT = R.layout.item_day_diet_plan
    }
}
