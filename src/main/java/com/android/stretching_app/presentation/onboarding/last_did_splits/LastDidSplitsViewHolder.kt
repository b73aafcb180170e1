/*
 * Binds one list row: its description text, its selected state and its click callback.
 */
package com.android.stretching_app.presentation.onboarding.last_did_splits

import android.view.View
import android.widget.TextView

import com.android.stretching_app.R
import com.android.stretching_app.enums.LastDidSplitsItem
import com.quanevex.common.ui.BaseViewHolder

class LastDidSplitsViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(
        lastDidSplitsItem: LastDidSplitsItem,
        selectedLastDidSplitsItem: LastDidSplitsItem?,
        onClickListener: (LastDidSplitsItem) -> Unit
    ) {
        // A null selection leaves every row unselected.
        itemView.isSelected = lastDidSplitsItem == selectedLastDidSplitsItem
        itemView.findViewById<TextView>(R.id.tvDescription).text =
            context.getString(lastDidSplitsItem.descriptionResId)

        // Set again on each bind so that a recycled row reports the item it now shows.
        itemView.setOnClickListener {
            onClickListener.invoke(lastDidSplitsItem)
        }
    }

    companion object {
        const val LAYOUT = R.layout.item_last_did_splits
    }
}
