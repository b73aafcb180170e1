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

/**
 * Local Realm copy of a DietPlan DTO. The companion maps it in both directions and compares it
 * with the DTO field by field.
 */
open class DietPlanRealm : RealmObject() {
    /**
     * A null DTO id is stored as "", so every DTO without an id maps to this same primary key.
     */
    @PrimaryKey
    var id: String = ""
    var name: LocalizedTextRealm? = null
    var fullDescription: LocalizedTextRealm? = null
    var shortDescription: LocalizedTextRealm? = null
    var recommendationsText: LocalizedTextRealm? = null
    var recommendations: RealmList<DietPlanRecommendationRealm> = RealmList()
    var days: RealmList<DayDietPlanRealm> = RealmList()
    var status: String = ""

    companion object : RealmFirestoreMapper<DietPlanRealm, DietPlan> {
        /**
         * Each list is compared by passing the element type's companion, so element equality
         * follows that type's own isContentTheSame.
         */
        override fun isContentTheSame(obj1: DietPlanRealm?, obj2: DietPlan?): Boolean {
            return obj1?.id == obj2?.id &&
                    LocalizedTextRealm.isContentTheSame(obj1?.name, obj2?.name) &&
                    LocalizedTextRealm.isContentTheSame(obj1?.fullDescription, obj2?.fullDescription) &&
                    LocalizedTextRealm.isContentTheSame(obj1?.shortDescription, obj2?.shortDescription) &&
                    LocalizedTextRealm.isContentTheSame(obj1?.recommendationsText, obj2?.recommendationsText) &&
                    isRealmAndDtoListsSame(obj1?.recommendations, obj2?.recomendations, DietPlanRecommendationRealm) &&
                    isRealmAndDtoListsSame(obj1?.days, obj2?.days, DayDietPlanRealm) &&
                    obj1?.status == obj2?.status
        }

        /**
         * Realm string and list fields here are non-null. Null DTO strings become "", and a null
         * DTO list leaves the new RealmList empty. Absent nested texts stay null.
         */
        override fun fromFirestoreObject(obj: DietPlan): DietPlanRealm {
            return DietPlanRealm().apply {
                id = obj.id ?: ""
                name = obj.name?.let { LocalizedTextRealm.fromFirestoreObject(it) }
                fullDescription = obj.fullDescription?.let { LocalizedTextRealm.fromFirestoreObject(it) }
                shortDescription = obj.shortDescription?.let { LocalizedTextRealm.fromFirestoreObject(it) }
                recommendationsText = obj.recommendationsText?.let { LocalizedTextRealm.fromFirestoreObject(it) }
                obj.recomendations?.let {
                    this.recommendations.addAll(it.map { recommendation ->
                        DietPlanRecommendationRealm.fromFirestoreObject(recommendation)
                    })
                }
                obj.days?.let {
                    this.days.addAll(it.map { day ->
                        DayDietPlanRealm.fromFirestoreObject(day)
                    })
                }
                status = obj.status ?: ""
            }
        }

        /**
         * Stored "" values and empty lists are written back as "" and empty lists, not null, so a
         * DTO with nulls does not come back unchanged.
         */
        override fun toFirestoreObject(obj: DietPlanRealm): DietPlan {
            return DietPlan().apply {
                id = obj.id
                name = obj.name?.let { LocalizedTextRealm.toFirestoreObject(it) }
                fullDescription = obj.fullDescription?.let { LocalizedTextRealm.toFirestoreObject(it) }
                shortDescription = obj.shortDescription?.let { LocalizedTextRealm.toFirestoreObject(it) }
                recommendationsText = obj.recommendationsText?.let { LocalizedTextRealm.toFirestoreObject(it) }
                recomendations = obj.recommendations.map { DietPlanRecommendationRealm.toFirestoreObject(it) }
                days = obj.days.map { DayDietPlanRealm.toFirestoreObject(it) }
                status = obj.status
            }
        }
    }
}
