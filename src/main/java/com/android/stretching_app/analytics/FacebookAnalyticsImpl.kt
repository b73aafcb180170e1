package com.android.stretching_app.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

class FacebookAnalyticsImpl(context: Context) : IAnalytics {

    private val logger = AppEventsLogger.newLogger(context)

    override fun logEvent(name: String, params: Bundle?) {
        logger.logEvent(name, params)
    }
}
