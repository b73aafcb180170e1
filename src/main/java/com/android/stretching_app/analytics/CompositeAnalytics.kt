package com.android.stretching_app.analytics

import android.os.Bundle

/**
 * Passes every call on to each added sink, in the order they were added.
 */
class CompositeAnalytics : IAnalytics {

    private val analytics = mutableListOf<IAnalytics>()

    fun addAnalytics(a: IAnalytics) {
        analytics.add(a)
    }

    override fun logEvent(name: String, params: Bundle?) {
        analytics.forEach { it.logEvent(name, params) }
    }

    override fun logScreen(name: String) {
        analytics.forEach { it.logScreen(name) }
    }

    override fun logButtonClick(name: String) {
        analytics.forEach { it.logButtonClick(name) }
    }

    override fun logSubscription(productId: String, price: Double, currencyCode: String) {
        analytics.forEach { it.logSubscription(productId, price, currencyCode) }
    }
}
