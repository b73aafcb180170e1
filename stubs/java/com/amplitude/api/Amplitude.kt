// Stand-in for the Amplitude Android SDK (com.amplitude.api, not served here): the one client the
// app logs its events to. Events are written to the Android log, with the user they belong to.
package com.amplitude.api

object Amplitude {

    private val instance = AmplitudeClient()

    @JvmStatic
    fun getInstance(): AmplitudeClient = instance
}
