/*
 * Fills one level row. It marks the row selected when its level equals the current choice, shows
 * the level's description text, and hands the level back through the given callback on click.
 */
package com.android.stretching_app.presentation.onboarding.level

import android.view.View
import android.widget.TextView

import com.android.stretching_app.R
import com.android.stretching_app.enums.LevelOfTraining
import com.quanevex.common.ui.BaseViewHolder

class FitnessLevelViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(
        levelOfTraining: LevelOfTraining,
        selectedLevelOfTraining: LevelOfTraining?,
        onClickListener: (LevelOfTraining) -> Unit
    ) {
        // When the choice is null, no row is marked selected.
        itemView.isSelected = levelOfTraining == selectedLevelOfTraining
        itemView.findViewById<TextView>(R.id.tvDescription).text =
            context.getString(levelOfTraining.descriptionResId)
        itemView.setOnClickListener {
            onClickListener(levelOfTraining)
        }
    }

    companion object {
        const val LAYOUT = R.layout.item_fitness_level
    }
}
