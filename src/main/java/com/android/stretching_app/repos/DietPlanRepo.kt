/*
 * Realm queries for diet plans: live results holding only those with published status, and a
 * single lookup by id that returns null when none matches.
 */
package com.android.stretching_app.repos

import com.android.stretching_app.model.db.DietPlanRealm
import com.android.stretching_app.model.DataStatus
import io.realm.Realm
import io.realm.RealmResults

fun Realm.getActualDietsPlans(): RealmResults<DietPlanRealm> {
    return where(DietPlanRealm::class.java).equalTo("status", DataStatus.PUBLISHED).findAll()
}

fun Realm.getDietPlanById(id: String): DietPlanRealm? {
    return where(DietPlanRealm::class.java).equalTo("id", id).findFirst()
}
