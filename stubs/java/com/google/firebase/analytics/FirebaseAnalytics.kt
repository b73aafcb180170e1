// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics, not served
// here): nothing is sent anywhere; each event is written to the Android log under the tag
// "FirebaseAnalytics".
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "event=$name params=$params")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
