package com.android.stretching_app.analytics

import android.content.Context
import android.os.Bundle
import com.android.stretching_app.Preferences
import com.android.stretching_app.enums.InstallType
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import timber.log.Timber

/**
 * Starts AppsFlyer tracking and stores the install type ("Organic" / "Non-organic") that AppsFlyer
 * reports in the af_status field of its conversion data.
 */
class AppsflyerAnalyticsImpl(
    private val context: Context,
    private val preferences: Preferences
) : IAnalytics {

    init {
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                InstallType[conversionData?.get("af_status")?.toString().orEmpty()]?.let {
                    preferences.installType = it
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Timber.e("onConversionDataFail: $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Timber.e("onAttributionFailure: $errorMessage")
            }
        }, context)
        AppsFlyerLib.getInstance().startTracking(context)
    }

    @Suppress("DEPRECATION")
    override fun logEvent(name: String, params: Bundle?) {
        val values = HashMap<String, Any>()
        if (params != null) {
            for (key in params.keySet()) {
                params.get(key)?.let { values[key] = it }
            }
        }
        AppsFlyerLib.getInstance().trackEvent(context, name, values)
    }

    companion object {
        private const val APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
    }
}
