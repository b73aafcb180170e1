/*
 * Stores one numbered recommendation of a diet plan with its localized description, and maps it to
 * and from the DietPlanRecommendation DTO. The description is delegated to LocalizedTextRealm.
 */
package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.DietPlanRecommendation
import com.android.stretching_app.model.dto.LocalizedText

import io.realm.RealmObject

open class DietPlanRecommendationRealm : RealmObject() {
    var order: Int = 0
    var description: LocalizedTextRealm? = null

    companion object : RealmFirestoreMapper<DietPlanRecommendationRealm, DietPlanRecommendation> {
        override fun isContentTheSame(r: DietPlanRecommendationRealm?, f: DietPlanRecommendation?): Boolean {
            // A DTO with a null order never matches a non-null Realm object, because the Realm
            // order is a plain Int.
            return r?.order == f?.order &&
                    LocalizedTextRealm.isContentTheSame(r?.description, f?.description)
        }

        override fun fromFirestoreObject(src: DietPlanRecommendation): DietPlanRecommendationRealm {
            return DietPlanRecommendationRealm().apply {
                // A missing order becomes 0, so after conversion it looks the same as an explicit
                // order of 0.
                order = src.order ?: 0
                description = src.description?.let { LocalizedTextRealm.fromFirestoreObject(it) }
            }
        }

        override fun toFirestoreObject(src: DietPlanRecommendationRealm): DietPlanRecommendation {
            return DietPlanRecommendation().apply {
                order = src.order
                description = src.description?.let { LocalizedTextRealm.toFirestoreObject(it) }
            }
        }
    }
}
