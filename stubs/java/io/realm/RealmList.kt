// Stand-in for Realm Java's RealmList (Realm is served only as Android-native code, which cannot
// load on the JVM). A plain list; a stored object's list is updated in place by the store.
package io.realm

class RealmList<E> : ArrayList<E>(), OrderedRealmCollection<E> {
    /** The store keeping this list; null while the list is unmanaged. */
    internal var realmStore: RealmStore? = null

    /** Ascending by the field; live like query results. */
    fun sort(fieldName: String): RealmResults<E> = RealmResults(realmStore) {
        sortedWith(compareBy { RealmStore.fieldValue(it as Any, fieldName) as Comparable<*>? })
    }

    /** Told, on the main thread, after each commit that changes this list or its objects. */
    fun addChangeListener(listener: RealmChangeListener<RealmList<E>>) {
        val store = realmStore ?: throw IllegalStateException("Only managed lists can be observed.")
        store.watch(ChangeWatch(this, listener, { toList() }) { listener.onChange(this) })
    }

    fun removeChangeListener(listener: RealmChangeListener<RealmList<E>>) {
        realmStore?.unwatch(this, listener)
    }
}
