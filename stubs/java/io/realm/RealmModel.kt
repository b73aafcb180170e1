// Stand-in for Realm Java's RealmModel (Realm is served only as Android-native code, which cannot
// load on the JVM): the marker of classes Realm can store.
package io.realm

interface RealmModel
