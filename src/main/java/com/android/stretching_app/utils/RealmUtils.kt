package com.android.stretching_app.utils

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmResults

/**
 * Deletes every object of every class in this Realm.
 */
fun clearDB(realm: Realm) {
    realm.executeTransaction { it.deleteAll() }
}

/**
 * Runs action each time the object changes, for as long as it stays managed.
 */
fun <T : RealmModel> T.doOnChanged(action: (T) -> Unit) {
    RealmObject.addChangeListener(this, RealmChangeListener<T> { action(it) })
}

fun <E> RealmResults<E>.doOnChanged(action: (RealmResults<E>) -> Unit) {
    addChangeListener(RealmChangeListener<RealmResults<E>> { action(it) })
}
