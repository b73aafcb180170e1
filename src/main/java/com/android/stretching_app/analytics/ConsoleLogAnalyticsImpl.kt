package com.android.stretching_app.analytics

import android.content.Context
import android.os.Bundle
import timber.log.Timber

/**
 * Writes every event to the log through Timber.
 */
class ConsoleLogAnalyticsImpl(context: Context) : IAnalytics {

    override fun logEvent(name: String, params: Bundle?) {
        Timber.tag("analytics").d("$name ${params ?: ""}")
    }
}
