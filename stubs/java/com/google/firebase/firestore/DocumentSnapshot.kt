// Stand-in for Cloud Firestore's DocumentSnapshot (not served here): the fields of one document
// as read at one moment.
package com.google.firebase.firestore

import com.google.gson.JsonObject

abstract class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    internal val fields: JsonObject
) {
    abstract fun <T> toObject(valueType: Class<T>): T?
}
