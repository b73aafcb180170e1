/*
 * Provides vertical smooth scrolling only through its own two-argument overload. It starts a
 * LinearSmoothScroller that snaps the target item to the top or bottom edge and reports a fixed
 * time per scroll step.
 */
package com.android.stretching_app.presentation.onboarding.program_building

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class AnimationScrollingLayoutManager(
    private val context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * RecyclerView.smoothScrollToPosition delegates here, so making this a no-op turns the
     * standard call into nothing.
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) = Unit

    fun smoothScrollToPosition(
        position: Int,
        reverse: Boolean
    ) {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                // Only vertical snapping is overridden: reverse aligns the target with the top
                // edge, otherwise with the bottom edge.
                return if (reverse) SNAP_TO_START else SNAP_TO_END
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                // Returns three seconds whatever distance dx is.
                return 3_000
            }

        }.apply {
            targetPosition = position
            startSmoothScroll(this)
        }
    }
}
