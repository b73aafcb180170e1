// Stand-in for Cloud Firestore's EventListener (not served here): receives each snapshot, or the
// error that ended the listening.
package com.google.firebase.firestore

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
