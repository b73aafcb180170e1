// Stand-in for Cloud Firestore's DocumentReference (not served here): one document of a
// collection, written whole by set() and removed by delete().
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(
    internal val firestore: FirebaseFirestore,
    private val collectionName: String,
    private val id: String
) {

    fun set(data: Any): Task<Void> {
        firestore.write(collectionName, id, firestore.gson.toJsonTree(data).asJsonObject)
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        firestore.write(collectionName, id, null)
        return Tasks.forResult(null)
    }
}
