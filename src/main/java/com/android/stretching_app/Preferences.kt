/*
 * Wraps a SharedPreferences instance as typed properties, one key per property, and each read
 * falls back to a fixed default when its key is absent. Every setter writes through edit() and
 * apply(), so the in-memory value changes at once while the disk write happens in the background.
 * The subscription flag also notifies callbacks registered on this instance, and clear() wipes
 * every stored key.
 */
package com.android.stretching_app

import android.content.SharedPreferences
import com.android.stretching_app.enums.InstallType

@Suppress("PrivatePropertyName")
class Preferences(private val preferences: SharedPreferences) {

    /**
     * Each value is stored under one of these key strings; changing a key leaves existing stored
     * values unreachable, and the getter then returns its default.
     */
    companion object {
        private const val IS_ORGANIC_INSTALL = "is_organic_install"
        private const val IS_ONBOARDING_PASSED = "is_onboarding_passed"
        private const val PLAN_SAVED = "plan_saved"
        private const val SUBSCRIPTION_BOUGHT = "subscription_bought"
        private const val LAST_LAUNCH_APP_TIME = "last_launch_app_time"
        private const val QUANTITY_ACTIVE_DAYS = "quantity_active_days"
        private const val TOTAL_TIME_ACTIVE_APP = "total_time_active_app"
        private const val INSTALL_TYPE = "install_type"
        private const val TRIAL_STARTED_MILLIS = "trial_started_millis"
        private const val TRIAL_TO_PURCHASE_LOGGED = "trial_to_purchase_logged"
        private const val ADAPTY_IDENTIFIED = "adapty_identited"
    }

    /**
     * An absent key reads as true, unlike the other flags, which default to false.
     */
    var isOrganicInstall: Boolean
        get() = preferences.getBoolean(IS_ORGANIC_INSTALL, true)
        set(value) {
            preferences.edit().putBoolean(IS_ORGANIC_INSTALL, value).apply()
        }

    var isOnboardingPassed: Boolean
        get() = preferences.getBoolean(IS_ONBOARDING_PASSED, false)
        set(value) {
            preferences.edit().putBoolean(IS_ONBOARDING_PASSED, value).apply()
        }

    var planSaved: Boolean
        get() = preferences.getBoolean(PLAN_SAVED, false)
        set(value) {
            preferences.edit().putBoolean(PLAN_SAVED, value).apply()
        }

    var subscriptionBought: Boolean
        get() = preferences.getBoolean(SUBSCRIPTION_BOUGHT, false)
        set(value) {
            // Callbacks fire only when the new value differs from the stored one, and they run
            // before the write, so a callback that reads subscriptionBought still sees the old
            // value. For example, with false stored, setting true calls each listener with true,
            // while setting true again calls none.
            if ((subscriptionBought && !value) || (!subscriptionBought && value)) {
                subscriptionsStateListeners.forEach { it.invoke(value) }
            }
            preferences.edit().putBoolean(SUBSCRIPTION_BOUGHT, value).apply()
        }
    /**
     * Callbacks live only in memory for this instance, run in registration order and are never
     * removed.
     */
    private val subscriptionsStateListeners = mutableListOf<(Boolean) -> Unit>()
    fun setOnSubscriptionsStateListener(action: (Boolean) -> Unit) {
        subscriptionsStateListeners.add(action)
    }

    var lastLaunchAppTime: Long
        get() = preferences.getLong(LAST_LAUNCH_APP_TIME, 0L)
        set(value) {
            preferences.edit().putLong(LAST_LAUNCH_APP_TIME, value).apply()
        }

    var quantityActiveDays: Int
        get() = preferences.getInt(QUANTITY_ACTIVE_DAYS, 0)
        set(value) {
            preferences.edit().putInt(QUANTITY_ACTIVE_DAYS, value).apply()
        }

    var totalTimeActiveApp: Long
        get() = preferences.getLong(TOTAL_TIME_ACTIVE_APP, 0)
        set(value) {
            preferences.edit().putLong(TOTAL_TIME_ACTIVE_APP, value).apply()
        }

    /**
     * A missing key is read as an empty string before the InstallType lookup; setting null passes
     * null to putString, which removes the key.
     */
    var installType: InstallType?
        get() = InstallType[preferences.getString(INSTALL_TYPE, "").orEmpty()]
        set(value) {
            preferences.edit().putString(INSTALL_TYPE, value?.key).apply()
        }
    var trialStartedMillis: Long
        get() = preferences.getLong(TRIAL_STARTED_MILLIS, 0)
        set(value) {
            preferences.edit().putLong(TRIAL_STARTED_MILLIS, value).apply()
        }

    var trialToPurchaseLogged: Boolean
        get() = preferences.getBoolean(TRIAL_TO_PURCHASE_LOGGED, false)
        set(value) {
            preferences.edit().putBoolean(TRIAL_TO_PURCHASE_LOGGED, value).apply()
        }

    var adaptyIdentified: Boolean
        get() = preferences.getBoolean(ADAPTY_IDENTIFIED, false)
        set(value) {
            preferences.edit().putBoolean(ADAPTY_IDENTIFIED, value).apply()
        }

    /**
     * Removes every key, so all getters return their defaults afterwards (isOrganicInstall goes
     * back to true); registered subscription callbacks stay and are not called.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }
}
