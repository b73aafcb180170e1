/*
 * Shows a Realm collection of workout days as a list with a single row type, and hands each row
 * the per-user and per-workout callbacks it needs.
 */
package com.android.stretching_app.presentation.program

import android.view.ViewGroup

import com.android.stretching_app.R
import com.android.stretching_app.model.db.WorkoutDayRealm
import com.android.stretching_app.utils.inflate
import com.quanevex.common.ui.adapter.BaseRealmRecyclerViewAdapter

import io.realm.OrderedRealmCollection

class WorkoutsAdapter(
    data: OrderedRealmCollection<WorkoutDayRealm>,
    private var isPremiumUser: () -> Boolean,
    private val availableWorkout: (WorkoutDayRealm) -> Boolean,
    private val completionWorkoutTimeProvider: (workoutId: String) -> Long?,
    private val nextWorkoutDayId: () -> String,
    private val onWorkoutClickListener: (WorkoutDayRealm) -> Unit,
) : BaseRealmRecyclerViewAdapter<WorkoutDayRealm, WorkoutViewHolder>(data) {

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int) = R.layout.item_workout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutViewHolder {
        return WorkoutViewHolder(parent.inflate(viewType), onWorkoutClickListener)
    }

    override fun onBindViewHolder(holder: WorkoutViewHolder, position: Int) {
        // A null item is skipped without binding. isPremiumUser is evaluated here at bind time,
        // while the other callbacks are passed on and called inside bind.
        getItem(position)?.let { holder.bind(
            it,
            isPremiumUser(),
            availableWorkout,
            nextWorkoutDayId,
            completionWorkoutTimeProvider
        ) }
    }
}
