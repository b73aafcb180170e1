// Stand-in for Cloud Firestore's ListenerRegistration (not served here): a snapshot listener that
// remove() takes off its collection.
package com.google.firebase.firestore

fun interface ListenerRegistration {
    fun remove()
}
