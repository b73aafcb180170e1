/*
 * Realm extensions that save profiles in a transaction and read them back.
 */
package com.android.stretching_app.repos

import com.android.stretching_app.model.db.ProfileRealm
import io.realm.Realm
import io.realm.RealmResults

fun Realm.saveProfile(profile: ProfileRealm) {
    executeTransaction {
        copyToRealmOrUpdate(profile)
    }
}

fun Realm.getSelfProfile(): ProfileRealm? {
    // No filter or sort is applied, so this returns whichever profile the query yields first, or
    // null when none are stored.
    return where(ProfileRealm::class.java).findFirst()
}
fun Realm.getProfiles(): RealmResults<ProfileRealm> {
    return where(ProfileRealm::class.java).findAll()
}
