/*
 * Decides whether a stored Realm list matches a list or array of the mapper's other type by
 * pairing elements at the same index and asking the mapper whether each pair has the same content.
 * The nullable wrappers settle the null cases and hand the rest to the extension methods, which
 * require equal sizes.
 */
package com.android.stretching_app.utils

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Both null counts as equal, and a null Realm list against a present array does not. A present
 * Realm list with a null array goes to isContentTheSame, which returns false.
 */
fun <R: RealmObject, F> isRealmAndDtoListsSame(realmList: RealmList<R>?, list: Array<F>?, mapper: RealmFirestoreMapper<R, F>) =
    if (realmList == null && list == null)
        true
    else if (realmList == null && list != null)
        false
    else
        realmList!!.isContentTheSame(list, mapper)


fun <R: RealmObject, F> isRealmAndDtoListsSame(realmList: RealmList<R>?, list: List<F>?, mapper: RealmFirestoreMapper<R, F>) =
    if (realmList == null && list == null)
        true
    else if (realmList == null && list != null)
        false
    else
        realmList!!.isContentTheSame(list, mapper)


fun <R: RealmObject, F> RealmList<R>.isContentTheSame(list: Array<F>?, mapper: RealmFirestoreMapper<R, F>): Boolean {
    // Order matters: [a, b] against [b, a] fails unless the mapper matches each crossed pair. Two
    // empty lists pass because all over no pairs is true.
    if (list == null || this.size != list.size)
        return false
    else
        return this.mapIndexed { index, _ ->  Pair(this[index], list[index]) }.all { pair ->  mapper.isContentTheSame(pair.first, pair.second) }
}

fun <R: RealmObject, F> RealmList<R>.isContentTheSame(list: List<F>?, mapper: RealmFirestoreMapper<R, F>): Boolean {
    if (list == null || this.size != list.size)
        return false
    else
        return this.mapIndexed { index, _ ->  Pair(this[index], list[index]) }.all { pair -> mapper.isContentTheSame(pair.first, pair.second) }
}
