/*
 * Formats a recommendation as a new line with its number and text: order 2 with "Drink water"
 * gives "\n2. Drink water", and a null description gives "\n2. ".
 */
package com.android.stretching_app.presentation.diet_plan.info

import com.android.stretching_app.model.db.DietPlanRecommendationRealm

internal object DietPlanInfoActivitySetupInfo1 : (DietPlanRecommendationRealm) -> CharSequence {
    override fun invoke(it: DietPlanRecommendationRealm): CharSequence {
        return "\n${it.order}. ${it.description?.get() ?: ""}"
    }
}
