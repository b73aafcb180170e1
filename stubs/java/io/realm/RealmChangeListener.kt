// Stand-in for Realm Java's RealmChangeListener (Realm is served only as Android-native code,
// which cannot load on the JVM).
package io.realm

fun interface RealmChangeListener<in T> {
    fun onChange(t: T)
}
