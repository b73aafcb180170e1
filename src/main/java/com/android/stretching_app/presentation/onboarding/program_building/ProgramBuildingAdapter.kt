/*
 * Feeds a RecyclerView one image per list entry. The view type returned for every position is a
 * layout id, which onCreateViewHolder inflates directly, and each holder is bound to the resource
 * id at its position.
 */
package com.android.stretching_app.presentation.onboarding.program_building

import android.view.ViewGroup
import com.android.stretching_app.R
import com.android.stretching_app.utils.inflate
import com.quanevex.common.ui.adapter.BaseRecyclerViewAdapter

class ProgramBuildingAdapter(val imagesResId: List<Int>) :
    BaseRecyclerViewAdapter<ProgramBuildingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramBuildingViewHolder {
        return ProgramBuildingViewHolder(parent.inflate(viewType))
    }

    override fun onBindViewHolder(holder: ProgramBuildingViewHolder, position: Int) {
        holder.bind(imagesResId[position])
    }

    override fun getItemCount(): Int = imagesResId.size

    override fun getItemViewType(position: Int): Int = R.layout.item_program_building
}
