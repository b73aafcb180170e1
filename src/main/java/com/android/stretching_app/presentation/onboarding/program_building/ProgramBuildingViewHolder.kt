/*
 * Shows one image per list row. On every call, bind looks up the ImageView with id ivImage inside
 * the inflated row and hands it the resource id through loadWithGlide.
 */
package com.android.stretching_app.presentation.onboarding.program_building

import android.view.View
import android.widget.ImageView
import com.android.stretching_app.R
import com.android.stretching_app.utils.loadWithGlide
import com.quanevex.common.ui.BaseViewHolder

class ProgramBuildingViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {
        const val LAYOUT = R.layout.item_program_building
    }

    fun bind(resId: Int) {
        val ivImage = itemView.findViewById<ImageView>(R.id.ivImage)
        ivImage.loadWithGlide(resId)
    }
}
