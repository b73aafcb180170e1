// Stand-in for Realm Java's RealmQuery (Realm is served only as Android-native code, which cannot
// load on the JVM). Fields are read by reflection from the model classes' backing fields.
package io.realm

class RealmQuery<E> internal constructor(private val store: RealmStore, private val clazz: Class<E>) {
    private val conditions = ArrayList<(Any) -> Boolean>()

    fun equalTo(fieldName: String, value: String?): RealmQuery<E> = apply {
        conditions.add { RealmStore.fieldValue(it, fieldName) == value }
    }

    fun `in`(fieldName: String, values: Array<String>): RealmQuery<E> = apply {
        val set = values.toHashSet()
        conditions.add { RealmStore.fieldValue(it, fieldName) in set }
    }

    /** Live: the query runs again whenever the store has changed. */
    fun findAll(): RealmResults<E> {
        val conditions = conditions.toList()
        return RealmResults(store) { store.rows(clazz).filter { row -> conditions.all { it(row as Any) } } }
    }

    fun findFirst(): E? = findAll().firstOrNull()
}
