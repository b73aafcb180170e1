// Stand-in for Realm Java's FieldAttribute (Realm is served only as Android-native code, which
// cannot load on the JVM).
package io.realm

enum class FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
