// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (not served here): one active
// value, read as text.
package com.google.firebase.remoteconfig

fun interface FirebaseRemoteConfigValue {
    fun asString(): String
}
