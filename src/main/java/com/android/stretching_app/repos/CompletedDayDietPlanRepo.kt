/*
 * Extension functions on an open Realm that store completed diet-plan days and look them up,
 * either one record by day id (null if absent) or as live results for a single diet plan.
 */
package com.android.stretching_app.repos

import com.android.stretching_app.model.db.CompletedDayDietPlanRealm
import io.realm.Realm
import io.realm.RealmResults

fun Realm.saveCompletedDayDietPlan(dayDietPlan: CompletedDayDietPlanRealm) {
    executeTransaction {
        // Inserts the record, or replaces the stored one with the same primary key.
        copyToRealmOrUpdate(dayDietPlan)
    }
}

fun Realm.getCompletedDayDietPlanBy(dayDietPlanId: String): CompletedDayDietPlanRealm? {
    return where(CompletedDayDietPlanRealm::class.java)
        .equalTo("dayId", dayDietPlanId).findFirst()
}

fun Realm.getAllCompletedDaysByDietPlanId(dietPlanId: String): RealmResults<CompletedDayDietPlanRealm> {
    return where(CompletedDayDietPlanRealm::class.java)
        .equalTo("dietPlanId", dietPlanId).findAll()
}
