/*
 * Declares the diet plan screen calls that go beyond BaseView, along with the strategy that
 * decides how each is queued for views that attach later.
 */
package com.android.stretching_app.presentation.diet_plan

import com.android.stretching_app.model.db.DietPlanRealm
import com.android.stretching_app.presentation.base.BaseView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface DietPlanView : BaseView{
    /**
     * Setup calls keep only their latest command, so a recreated screen is rebuilt from the last
     * data it was given.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupDietInfo(dietPlan: DietPlanRealm)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupAdapter(adapter: DaysDietPlanAdapter)

    /**
     * Screen opens run once, so a delivered open is not replayed on a later attach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openDayDietPlanScreen(dietPlanId: String, dayId: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openDietPlanInfoScreen(dietPlanId: String)
}
