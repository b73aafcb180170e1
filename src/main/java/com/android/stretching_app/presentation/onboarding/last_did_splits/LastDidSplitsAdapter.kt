/*
 * Lists every LastDidSplitsItem as a single-choice row. A row click goes from the view holder to
 * clickListener. clickListener stores the choice, reports it to the caller, and redraws all rows
 * so the highlight moves.
 */
package com.android.stretching_app.presentation.onboarding.last_did_splits

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.stretching_app.enums.LastDidSplitsItem
import com.android.stretching_app.utils.inflate
import com.quanevex.common.ui.adapter.BaseRecyclerViewAdapter

class LastDidSplitsAdapter(
    private val items: Array<LastDidSplitsItem>,
    private var selectedLastDidSplitsItem: LastDidSplitsItem?,
    private val onClickListener: (LastDidSplitsItem) -> Unit
) : BaseRecyclerViewAdapter<LastDidSplitsViewHolder>() {

    /**
     * Assigned on attach. clickListener needs it, and rows can only be clicked after the adapter
     * is attached.
     */
    private lateinit var recyclerView : RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * The refresh is posted so it runs after the click has been handled. It covers all rows
     * because both the old and the new choice must rebind.
     */
    private val clickListener: (LastDidSplitsItem) -> Unit = { lastDidSplits: LastDidSplitsItem ->
        selectedLastDidSplitsItem = lastDidSplits
        onClickListener.invoke(lastDidSplits)
        recyclerView.post { notifyDataSetChanged() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LastDidSplitsViewHolder(parent.inflate(viewType))

    override fun onBindViewHolder(holder: LastDidSplitsViewHolder, position: Int) =
        holder.bind(
            items[position],
            selectedLastDidSplitsItem,
            clickListener
        )

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the layout resource itself, which onCreateViewHolder hands straight to inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return LastDidSplitsViewHolder.LAYOUT
    }
}
