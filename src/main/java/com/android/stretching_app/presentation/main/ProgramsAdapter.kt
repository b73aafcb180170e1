/*
 * Feeds a Realm collection of programs into ProgramViewHolder rows, and gives each holder the
 * click callback the adapter was built with. There is one view type, whose value is the item
 * layout id, and it is passed to buildView when a holder is created.
 */
package com.android.stretching_app.presentation.main

import android.view.ViewGroup
import com.android.stretching_app.model.db.ProgramRealm
import com.quanevex.common.ui.adapter.BaseRealmRecyclerViewAdapter
import io.realm.OrderedRealmCollection

class ProgramsAdapter(data: OrderedRealmCollection<ProgramRealm>,
                      private val onProgramClickListener: (String) -> Unit)
    : BaseRealmRecyclerViewAdapter<ProgramRealm, ProgramViewHolder>(data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        return ProgramViewHolder(buildView(parent, viewType), onProgramClickListener)
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        // If getItem gives null for this position, the holder keeps whatever it showed last.
        getItem(position)?.let(holder::bind)
    }

    override fun getItemViewType(position: Int): Int {
        return ProgramViewHolder.LAYOUT
    }
}
