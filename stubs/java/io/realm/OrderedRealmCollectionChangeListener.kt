// Stand-in for Realm Java's OrderedRealmCollectionChangeListener (Realm is served only as
// Android-native code, which cannot load on the JVM).
package io.realm

fun interface OrderedRealmCollectionChangeListener<in T> {
    fun onChange(t: T, changeSet: OrderedCollectionChangeSet)
}
