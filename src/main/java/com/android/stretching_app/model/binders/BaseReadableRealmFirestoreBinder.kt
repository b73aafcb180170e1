/*
 * Keeps a local Realm table in step with one Firestore collection. Building an instance starts a
 * snapshot listener whose change sets are applied in an async Realm transaction: new and changed
 * documents are upserted only when their content differs from the stored copy, changed documents
 * rejected by filterObjects are removed, and deleted documents are removed by id.
 * loadAllFromFirestore runs a one-shot fetch that successFromFirestoreLoading saves the same way.
 * Subclasses supply id extraction and may override the query, filter and deletion hooks.
 */
package com.android.stretching_app.model.binders

import com.android.stretching_app.model.dto.Profile
import com.android.stretching_app.utils.FirestoreChangeSet
import com.android.stretching_app.utils.asSingle
import com.android.stretching_app.utils.listenerObservable
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmObject
import timber.log.Timber

/**
 * R is the Realm entity and F the Firestore document class; every Realm lookup here matches a
 * field named "id" against the string ids the subclass extracts.
 */
abstract class BaseReadableRealmFirestoreBinder<R : RealmObject, F>(
    internal val collectionName: String,
    internal val firebaseClass: Class<F>,
    internal val realmClass: Class<R>,
    internal val mapper: RealmFirestoreMapper<R, F>
) {

    internal val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Each instance opens its own listener as soon as it is built, so no separate start call is
     * needed.
     */
    init {
        bindCollections()
    }

    private fun getFirebaseUserId(): String? {
        return FirebaseAuth.getInstance().currentUser?.uid
    }

    private fun bindCollections() {
        val ref = firestore.collection(collectionName)
        // Errors are only logged, and an error ends the stream, so no later updates arrive for
        // this instance.
        ref.listenerObservable<F>(firebaseClass).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribeBy(onNext = {
                onFirestoreUpdated(it)
            }, onError = {
                Timber.e(it)
            }
            )

    }

    private fun onFirestoreUpdated(changeSet: FirestoreChangeSet<F>?) {
        changeSet?.let {
            Timber.tag("firestore_changes")
                .d("onFirestoreUpdated cn=$collectionName thread=${Thread.currentThread().name},\nchanges=${it.changes.size}\n" +
                        "additions=${it.additions.size}\ndeletions=${it.deletions.size}")

            // The whole change set runs as one transaction, so additions, changes and deletions
            // land together.
            inRealmTransaction { realm ->
                // 1) update additions
                val allAdditions = it.additions.filter {

                    // An addition is written only when isContentTheNotSame reports that it differs
                    // from the row with the same id.
                    val obj = realm.where(realmClass).equalTo("id", getIdFromFirebaseObj(it)).findFirst()
                    isContentTheNotSame(obj, it)
                }
                val validAdditionsFiltered = allAdditions.filterObjects()
                Timber.tag("firestore_changes").d("cn=$collectionName additions not the same content: allCount=${allAdditions.size}, filteredCount=${validAdditionsFiltered.size}")

                realm.copyToRealmOrUpdate(validAdditionsFiltered.map(mapper::fromFirestoreObject))

                // 2) update changes
                val allChanges = it.changes.filter { changedFirebaseObj ->
                    val realmObj = realm.where(realmClass).equalTo("id", getIdFromFirebaseObj(changedFirebaseObj)).findFirst()
                    isContentTheNotSame(realmObj, changedFirebaseObj)
                }
                val validChangesFiltered = allChanges.filterObjects()
                // Ids of changed documents that filterObjects rejects are removed locally; with
                // changed ids a, b and c where only a passes, b and c are deleted and a is
                // upserted.
                val idsToDelete = allChanges.map { obj -> getIdFromFirebaseObj(obj) }.toMutableList()
                idsToDelete.removeAll(validChangesFiltered.map { getIdFromFirebaseObj(it) })
                realm.deleteOldChangedObjects(idsToDelete)
                Timber.tag("firestore_changes").d("cn=$collectionName changes not the same content: allCount=${allChanges.size}, " +
                        " filteredCount=${validChangesFiltered.size}, deletetingCount=${idsToDelete.size}")
                realm.copyToRealmOrUpdate(validChangesFiltered.map(mapper::fromFirestoreObject))

                // 3) delete deletions
                realm.where(realmClass).`in`("id", it.deletions.map(::getIdFromFirebaseObj).toTypedArray()).findAll()
                    .deleteAllFromRealm()
            }
        }
    }

    /**
     * Hook for how rejected changed objects are removed; by default it does the same as
     * deleteOldObjects.
     */
    protected open fun Realm.deleteOldChangedObjects(deletingIds: List<String>) {
        deleteOldObjects(deletingIds)
    }

    abstract fun getIdFromFirebaseObj(obj: F): String
    abstract fun getIdFromRealmObj(obj: R): String

    /**
     * For Profile documents only the signed-in user's profile can count as changed; any other
     * profile returns false and is skipped, and with no signed-in user every profile is skipped.
     */
    internal fun isContentTheNotSame(realmObj: R?, firebaseObj: F): Boolean {
        val result = !mapper.isContentTheSame(realmObj, firebaseObj)

        return if (firebaseObj is Profile) {
            if (firebaseObj.id == getFirebaseUserId()) {
                result
            } else {
                false
            }
        } else {
            result
        }
    }

    /**
     * The body runs on Realm's background transaction thread, not the caller's.
     */
    private fun inRealmTransaction(body: (Realm) -> Unit) {
        Realm.getDefaultInstance().use {
            it.executeTransactionAsync(Realm.Transaction {
                body(it)
            })
        }
    }

    fun loadAllFromFirestore() {

        Timber.d("loadAllFromFirestore cn=$collectionName")
        // The emitted value is ignored; it only gives flatMap a place to start the fetch on the io
        // scheduler.
        Single.just("name")
            .subscribeOn(Schedulers.io())
            .flatMap {
                val ref = firestore.collection(collectionName)

                val firebaseQuery = ref.firebaseQuery()

                val task = firebaseQuery.get()

                val single = task.asSingle<F>(firebaseClass).subscribeOn(Schedulers.io())

                // Saving runs in doOnSuccess, before observeOn, so the Realm write stays off the
                // main thread.
                single.doOnSuccess {
                    successFromFirestoreLoading(it)
                }.observeOn(AndroidSchedulers.mainThread())

            }
            .subscribeBy(onError = {
                it.printStackTrace()
                Timber.e(it)
            })
    }

    /**
     * Writes synchronously on the calling thread with its own Realm instance, and skips the
     * Profile rule of isContentTheNotSame.
     */
    internal fun successFromFirestoreLoading(list: List<F>) {
        Realm.getDefaultInstance().use {
            val toSave = arrayListOf<R>()
            val validOnesFiltered = list.filterObjects()
            for (f in validOnesFiltered) {

                val obj = it.where(realmClass).equalTo("id", getIdFromFirebaseObj(f)).findFirst()

                if (obj == null || !mapper.isContentTheSame(obj, f)) {
                    toSave.add(mapper.fromFirestoreObject(f))
                }
            }

            it.executeTransaction {

                // Every fetched id that filterObjects rejects is deleted, whatever its content.
                val idsToDelete = list.map { obj -> getIdFromFirebaseObj(obj) }.toMutableList()
                idsToDelete.removeAll(validOnesFiltered.map { getIdFromFirebaseObj(it) })
                it.deleteOldObjects(idsToDelete)

                if (toSave.isNotEmpty()) {
                    it.copyToRealmOrUpdate(toSave)
                }

                Timber.d("successFromFirestoreLoading cn=$collectionName: allCount=${toSave.size}, deletingCount=${idsToDelete.size}")
            }

        }
    }

    /**
     * Hook for removing rows by id; the default deletes every row whose id is in the list.
     */
    protected open fun Realm.deleteOldObjects(deletingIds: List<String>) {
        where(realmClass).`in`("id", deletingIds.toTypedArray()).findAll().deleteAllFromRealm()
    }

    /**
     * Hook for narrowing the one-shot fetch; by default the whole collection is read.
     */
    protected open fun Query.firebaseQuery(): Query = this

    /**
     * By default this keeps every object.
     */
    protected open fun List<F>.filterObjects(): List<F> = this
}
