// Stand-in for Realm Java (served only as Android-native code, which cannot load on the JVM):
// the in-memory store shared by every Realm instance of one configuration. Objects with a
// @PrimaryKey live in one table per class; objects without one live only inside their owner.
package io.realm

import android.os.Handler
import android.os.Looper
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class RealmStore {
    private val lock = ReentrantLock()
    private val tables = HashMap<Class<*>, LinkedHashMap<Any?, Any>>()
    private val watches = CopyOnWriteArrayList<ChangeWatch>()
    private var depth = 0

    /** Grows on every write, so live results know when to run their query again. */
    @Volatile
    var version = 0L
        private set

    fun <T> read(block: () -> T): T = lock.withLock(block)

    @Suppress("UNCHECKED_CAST")
    fun <E> rows(clazz: Class<E>): List<E> = read {
        tables[clazz]?.values?.toList() as List<E>? ?: emptyList()
    }

    fun isStored(obj: Any): Boolean = read {
        val key = primaryKey(obj.javaClass)?.get(obj)
        tables[obj.javaClass]?.get(key) === obj
    }

    /** Runs a write transaction; listeners hear of it once the outermost one commits. */
    fun transaction(block: () -> Unit) = lock.withLock {
        depth++
        try {
            block()
        } finally {
            depth--
        }
        if (depth == 0) {
            version++
            for (watch in watches) {
                val changeSet = watch.update() ?: continue
                Handler(Looper.getMainLooper()).post { watch.deliver(changeSet) }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <E> copyOrUpdate(obj: E): E = lock.withLock {
        version++
        manage(obj as Any) as E
    }

    fun delete(rows: List<Any?>): Boolean = lock.withLock {
        version++
        var deleted = false
        for (row in rows) {
            if (row != null && isStored(row)) {
                tables[row.javaClass]?.remove(primaryKey(row.javaClass)?.get(row))
                deleted = true
            }
        }
        deleted
    }

    fun deleteAll() = lock.withLock {
        version++
        tables.clear()
    }

    /** Empties the store as a deleted file would; listeners start over from the empty state. */
    fun clear() = lock.withLock {
        deleteAll()
        watches.forEach { it.rebase() }
    }

    fun watch(watch: ChangeWatch) = lock.withLock {
        watch.rebase()
        watches.add(watch)
    }

    /** Without a listener, removes every one the owner has. */
    fun unwatch(owner: Any, listener: Any?) {
        watches.removeIf { it.owner === owner && (listener == null || it.listener === listener) }
    }

    /** Stored objects are updated in place, so everyone holding one sees the new values. */
    private fun manage(obj: Any): Any {
        val pk = primaryKey(obj.javaClass) ?: return copy(obj, null)
        val table = tables.getOrPut(obj.javaClass) { LinkedHashMap() }
        val key = pk.get(obj)
        val stored = table[key]
        if (stored === obj) return obj
        return copy(obj, stored).also { table[key] = it }
    }

    private fun copy(src: Any, into: Any?): Any {
        val dst = into ?: src.javaClass.getDeclaredConstructor().newInstance()
        (dst as? RealmObject)?.realmStore = this
        for (field in fields(src.javaClass)) {
            field.set(dst, managedValue(field.get(src), field.get(dst)))
        }
        return dst
    }

    @Suppress("UNCHECKED_CAST")
    private fun managedValue(value: Any?, current: Any?): Any? = when (value) {
        is RealmList<*> -> {
            val items = value.map { managedValue(it, null) }
            val list = (current as? RealmList<Any?>)?.takeIf { it !== value } ?: RealmList()
            list.clear()
            list.addAll(items)
            list.realmStore = this
            list
        }
        is RealmModel -> manage(value)
        else -> value
    }

    companion object {
        private val stores = ConcurrentHashMap<String, RealmStore>()
        private val fieldCache = ConcurrentHashMap<Class<*>, List<Field>>()

        fun of(name: String): RealmStore = stores.getOrPut(name) { RealmStore() }

        /** The stored fields: instance fields of the model class and its superclasses. */
        fun fields(cls: Class<*>): List<Field> = fieldCache.getOrPut(cls) {
            generateSequence(cls) { it.superclass }
                .takeWhile { it != RealmObject::class.java && it != Any::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
                .onEach { it.isAccessible = true }
                .toList()
        }

        fun primaryKey(cls: Class<*>): Field? =
            fields(cls).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

        fun fieldValue(obj: Any, name: String): Any? {
            val field = fields(obj.javaClass).firstOrNull { it.name == name }
                ?: throw IllegalArgumentException("Field '$name' does not exist in ${obj.javaClass.simpleName}")
            return field.get(obj)
        }

        /** A row is known by its primary key; an object without one by itself. */
        fun keyOf(row: Any?): Any? = row?.let { primaryKey(it.javaClass)?.get(it) } ?: row

        /** The field values, nested objects and lists included, to tell later whether a row changed. */
        fun snapshot(value: Any?): Any? = when (value) {
            is RealmList<*> -> value.map { snapshot(it) }
            is RealmModel -> fields(value.javaClass).map { snapshot(it.get(value)) }
            else -> value
        }
    }
}

/** One registered listener with the rows it saw last. */
internal class ChangeWatch(
    val owner: Any,
    val listener: Any,
    private val rows: () -> List<Any?>,
    val deliver: (OrderedCollectionChangeSet) -> Unit
) {
    private var keys: List<Any?> = emptyList()
    private var snapshots: List<Any?> = emptyList()

    fun rebase() {
        val now = rows()
        keys = now.map(RealmStore::keyOf)
        snapshots = now.map(RealmStore::snapshot)
    }

    /** Compares the rows now with the rows last seen; null when nothing changed. */
    fun update(): OrderedCollectionChangeSet? {
        val now = rows()
        val newKeys = now.map(RealmStore::keyOf)
        val newSnapshots = now.map(RealmStore::snapshot)
        val oldIndex = HashMap<Any?, Int>()
        keys.forEachIndexed { i, key -> oldIndex[key] = i }
        val newKeySet = newKeys.toHashSet()

        val deletions = keys.indices.filter { keys[it] !in newKeySet }
        val insertions = newKeys.indices.filter { newKeys[it] !in oldIndex }
        val changes = newKeys.indices.filter { i ->
            oldIndex[newKeys[i]]?.let { snapshots[it] != newSnapshots[i] } ?: false
        }
        keys = newKeys
        snapshots = newSnapshots
        if (deletions.isEmpty() && insertions.isEmpty() && changes.isEmpty()) return null
        return OrderedCollectionChangeSet(deletions.toIntArray(), insertions.toIntArray(), changes.toIntArray())
    }
}
