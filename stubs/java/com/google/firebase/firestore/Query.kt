// Stand-in for Cloud Firestore's Query (not served here): the documents of one collection whose
// fields equal the given values.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonElement

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionName: String,
    private val filters: List<Pair<String, JsonElement>>
) {

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionName, filters + (field to firestore.gson.toJsonTree(value)))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(
        firestore.find(collectionName) { fields -> filters.all { (field, value) -> fields.get(field) == value } }
    )
}
