/*
 * Holds an application Context and Preferences, which are set by field injection through
 * App.appComponent.
 */
package com.android.stretching_app.utils

import android.content.Context

import com.android.stretching_app.App
import com.android.stretching_app.Preferences

import javax.inject.Inject

class UtilityWrapper() {

    @Inject
    lateinit var applicationContext: Context
    @Inject
    lateinit var preferences: Preferences

    /**
     * Injection runs during construction, so both lateinit fields are set before any caller can
     * read them.
     */
    init {
        App.appComponent.inject(this)
    }

}
