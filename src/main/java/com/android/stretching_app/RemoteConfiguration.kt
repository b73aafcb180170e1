/*
 * Holds the app-wide Firebase Remote Config client and exposes its values as typed read-only
 * properties. initialize() first applies settings with a zero minimum fetch interval, and only
 * after that succeeds does it fetch and activate the remote values. Until activation finishes, the
 * getters return the client's default values. Each getter reads the client on every access, so
 * values change as soon as activation completes.
 */
package com.android.stretching_app

import com.android.stretching_app.model.SubsInfoGetMyPlan
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import timber.log.Timber

object RemoteConfiguration {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Created on the first access of subsInfoGetMyPlan and reused after that.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    fun initialize() {
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        )
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("setConfigSettings -> success")
                    // The fetch waits for the settings to apply, so the zero fetch interval is in
                    // effect; if applying the settings fails, no fetch is attempted and values
                    // stay at their defaults.
                    fetchAndActivateRemoteConfig()
                } else {
                    Timber.d("setConfigSettings -> exception: ${task.exception?.printStackTrace()}")
                }
            }
    }

    /**
     * onSuccess defaults to a no-op and runs only when the task succeeds; failures are only
     * logged.
     */
    private fun fetchAndActivateRemoteConfig(
        onSuccess: () -> Unit = {}
    ) {
        Timber.d("fetchAndActivateRemoteConfig -> start")
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The task result is true when newly fetched values were activated and false
                    // when the active values were already current.
                    Timber.d("fetchAndActivateRemoteConfig -> configParamsUpdated: ${task.result}")
                    Timber.d("fetchAndActivateRemoteConfig -> configs: ${
                        remoteConfig.all.map { "${it.key}:${it.value?.asString()}" }
                    }")
                    onSuccess()
                } else {
                    Timber.d("fetchAndActivateRemoteConfig -> exception: ${task.exception?.printStackTrace()}")
                }
            }
    }

    val videoSoundEnabled: Boolean
        get() = remoteConfig.getBoolean(F_VIDEO_SOUND_ENABLED)

    val freeDaysCount: Long
        get() = remoteConfig.getLong(F_FREE_DAYS_COUNT)

    val psMainBtnsShowingDelayInSeconds: Long
        get() = remoteConfig.getLong(F_PS_MAIN_BTNS_SHOWING_DELAY)
    val psSpecOfferBtnsShowingDelayInSeconds: Long
        get() = remoteConfig.getLong(F_PS_SPEC_OFFER_BTNS_SHOWING_DELAY)
    val psSpecGiftBtnsShowingDelayInSeconds: Long
        get() = remoteConfig.getLong(F_PS_SPEC_GIFT_BTNS_SHOWING_DELAY)
    val psWelcomeBackBtnsShowingDelayInSeconds: Long
        get() = remoteConfig.getLong(F_PS_WELCOME_BACK_BTNS_SHOWING_DELAY)

    val psGetMyPlanBtnCloseVisibility: Boolean
        get() = remoteConfig.getBoolean(F_PS_GET_MY_PLAN_BTN_CLOSE_VISIBILITY)

    val storeApproved: Boolean
        get() = remoteConfig.getBoolean(F_STORE_APPROVED)

    /**
     * Parses the JSON string on every access; if parsing throws, the stack trace is printed and
     * null is returned, so callers must handle null.
     */
    val subsInfoGetMyPlan: SubsInfoGetMyPlan?
        get() = try {
            gson.fromJson(
                remoteConfig.getString(F_SUBS_INFO_GET_MY_PLAN),
                SubsInfoGetMyPlan::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * These are the Remote Config parameter keys, and each must match a key defined for the
     * project; F_SUBS_INFO_GET_MY_PLAN maps to a differently worded key.
     */
    private const val F_VIDEO_SOUND_ENABLED = "video_sound_enabled"
    private const val F_FREE_DAYS_COUNT = "free_days_count"
    private const val F_PS_MAIN_BTNS_SHOWING_DELAY = "ps_main_btns_showing_delay"
    private const val F_PS_SPEC_OFFER_BTNS_SHOWING_DELAY = "ps_spec_offer_btns_showing_delay"
    private const val F_PS_SPEC_GIFT_BTNS_SHOWING_DELAY = "ps_spec_gift_btns_showing_delay"
    private const val F_PS_WELCOME_BACK_BTNS_SHOWING_DELAY = "ps_welcome_back_btns_showing_delay"
    private const val F_PS_GET_MY_PLAN_BTN_CLOSE_VISIBILITY = "ps_get_my_plan_btn_close_visibility"
    private const val F_STORE_APPROVED = "store_approved"
    private const val F_SUBS_INFO_GET_MY_PLAN = "subs_content_get_my_plan"
}
