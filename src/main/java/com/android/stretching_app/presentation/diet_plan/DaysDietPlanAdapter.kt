/*
 * Shows a fixed list of diet plan days as DayDietPlanViewHolder rows. The adapter passes each
 * row's day together with the providers for premium status, availability, completion time and next
 * day, and it forwards clicks to the listener given at construction.
 */
package com.android.stretching_app.presentation.diet_plan

import android.view.ViewGroup
import com.android.stretching_app.model.db.DayDietPlanRealm
import com.android.stretching_app.utils.inflate
import com.quanevex.common.ui.adapter.BaseRecyclerViewAdapter

class DaysDietPlanAdapter(
    private val days: List<DayDietPlanRealm>,
    private val isPremiumUser: () -> Boolean,
    private val availableDay: (DayDietPlanRealm) -> Boolean,
    private val completionDayTimeProvider: (String) -> Long?,
    private val nextDayId: () -> String?,
    private val onDayClickListener: (DayDietPlanRealm) -> Unit
) : BaseRecyclerViewAdapter<DayDietPlanViewHolder>() {

    /**
     * There is only one view type, the layout id, so onCreateViewHolder can inflate viewType
     * directly.
     */
    override fun getItemViewType(position: Int) = DayDietPlanViewHolder.LAYOUT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DayDietPlanViewHolder(
        parent.inflate(viewType),
        onDayClickListener
    )

    override fun onBindViewHolder(holder: DayDietPlanViewHolder, position: Int) {
        // Premium status is read fresh on each bind. The other providers are passed on as
        // functions for the holder to call.
        holder.bind(days[position], isPremiumUser(), availableDay, nextDayId, completionDayTimeProvider)
    }

    override fun getItemCount() = days.size
}
