/*
 * An empty abstract adapter type; subclasses implement RecyclerView.Adapter's abstract methods
 * themselves.
 */
package com.quanevex.common.ui.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
