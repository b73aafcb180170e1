// Stand-in for Cloud Firestore's QuerySnapshot (not served here): the documents a query matched
// and how they changed since the listener's previous snapshot.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(
    val documents: List<DocumentSnapshot>,
    val documentChanges: List<DocumentChange>
)
