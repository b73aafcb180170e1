package com.android.stretching_app.analytics

import android.os.Bundle

/**
 * One analytics sink. Screens, button clicks and subscriptions are plain events with a Bundle, so a
 * sink only has to implement logEvent.
 */
interface IAnalytics {

    fun logEvent(name: String, params: Bundle? = null)

    fun logScreen(name: String) {
        logEvent("screen_view", Bundle().apply { putString("screen_name", name) })
    }

    fun logButtonClick(name: String) {
        logEvent("button_click", Bundle().apply { putString("button_name", name) })
    }

    fun logSubscription(productId: String, price: Double, currencyCode: String) {
        logEvent("purchase", Bundle().apply {
            putString("item_id", productId)
            putDouble("value", price)
            putString("currency", currencyCode)
        })
    }
}
