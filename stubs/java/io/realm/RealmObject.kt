// Stand-in for Realm Java's RealmObject (Realm is served only as Android-native code, which cannot
// load on the JVM). Objects read from the store are the stored instances themselves, so they are live.
package io.realm

abstract class RealmObject : RealmModel {
    /** The store keeping this object; null while the object is unmanaged. */
    internal var realmStore: RealmStore? = null

    companion object {
        /** Told, on the main thread, after each commit that changes the object (or deletes it). */
        fun <E : RealmModel> addChangeListener(obj: E, listener: RealmChangeListener<E>) {
            val store = (obj as RealmObject).realmStore
                ?: throw IllegalArgumentException("Only managed objects can be observed.")
            val rows = { if (RealmStore.primaryKey(obj.javaClass) == null || store.isStored(obj)) listOf(obj) else emptyList() }
            store.watch(ChangeWatch(obj, listener, rows) { listener.onChange(obj) })
        }
    }
}
