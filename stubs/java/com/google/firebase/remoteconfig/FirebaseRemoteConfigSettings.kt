// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served here). The app
// only sets a zero minimum fetch interval, which the stand-in FirebaseRemoteConfig always acts on
// (every fetch reads the server's values), so nothing needs to be kept.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {

    class Builder {
        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = this

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}
