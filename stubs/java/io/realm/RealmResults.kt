// Stand-in for Realm Java's RealmResults (Realm is served only as Android-native code, which cannot
// load on the JVM). A live list: it runs its query again when the store has changed since.
package io.realm

class RealmResults<E> internal constructor(
    private val store: RealmStore?,
    private val query: () -> List<E>
) : AbstractList<E>(), OrderedRealmCollection<E> {

    private class Rows<E>(val version: Long, val list: List<E>)

    @Volatile
    private var rows: Rows<E>? = null

    private fun current(): List<E> {
        val version = store?.version ?: 0L
        rows?.takeIf { it.version == version }?.let { return it.list }
        return Rows(version, fresh()).also { rows = it }.list
    }

    private fun fresh(): List<E> = store?.read(query) ?: query()

    override val size: Int
        get() = current().size

    override fun get(index: Int): E = current()[index]

    fun deleteAllFromRealm(): Boolean = store?.delete(current()) ?: false

    /** Told, on the main thread, after each commit that changes these results. */
    fun addChangeListener(listener: OrderedRealmCollectionChangeListener<RealmResults<E>>) {
        watch(listener) { listener.onChange(this, it) }
    }

    fun addChangeListener(listener: RealmChangeListener<RealmResults<E>>) {
        watch(listener) { listener.onChange(this) }
    }

    fun removeChangeListener(listener: RealmChangeListener<RealmResults<E>>) {
        store?.unwatch(this, listener)
    }

    fun removeAllChangeListeners() {
        store?.unwatch(this, null)
    }

    private fun watch(listener: Any, deliver: (OrderedCollectionChangeSet) -> Unit) {
        val store = store ?: throw IllegalStateException("Only managed results can be observed.")
        store.watch(ChangeWatch(this, listener, ::fresh, deliver))
    }
}
