// Stand-in for the Amplitude Android SDK (com.amplitude.api, not served here): the client; every
// event goes to the Android log instead of Amplitude's servers.
package com.amplitude.api

import android.app.Application
import android.content.Context
import android.util.Log
import org.json.JSONObject

class AmplitudeClient internal constructor() {

    private var userId: String? = null

    fun initialize(context: Context, apiKey: String): AmplitudeClient {
        Log.d(TAG, "initialize for ${context.packageName}")
        return this
    }

    fun enableForegroundTracking(app: Application): AmplitudeClient {
        Log.d(TAG, "foreground tracking for ${app.packageName}")
        return this
    }

    fun setUserId(userId: String, startNewSession: Boolean): AmplitudeClient {
        this.userId = userId
        Log.d(TAG, "user $userId" + if (startNewSession) ", new session" else "")
        return this
    }

    fun logEvent(eventType: String) {
        logEvent(eventType, null)
    }

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        Log.d(TAG, "event $eventType user=$userId properties=$eventProperties")
    }

    companion object {
        private const val TAG = "Amplitude"
    }
}
