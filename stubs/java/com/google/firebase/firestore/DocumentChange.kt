// Stand-in for Cloud Firestore's DocumentChange (not served here): one document added, modified
// or removed; a removed document carries its last fields.
package com.google.firebase.firestore

class DocumentChange internal constructor(val type: Type, val document: QueryDocumentSnapshot) {

    enum class Type { ADDED, MODIFIED, REMOVED }
}
