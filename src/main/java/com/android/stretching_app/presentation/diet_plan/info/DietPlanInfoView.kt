/*
 * Adds one screen call to BaseView's: setupInfo, whose latest call is kept and replayed whenever a
 * view attaches.
 */
package com.android.stretching_app.presentation.diet_plan.info

import com.android.stretching_app.model.db.DietPlanRealm
import com.android.stretching_app.presentation.base.BaseView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface DietPlanInfoView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupInfo(dietPlan: DietPlanRealm)
}
