// Stand-in for Realm Java's OrderedRealmCollection (Realm is served only as Android-native code,
// which cannot load on the JVM): what RealmResults and RealmList have in common.
package io.realm

interface OrderedRealmCollection<E> : List<E>
