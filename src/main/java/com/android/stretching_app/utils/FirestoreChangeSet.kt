package com.android.stretching_app.utils

/**
 * The documents of one Firestore snapshot, sorted by the kind of change.
 */
class FirestoreChangeSet<T> {
    val changes: MutableList<T> = mutableListOf()
    val additions: MutableList<T> = mutableListOf()
    val deletions: MutableList<T> = mutableListOf()
}
