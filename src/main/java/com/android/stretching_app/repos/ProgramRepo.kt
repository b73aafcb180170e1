/*
 * Realm extensions that write a batch of programs and query programs, either all published ones as
 * live results or one by id.
 */
package com.android.stretching_app.repos

import com.android.stretching_app.model.db.ProgramRealm
import com.android.stretching_app.model.DataStatus
import io.realm.Realm
import io.realm.RealmResults

fun Realm.savePrograms(programs: List<ProgramRealm>) {
    // The whole list goes through one transaction, so an exception partway through commits none of
    // it.
    executeTransaction {
        copyToRealmOrUpdate(programs)
    }
}

fun Realm.getPublishedPrograms(): RealmResults<ProgramRealm> {
    return where(ProgramRealm::class.java).equalTo("status", DataStatus.PUBLISHED).findAll()
}

fun Realm.getProgramById(id: String): ProgramRealm? {
    return where(ProgramRealm::class.java).equalTo("id", id).findFirst()
}
