/*
 * Holds one day of a diet plan in Realm, with its order and an optional localized description, and
 * maps it to and from the Firestore DTO. The nested description is converted and compared by
 * delegating to the LocalizedTextRealm companion mapper.
 */
package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.DayDietPlan

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DayDietPlanRealm : RealmObject() {

    @PrimaryKey
    var id: String = ""

    var order: Int = 0
    var description: LocalizedTextRealm? = null
    companion object : RealmFirestoreMapper<DayDietPlanRealm, DayDietPlan> {

        override fun fromFirestoreObject(src: DayDietPlan): DayDietPlanRealm =
            DayDietPlanRealm().apply {
                id = src.id ?: ""
                // A missing order becomes 0, so after the round trip it no longer equals the DTO's
                // null order in isContentTheSame.
                order = src.order ?: 0
                description = src.description?.let {
                    LocalizedTextRealm.fromFirestoreObject(it)
                }
            }

        override fun toFirestoreObject(src: DayDietPlanRealm): DayDietPlan =
            DayDietPlan().apply {
                id = src.id
                order = src.order
                description = src.description?.let {
                    LocalizedTextRealm.toFirestoreObject(it)
                }
            }

        override fun isContentTheSame(
            r: DayDietPlanRealm?,
            f: DayDietPlan?
        ): Boolean {
            // Descriptions are compared through LocalizedTextRealm, which receives null for
            // whichever side lacks one.
            return r?.id == f?.id &&
                    r?.order == f?.order &&
                    LocalizedTextRealm.isContentTheSame(r?.description, f?.description)
        }
    }
}
