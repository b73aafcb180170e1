/*
 * One recommendation in a diet plan: an optional order and localized description.
 */
package com.android.stretching_app.model.dto

class DietPlanRecommendation {
    var order: Int? = null
    var description: LocalizedText? = null
}
