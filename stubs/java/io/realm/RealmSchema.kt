// Stand-in for Realm Java's RealmSchema (Realm is served only as Android-native code, which cannot
// load on the JVM). Only records class names: the in-memory store needs no schema.
package io.realm

class RealmSchema internal constructor() {
    private val classes = HashMap<String, RealmObjectSchema>()

    fun create(className: String): RealmObjectSchema = RealmObjectSchema().also { classes[className] = it }

    fun get(className: String): RealmObjectSchema? = classes[className]
}
