// Stand-in for Realm Java's RealmMigration (Realm is served only as Android-native code, which
// cannot load on the JVM). The in-memory store never holds an older schema, so it never migrates.
package io.realm

interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}
