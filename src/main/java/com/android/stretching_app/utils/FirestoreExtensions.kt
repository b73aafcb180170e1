/*
 * Turns Firestore task callbacks and snapshot listeners into RxJava Single and Observable streams.
 * Query results become lists of model objects through toObject, dropping documents that cannot be
 * converted. A failed task becomes onError, and a cancelled one becomes TaskCancelException.
 * deleteAll runs one delete per document through asSingleWithoutResult. listenerObservable sorts
 * each snapshot's document changes into a FirestoreChangeSet and keeps listening until it is
 * disposed.
 */
package com.android.stretching_app.utils

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

inline fun <reified T> CollectionReference.asSingle(): Single<List<T>> {
    // Calling get() inside flatMap delays the query until subscription, so each subscriber runs
    // its own fresh query.
    return Single.just("").flatMap {
        this.get().asSingle<T>()
    }
}

inline fun <reified T> Task<QuerySnapshot>.asSingle(): Single<List<T>> {
    return Single.create { emitter ->
        addOnSuccessListener {
            val list = ArrayList<T>()
            for (d in it.documents) {
                // Documents that can't be converted are skipped
                d.toObject(T::class.java)?.let { list.add(it) }
            }
            // A query with no matches still succeeds, with an empty list.
            emitter.onSuccess(list)
        }
        addOnFailureListener {
            emitter.onError(it)
        }
        addOnCanceledListener {
            emitter.onError(TaskCancelException())
        }
    }
}

/**
 * Unlike the reified version, this one converts documents on the io scheduler and logs conversion
 * errors instead of failing.
 */
fun <T> Task<QuerySnapshot>.asSingle(clazz: Class<T>): Single<List<T>> {
    return Single.create<List<T>> { emitter ->
        addOnSuccessListener {
            Observable.fromIterable(it.documents)
                .subscribeOn(Schedulers.io())
                .map { document ->
                    try {
                        return@map document.toObject(clazz)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    // When conversion throws, a plain Any is emitted as a marker, and the
                    // isInstance filter below removes it, so one bad document does not fail the
                    // whole list.
                    return@map Any()
                }
                .filter {
                    clazz.isInstance(it)
                }
                .cast(clazz)
                .toList().subscribeBy(
                    onSuccess = { emitter.onSuccess(it) },
                    onError = { emitter.onError(it) })
        }
        addOnFailureListener { emitter.onError(it) }
        addOnCanceledListener { emitter.onError(TaskCancelException()) }
    }.subscribeOn(Schedulers.io())
}

/**
 * Emits true only after every delete has finished; the first failed delete fails the whole Single.
 * An empty result still emits true.
 */
fun <T> Task<QuerySnapshot>.deleteAll(clazz: Class<T>): Single<Boolean> {
    return Single.create<Boolean> { emitter ->
        addOnSuccessListener {
            Observable.fromIterable(it.documents)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // flatMap starts all the deletes at once, so they are not done in any fixed
                    // order.
                    return@flatMap it.reference.delete().asSingleWithoutResult().toObservable()
                }
                .toList().subscribeBy(
                    onSuccess = { emitter.onSuccess(true) },
                    onError = { emitter.onError(it) })
        }
        addOnFailureListener { emitter.onError(it) }
        addOnCanceledListener { emitter.onError(TaskCancelException()) }
    }.subscribeOn(Schedulers.io())
}

fun Task<Void>.asSingleWithoutResult(): Single<Boolean> {
    return Single.create { emitter ->
        addOnSuccessListener {
            emitter.onSuccess(true)
        }
        addOnFailureListener {
            emitter.onError(it)
        }
        addOnCanceledListener {
            emitter.onError(TaskCancelException())
        }
    }.subscribeOn(Schedulers.io())
}

inline fun <reified T> Task<DocumentSnapshot>.asDocSingle(): Single<T> {
    return Single.create { emitter ->
        addOnSuccessListener {
            // toObject gives null for a document that does not exist, and that case is reported as
            // DocNotFoundException.
            val value = it.toObject(T::class.java)
            if (value != null) {
                emitter.onSuccess(value)
            } else {
                emitter.onError(DocNotFoundException())
            }
        }
        addOnFailureListener { emitter.onError(it) }
        addOnCanceledListener { emitter.onError(TaskCancelException()) }
    }
}

fun <T> CollectionReference.listenerObservable(clazz: Class<T>): Observable<FirestoreChangeSet<T>> {
    return Observable.create { emitter ->
        val registration = addSnapshotListener { snapshot, exception ->
            Timber.tag("firestore_changes").d("onChange thread=${Thread.currentThread().name}")
            if (exception != null) {
                emitter.onError(exception)
            }
            // A new change set is built for each callback, so each emission holds only that
            // snapshot's changes, and may hold none.
            val updates = FirestoreChangeSet<T>()
            if (snapshot != null) {
                snapshot.documentChanges?.forEach {
                    // A document that fails to convert is logged and skipped; the rest of the
                    // batch is still emitted.
                    try {
                        when (it.type) {
                            DocumentChange.Type.MODIFIED -> updates.changes.add(it.document.toObject(clazz))
                            DocumentChange.Type.ADDED -> updates.additions.add(it.document.toObject(clazz))
                            DocumentChange.Type.REMOVED -> updates.deletions.add(it.document.toObject(clazz))
                        }
                    } catch (e: Exception ) { Timber.e(e) }
                }
            }
            emitter.onNext(updates)
        }
        // Disposing removes the snapshot listener.
        emitter.setCancellable { registration.remove() }
    }
}
