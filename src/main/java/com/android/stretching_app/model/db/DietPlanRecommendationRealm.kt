package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.DietPlanRecommendation
import com.android.stretching_app.model.dto.LocalizedText

import io.realm.RealmObject

/**
 * One entry of a plan's recommendations, tagged with an integer order.
 */
open class DietPlanRecommendationRealm : RealmObject() {
    var order: Int = 0
    var description: LocalizedTextRealm? = null

    companion object : RealmFirestoreMapper<DietPlanRecommendationRealm, DietPlanRecommendation> {
        /**
         * A null DTO order never equals the stored Int, so a DTO without an order always reads as
         * changed.
         */
        override fun isContentTheSame(obj1: DietPlanRecommendationRealm?, obj2: DietPlanRecommendation?): Boolean {
            return obj1?.order == obj2?.order &&
                    LocalizedTextRealm.isContentTheSame(obj1?.description, obj2?.description)
        }

        override fun fromFirestoreObject(obj: DietPlanRecommendation): DietPlanRecommendationRealm {
            return DietPlanRecommendationRealm().apply {
                // A missing order is stored as 0.
                order = obj.order ?: 0
                description = obj.description?.let { LocalizedTextRealm.fromFirestoreObject(it) }
            }
        }

        override fun toFirestoreObject(obj: DietPlanRecommendationRealm): DietPlanRecommendation {
            return DietPlanRecommendation().apply {
                order = obj.order
                description = obj.description?.let { LocalizedTextRealm.toFirestoreObject(it) }
            }
        }
    }
}
