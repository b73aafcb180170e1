/*
 * Stores a diet plan in Realm and converts it to and from the DietPlan DTO through its companion
 * mapper. The localized texts go through LocalizedTextRealm's mapper. The recommendation and day
 * lists go through DietPlanRecommendationRealm and DayDietPlanRealm one element at a time, so each
 * nested type decides how its own part is copied and compared. fromFirestoreObject and
 * toFirestoreObject build fresh objects in each direction. isContentTheSame checks that a stored
 * plan still matches a DTO.
 */
package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.DayDietPlan
import com.android.stretching_app.model.dto.DietPlan
import com.android.stretching_app.model.dto.DietPlanRecommendation
import com.android.stretching_app.model.dto.LocalizedText
import com.android.stretching_app.utils.isRealmAndDtoListsSame

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DietPlanRealm : RealmObject() {
    /**
     * fromFirestoreObject stores a missing DTO id as an empty string, never as null.
     */
    @PrimaryKey
    var id: String = ""
    var name: LocalizedTextRealm? = null
    var fullDescription: LocalizedTextRealm? = null
    var shortDescription: LocalizedTextRealm? = null
    var recommendationsText: LocalizedTextRealm? = null
    /**
     * This list is never null. A missing DTO list leaves it empty, and toFirestoreObject then
     * writes an empty list instead of null.
     */
    var recommendations: RealmList<DietPlanRecommendationRealm> = RealmList()
    var days: RealmList<DayDietPlanRealm> = RealmList()
    var status: String = ""

    companion object : RealmFirestoreMapper<DietPlanRealm, DietPlan> {
        override fun isContentTheSame(r: DietPlanRealm?, f: DietPlan?): Boolean {
            // Because both sides use ?., two nulls compare equal. A null DTO id or status never
            // matches a non-null plan, because these Realm fields are non-null strings.
            return r?.id == f?.id &&
                    LocalizedTextRealm.isContentTheSame(r?.name, f?.name) &&
                    LocalizedTextRealm.isContentTheSame(r?.fullDescription, f?.fullDescription) &&
                    LocalizedTextRealm.isContentTheSame(r?.shortDescription, f?.shortDescription) &&
                    LocalizedTextRealm.isContentTheSame(r?.recommendationsText, f?.recommendationsText) &&
                    isRealmAndDtoListsSame(r?.recommendations, f?.recomendations, DietPlanRecommendationRealm) &&
                    isRealmAndDtoListsSame(r?.days, f?.days, DayDietPlanRealm) &&
                    r?.status == f?.status
        }

        override fun fromFirestoreObject(src: DietPlan): DietPlanRealm {
            // A RealmObject created with its constructor is unmanaged, so this builds the object
            // and writes nothing to the database.
            return DietPlanRealm().apply {
                id = src.id ?: ""
                name = src.name?.let { LocalizedTextRealm.fromFirestoreObject(it) }
                fullDescription = src.fullDescription?.let { LocalizedTextRealm.fromFirestoreObject(it) }
                shortDescription = src.shortDescription?.let { LocalizedTextRealm.fromFirestoreObject(it) }
                recommendationsText = src.recommendationsText?.let { LocalizedTextRealm.fromFirestoreObject(it) }
                // Converted elements are appended in DTO order to the empty list the new object
                // starts with, so the element order is kept.
                src.recomendations?.let {
                    this.recommendations.addAll(it.map { recommendation ->
                        DietPlanRecommendationRealm.fromFirestoreObject(recommendation)
                    })
                }
                src.days?.let {
                    this.days.addAll(it.map { day ->
                        DayDietPlanRealm.fromFirestoreObject(day)
                    })
                }
                status = src.status ?: ""
            }
        }

        override fun toFirestoreObject(src: DietPlanRealm): DietPlan {
            return DietPlan().apply {
                id = src.id
                name = src.name?.let { LocalizedTextRealm.toFirestoreObject(it) }
                fullDescription = src.fullDescription?.let { LocalizedTextRealm.toFirestoreObject(it) }
                shortDescription = src.shortDescription?.let { LocalizedTextRealm.toFirestoreObject(it) }
                recommendationsText = src.recommendationsText?.let { LocalizedTextRealm.toFirestoreObject(it) }
                // map keeps the stored element order, so a round trip does not reorder
                // recommendations or days.
                recomendations = src.recommendations.map { DietPlanRecommendationRealm.toFirestoreObject(it) }
                days = src.days.map { DayDietPlanRealm.toFirestoreObject(it) }
                status = src.status
            }
        }
    }
}
