package com.android.stretching_app.model.binders

import io.realm.RealmObject

/**
 * Implemented by each Realm class's companion object, which binders receive as mapper.
 */
interface RealmFirestoreMapper<R : RealmObject, F> {
    // From Firestore → Realm
    fun fromFirestoreObject(src: F): R
    // From Realm → Firestore
    fun toFirestoreObject(src: R): F
    // Content comparison
    fun isContentTheSame(r: R?, f: F?): Boolean
}
