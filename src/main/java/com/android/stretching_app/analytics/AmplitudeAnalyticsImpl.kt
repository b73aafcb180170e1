package com.android.stretching_app.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.amplitude.api.Amplitude
import org.json.JSONObject

class AmplitudeAnalyticsImpl(context: Context, application: Application) : IAnalytics {

    init {
        Amplitude.getInstance().initialize(context, AMPLITUDE_API_KEY)
        Amplitude.getInstance().enableForegroundTracking(application)
    }

    override fun logEvent(name: String, params: Bundle?) {
        if (params == null) {
            Amplitude.getInstance().logEvent(name)
        } else {
            Amplitude.getInstance().logEvent(name, toJson(params))
        }
    }

    companion object {
        private const val AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY"

        /**
         * Copies every Bundle entry into a JSON object under the same key.
         */
        @Suppress("DEPRECATION")
        fun toJson(bundle: Bundle): JSONObject {
            val json = JSONObject()
            for (key in bundle.keySet()) {
                json.put(key, JSONObject.wrap(bundle.get(key)))
            }
            return json
        }
    }
}
