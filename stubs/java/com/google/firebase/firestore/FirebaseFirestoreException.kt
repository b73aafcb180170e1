// Stand-in for Cloud Firestore's FirebaseFirestoreException (not served here): the error type
// that snapshot listeners receive.
package com.google.firebase.firestore

class FirebaseFirestoreException(message: String) : Exception(message)
