/*
 * Keeps a Realm collection and a Firestore collection in step in both directions. A change
 * listener on the watched Realm results turns each local insertion, change and deletion into a
 * Firestore write or delete. loadAllFromFirestore pulls the current user's documents and saves
 * those that differ into Realm. The shouldUpdateFirestore flag, shared by the listener and the
 * loading path, pauses uploads during that save, and resumeAfterNextChange lets the listener turn
 * uploads back on once the save has been seen. Subclasses supply id extraction and may narrow
 * realmQuery.
 */
package com.android.stretching_app.model.binders

import com.android.stretching_app.utils.asSingle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import timber.log.Timber

abstract class BaseWritableFirestoreBinder<R : RealmObject, F : Any>(
    private val collectionName: String,
    private val firebaseClass: Class<F>,
    private val realmClass: Class<R>,
    private val mapper: RealmFirestoreMapper<R, F>,
    private val userIdFieldName: String = "userId"
) {
    private lateinit var realmObjects: RealmResults<R>
    /**
     * Ids of realmObjects in collection order as of the last notification. Deletion indices point
     * into the old order, so they can only be turned into ids through this list.
     */
    private val realmObjectsIds = mutableListOf<String>()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * Flipped on the I/O thread by the Firestore load and read in the Realm listener; while false,
     * local changes are not uploaded.
     */
    @Volatile
    var shouldUpdateFirestore: Boolean = true
    /**
     * Set while records loaded from Firestore are saved: the listener resumes uploads once it has
     * seen that save, so the records are not pushed straight back.
     */
    @Volatile
    private var resumeAfterNextChange = false
    /**
     * Default instance opened on the constructing thread; realmQuery, and through it the watched
     * results and pushAllToFirebase, use it.
     */
    val realm = Realm.getDefaultInstance()

    private val realmListener: OrderedRealmCollectionChangeListener<RealmResults<R>> =
        OrderedRealmCollectionChangeListener { result, changeSet ->
            var deletionsIds = changeSet.deletions.map { realmObjectsIds[it] }
            val insertions = changeSet.insertions.toList().mapNotNull { result[it] }

            val insertionIds = insertions.map { getIdFromRealmObj(it) }
            // An id both deleted and inserted in one change set is not deleted in Firestore. For
            // example, with old ids [a, b, c], deletion index 1 gives b, and if b is also inserted
            // only the set is sent.
            val deletionWithoutInsertions = deletionsIds.filterNot { insertionIds.contains(it) }
            deletionsIds = deletionWithoutInsertions

            val changes = changeSet.changes.toList().mapNotNull { result[it] }

            realmObjectsIds.clear()
            realmObjectsIds.addAll(result.map { getIdFromRealmObj(it) })
            Timber.tag("BaseWritableFirestore")
                .d(
                    "collectionName=$collectionName" +
                            "   shouldUpdateFirestore=$shouldUpdateFirestore" +
                            " deletionsIds=${deletionsIds.size} "
                )

            if (shouldUpdateFirestore) {
                updateInFirestore(deletionsIds, insertions, changes)
            } else if (resumeAfterNextChange) {
                resumeAfterNextChange = false
                subscribeRealm()
            }
        }

    /**
     * Runs after realm and realmListener are initialised because they are declared above it;
     * bindCollections must come first since realmObjects is lateinit.
     */
    init {
        Timber.d("init cn=$collectionName")
        bindCollections()
        realmObjectsIds.clear()
        realmObjectsIds.addAll(realmObjects.map { getIdFromRealmObj(it) })
    }

    open fun shouldUploadAllRealmToFirestore() = false

    abstract fun getIdFromFirebaseObj(obj: F): String
    abstract fun getIdFromRealmObj(obj: R): String

    fun subscribeRealm() {
        Timber.d("subscribeRealm cn=$collectionName")
        shouldUpdateFirestore = true
    }

    fun unsubscribeRealm() {
        Timber.d("unsubscribeRealm cn=$collectionName")
        shouldUpdateFirestore = false
    }

    /**
     * Sends one delete per id and one whole-document set per inserted or changed object, keyed by
     * getIdFromRealmObj. It does not wait for the tasks, and failures are only logged.
     */
    @Synchronized
    open fun updateInFirestore(
        deletionsIds: List<String>,
        insertions: List<R>,
        changes: List<R>
    ) {
        Timber.d("updateInFirestore cn=$collectionName, deletions=${deletionsIds.size}, insertions=${insertions.size} changes=${changes.size}")
        deletionsIds.forEach { id ->
            firestore.collection(collectionName)
                .document(id)
                .delete()
                .addOnSuccessListener { }
                .addOnFailureListener { e -> Timber.e(e) }
        }
        insertions.forEach { item ->
            firestore.collection(collectionName)
                .document(getIdFromRealmObj(item))
                .set(mapper.toFirestoreObject(item))
                .addOnSuccessListener { }
                .addOnFailureListener { e -> Timber.e(e) }
        }
        changes.forEach { item ->
            firestore.collection(collectionName)
                .document(getIdFromRealmObj(item))
                .set(mapper.toFirestoreObject(item))
                .addOnSuccessListener { }
                .addOnFailureListener { e -> Timber.e(e) }
        }
    }
    
    /**
     * Load all records of the current user from Firestore to the realm database.
     * Records from Firestore are translated to Realm classes; only those that differ
     * from the local copies are saved.
     */

    @Synchronized
    open fun loadAllFromFirestore(successAction: () -> Unit = {}) {
        Timber.d("loadAllFromFirestore userId=${FirebaseAuth.getInstance().currentUser?.uid}")
        Timber.d("loadAllFromFirestore cn=$collectionName")
        // Uploads are paused so records written locally from Firestore are not pushed straight
        // back; uploads resume once the listener has seen the save, when nothing is saved, or on
        // error.
        unsubscribeRealm()
        // The emitted value is unused and only starts the chain on the I/O scheduler.
        // successAction runs on both success and error; on error, uploads resume here because the
        // save path never ran.
        Single.just("name")
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Fetches only documents whose userIdFieldName equals the signed-in user's uid;
                // the save happens in doOnSuccess, before successAction.
                firestore.collection(collectionName)
                    .whereEqualTo(userIdFieldName, FirebaseAuth.getInstance().currentUser?.uid)
                    .get().asSingle(firebaseClass)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { records ->

                        successFromFirestoreLoading(records)
                    }

            }
            .subscribeBy(
                onSuccess = {
                    successAction()
                },
                onError = {
                    Timber.d("loadAllFromFirestore -> onError: cn=$collectionName")
                    it.printStackTrace()
                    Timber.e(it)
                    successAction()
                    subscribeRealm()
                }
            )
    }

    private fun successFromFirestoreLoading(records: List<F>) {
        Timber.d("successFromFirestoreLoading cn=$collectionName listSize=${records.size}")

        // Opens its own default instance on the current thread, which use closes when the block
        // ends, including on the early return.
        Realm.getDefaultInstance().use { realm ->
            val objectsToSave = records.filterNot {
                val realmObj = realm
                    .where(realmClass)
                    .equalTo("id", getIdFromFirebaseObj(it))
                    .findFirst()
                // A record is dropped only if a local object with the same id exists and the
                // mapper finds it equal. For example, 5 fetched with 3 identical locally gives 2
                // saved.
                realmObj != null && mapper.isContentTheSame(realmObj, it)
            }.map { mapper.fromFirestoreObject(it) }

            Timber.d("successFromFirestoreLoading cn=$collectionName objectsToSave=${objectsToSave.size}")
            if (objectsToSave.isNotEmpty()) {
                // Set before the transaction so the listener, on seeing the saved objects, resumes
                // uploads instead of pushing them back.
                resumeAfterNextChange = true
                realm.executeTransaction { r -> r.copyToRealmOrUpdate(objectsToSave) }
                return
            }
        }

        // Reached only when nothing differs, so no Realm change will fire and uploads must resume
        // here.
        subscribeRealm()
    }

    /**
     * Sets every object from realmQuery into Firestore and emits true once the writes are started,
     * without waiting for them or reporting failures.
     */
    @Synchronized
    open fun pushAllToFirebase(): Single<Boolean> = Single.just(collectionName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            val list = realmQuery()
            list.forEach { obj ->
                firestore.collection(collectionName)
                    .document(getIdFromRealmObj(obj))
                    .set(mapper.toFirestoreObject(obj))
            }
        }.map { true }

    private fun getFirebaseUserId(): String? = FirebaseAuth.getInstance().currentUser?.uid

    /**
     * Called once from init; nothing here removes the listener afterwards.
     */
    @Synchronized
    private fun bindCollections() {
        Timber.d("bindCollection cn=$collectionName")

        realmObjects = realmQuery()
        realmObjects.addChangeListener(realmListener)
    }

    @Synchronized
    private fun inRealmTransaction(action: (Realm.() -> Unit)) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransactionAsync { r -> action(r) }
        }
    }

    /**
     * Open so subclasses can narrow the set. It decides both which objects the listener watches
     * and which ones pushAllToFirebase uploads, and by default it returns every object of
     * realmClass.
     */
    open fun realmQuery() = realm.where(realmClass).findAll()

}
