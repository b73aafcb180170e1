// Stand-in for Realm Java's Realm (served only as Android-native code, which cannot load on the
// JVM). Every instance of one configuration works on the same in-memory store (RealmStore).
package io.realm

import android.content.Context
import java.io.Closeable

class Realm private constructor(configuration: RealmConfiguration) : Closeable {
    private val store = RealmStore.of(configuration.name)

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(store, clazz)

    fun executeTransaction(transaction: Transaction) {
        store.transaction { transaction.execute(this) }
    }

    /** Runs on the calling thread; the store's lock keeps writers apart. */
    fun executeTransactionAsync(transaction: Transaction) {
        executeTransaction(transaction)
    }

    fun <E : RealmModel> copyToRealmOrUpdate(obj: E): E = store.copyOrUpdate(obj)

    fun <E : RealmModel> copyToRealmOrUpdate(objects: Iterable<E>): List<E> =
        objects.map { store.copyOrUpdate(it) }

    fun deleteAll() {
        store.deleteAll()
    }

    /** Nothing to release: the store lives in memory. */
    override fun close() {
    }

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    companion object {
        @Volatile
        private var defaultConfiguration: RealmConfiguration? = null

        fun init(context: Context) {
            defaultConfiguration = RealmConfiguration.Builder().build()
        }

        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        fun getDefaultInstance(): Realm =
            Realm(defaultConfiguration ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method."))

        /** Empties the configuration's store (configurations share a store by file name). */
        fun deleteRealm(configuration: RealmConfiguration): Boolean {
            RealmStore.of(configuration.name).clear()
            return true
        }
    }
}
