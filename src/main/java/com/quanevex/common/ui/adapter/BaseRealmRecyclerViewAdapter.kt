package com.quanevex.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import io.realm.OrderedRealmCollection
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Shows a live Realm collection: while attached to a RecyclerView it redraws on every change of
 * the data.
 */
abstract class BaseRealmRecyclerViewAdapter<T : RealmModel, VH : RecyclerView.ViewHolder>(
    private val data: OrderedRealmCollection<T>
) : RecyclerView.Adapter<VH>() {

    private val resultsListener = object : RealmChangeListener<RealmResults<T>> {
        override fun onChange(results: RealmResults<T>) {
            notifyDataSetChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (data as? RealmResults<T>)?.addChangeListener(resultsListener)
    }

    /**
     * A replaced adapter stops listening, so it no longer redraws a list it does not show.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        (data as? RealmResults<T>)?.removeChangeListener(resultsListener)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Null for a position outside the data.
     */
    fun getItem(position: Int): T? = data.getOrNull(position)

    protected fun buildView(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }
}
