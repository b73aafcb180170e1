// Stand-in for Cloud Firestore's QueryDocumentSnapshot (not served here): a document found by a
// query, so it always exists and toObject never gives null. Fields map to the class's fields by
// name through Gson.
package com.google.firebase.firestore

import com.google.gson.JsonObject

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, fields: JsonObject) :
    DocumentSnapshot(reference, fields) {

    override fun <T> toObject(valueType: Class<T>): T = reference.firestore.gson.fromJson(fields, valueType)
}
