package com.android.stretching_app.analytics

import android.os.Bundle

/**
 * Passes every event on to each added sink, in the order they were added. Screens, button clicks
 * and subscriptions reach the sinks through the interface's defaults, which call logEvent.
 */
class CompositeAnalytics : IAnalytics {

    private val analytics = mutableListOf<IAnalytics>()

    fun addAnalytics(a: IAnalytics) {
        analytics.add(a)
    }

    override fun logEvent(name: String, params: Bundle?) {
        analytics.forEach { it.logEvent(name, params) }
    }
}
