/*
 * Holds one diet plan as nullable mutable fields: localized texts, a status, ordered
 * recommendations and a list of per-day plans.
 */
package com.android.stretching_app.model.dto

class DietPlan {
    var id: String? = null
    var status: String? = null
    var recommendationsText: LocalizedText? = null
    var recomendations: List<DietPlanRecommendation>? = null
    var shortDescription: LocalizedText? = null
    var fullDescription: LocalizedText? = null
    var name: LocalizedText? = null
    var days: List<DayDietPlan>? = null
}
