// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served here): holds the
// minimum fetch interval that FirebaseRemoteConfig.fetchAndActivate honours.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    internal val minimumFetchIntervalInSeconds: Long
) {

    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 60 * 60L

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            minimumFetchIntervalInSeconds = duration
            return this
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
