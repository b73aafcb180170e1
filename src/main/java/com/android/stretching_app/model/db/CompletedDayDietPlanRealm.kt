/*
 * Stores a completed diet-plan day for a user in Realm, keyed by id, and converts it to and from
 * its Firestore DTO through the companion mapper. Reading from Firestore replaces nulls with empty
 * strings or zero, writing back copies every field unchanged, and isContentTheSame compares all
 * five fields.
 */
package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.CompletedDayDietPlan

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CompletedDayDietPlanRealm : RealmObject() {

    @PrimaryKey
    var id: String = ""
    var userId: String = ""
    var dietPlanId: String = ""
    var dayId: String = ""
    var completedAt: Long = 0L

    companion object : RealmFirestoreMapper<CompletedDayDietPlanRealm, CompletedDayDietPlan> {

        /**
         * Nulls become defaults, so a DTO with no completedAt maps to 0L.
         */
        override fun fromFirestoreObject(src: CompletedDayDietPlan): CompletedDayDietPlanRealm =
            CompletedDayDietPlanRealm().apply {
                id = src.id ?: ""
                userId = src.userId ?: ""
                dietPlanId = src.dietPlanId ?: ""
                dayId = src.dayId ?: ""
                completedAt = src.completedAt ?: 0L
            }

        override fun toFirestoreObject(src: CompletedDayDietPlanRealm): CompletedDayDietPlan =
            CompletedDayDietPlan().apply {
                id = src.id
                userId = src.userId
                dietPlanId = src.dietPlanId
                dayId = src.dayId
                completedAt = src.completedAt
            }

        override fun isContentTheSame(
            r: CompletedDayDietPlanRealm?,
            f: CompletedDayDietPlan?
        ): Boolean {
            // Safe calls let two nulls compare equal, but a Realm empty id does not match a DTO
            // null id, since "" differs from null.
            return r?.id == f?.id &&
                    r?.userId == f?.userId &&
                    r?.dietPlanId == f?.dietPlanId &&
                    r?.dayId == f?.dayId &&
                    r?.completedAt == f?.completedAt
        }
    }
}
