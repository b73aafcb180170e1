// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig, not
// served here). The server's side is the file remote_config.json on the class path (key -> value;
// a JSON object or array value is kept as its JSON text). fetchAndActivate reads it every time (the
// app sets a zero minimum fetch interval, so no fetch is served from a cache) and makes those
// values the active ones.
// Until the first activation every key is missing: getBoolean gives false, getLong 0, getString "".
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.InputStreamReader

class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var active: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /**
     * The result is true when the activated values differ from those active before.
     */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val values = readServerValues()
        val changed = values != active
        active = values
        return Tasks.forResult(changed)
    }

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = active.mapValues { entry -> FirebaseRemoteConfigValue { entry.value } }

    fun getBoolean(key: String): Boolean = active[key].toBoolean()

    fun getLong(key: String): Long = active[key]?.toLongOrNull() ?: 0L

    fun getString(key: String): String = active[key] ?: ""

    private fun readServerValues(): Map<String, String> {
        val stream = FirebaseRemoteConfig::class.java.classLoader!!.getResourceAsStream("remote_config.json")
        val json = InputStreamReader(stream, Charsets.UTF_8).use { Gson().fromJson(it, JsonObject::class.java) }
        return json.entrySet().associate { (key, value) ->
            key to if (value.isJsonPrimitive) value.asString else value.toString()
        }
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
