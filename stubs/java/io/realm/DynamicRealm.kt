// Stand-in for Realm Java's DynamicRealm (Realm is served only as Android-native code, which cannot
// load on the JVM): the schema handle a migration receives.
package io.realm

class DynamicRealm internal constructor() {
    val schema = RealmSchema()
}
