// Stand-in for Cloud Firestore's CollectionReference (not served here): a whole collection, its
// documents and its live snapshots.
package com.google.firebase.firestore

class CollectionReference internal constructor(firestore: FirebaseFirestore, collectionName: String) :
    Query(firestore, collectionName, emptyList()) {

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, collectionName, documentPath)

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen(collectionName, listener)
}
