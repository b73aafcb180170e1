package com.android.stretching_app.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

class FacebookAnalyticsImpl(context: Context) : IAnalytics {

    init {
        // The SDK reads the app id from the manifest's com.facebook.sdk.ApplicationId.
        FacebookSdk.sdkInitialize(context)
    }

    private val logger = AppEventsLogger.newLogger(context)

    override fun logEvent(name: String, params: Bundle?) {
        logger.logEvent(name, params)
    }
}
