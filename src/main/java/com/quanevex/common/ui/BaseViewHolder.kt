/*
 * A RecyclerView holder that gives subclasses its item view's context.
 */
package com.quanevex.common.ui

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context
        get() = itemView.context
}
