/*
 * Looks up one day diet plan by id, returning null when absent.
 */
package com.android.stretching_app.repos

import com.android.stretching_app.model.db.DayDietPlanRealm
import io.realm.Realm

fun Realm.getDayDietPlanById(id: String): DayDietPlanRealm? {
    return where(DayDietPlanRealm::class.java).equalTo("id", id).findFirst()
}
