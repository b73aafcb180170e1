// Stand-in for Realm Java's RealmConfiguration (Realm is served only as Android-native code,
// which cannot load on the JVM). The store is in memory and always starts at the current schema,
// so it never has an old schema to upgrade: the schema version and the migration are not kept.
package io.realm

class RealmConfiguration private constructor(internal val name: String) {
    class Builder {
        fun schemaVersion(schemaVersion: Long): Builder = this

        fun migration(migration: RealmMigration): Builder = this

        fun build(): RealmConfiguration = RealmConfiguration("default.realm")
    }
}
