// Stand-in for Realm Java's RealmConfiguration (Realm is served only as Android-native code,
// which cannot load on the JVM). The store is in memory and always starts at the configured
// schema version, so the migration is kept but never has an old schema to upgrade.
package io.realm

class RealmConfiguration private constructor(
    internal val name: String,
    val schemaVersion: Long,
    val migration: RealmMigration?
) {
    class Builder {
        private var schemaVersion = 0L
        private var migration: RealmMigration? = null

        fun schemaVersion(schemaVersion: Long): Builder = apply { this.schemaVersion = schemaVersion }

        fun migration(migration: RealmMigration): Builder = apply { this.migration = migration }

        fun build(): RealmConfiguration = RealmConfiguration("default.realm", schemaVersion, migration)
    }
}
