/*
 * Shows one program row with its cover, name and number of workout days. A tap is reported to the
 * callback handed in by the adapter, as the program's id.
 */
package com.android.stretching_app.presentation.main

import android.view.View
import com.android.stretching_app.R
import com.android.stretching_app.model.db.ProgramRealm
import com.android.stretching_app.utils.loadWithGlide
import com.quanevex.common.ui.BaseViewHolder
import kotlinx.android.synthetic.main.item_program.view.*

class ProgramViewHolder(itemView: View,
                        private val onProgramClickListener: (String) -> Unit)
    : BaseViewHolder(itemView) {

    companion object {
        const val LAYOUT = R.layout.item_program
    }

    fun bind(program: ProgramRealm) {
        itemView.ivCover.loadWithGlide(program.cover)
        // A null name shows as an empty title.
        itemView.tvTitle.text = program.name?.get() ?: ""
        val days = program.workoutsDays.sort("order")
        // The day count is formatted into the label_days string; three workout days pass 3 as the
        // format argument.
        itemView.tvDaysCount.text = itemView.context.getString(R.string.label_days, days.size)
        // Set again on each bind, so a recycled holder reports the id of the program it now shows.
        itemView.setOnClickListener {
            onProgramClickListener(program.id)
        }
    }
}
