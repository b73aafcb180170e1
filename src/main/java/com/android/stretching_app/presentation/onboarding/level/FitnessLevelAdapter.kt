/*
 * Shows each training level as a selectable row and tracks which one is picked. A row click goes
 * to clickListener. It stores the level, passes it to the outer listener, then posts a full rebind
 * so every row redraws its selected state. That step uses the RecyclerView captured in
 * onAttachedToRecyclerView, so the adapter must be attached before any click.
 */
package com.android.stretching_app.presentation.onboarding.level

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.stretching_app.enums.LevelOfTraining
import com.android.stretching_app.utils.inflate
import com.quanevex.common.ui.adapter.BaseRecyclerViewAdapter

class FitnessLevelAdapter(
    private val items: Array<LevelOfTraining>,
    private var selectedLevelOfTraining: LevelOfTraining?,
    private val onClickListener: (LevelOfTraining) -> Unit
) : BaseRecyclerViewAdapter<FitnessLevelViewHolder>() {

    private lateinit var recyclerView: RecyclerView

    /**
     * The rebind is posted rather than run at once, so it happens after the click handling has
     * returned.
     */
    private val clickListener: (LevelOfTraining) -> Unit = {
        selectedLevelOfTraining = it
        onClickListener(it)
        recyclerView.post {
            notifyDataSetChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FitnessLevelViewHolder {
        return FitnessLevelViewHolder(parent.inflate(viewType))
    }

    override fun onBindViewHolder(holder: FitnessLevelViewHolder, position: Int) {
        holder.bind(items[position], selectedLevelOfTraining, clickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every row uses one layout, and that layout id also serves as the view type that
     * onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int {
        return FitnessLevelViewHolder.LAYOUT
    }
}
