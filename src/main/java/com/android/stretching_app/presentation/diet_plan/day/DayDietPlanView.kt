/*
 * Calls a DayDietPlanView must handle. setupInfo keeps its latest call for replay to newly
 * attached views. goBack is delivered once and then dropped, so the navigation is not repeated.
 */
package com.android.stretching_app.presentation.diet_plan.day

import com.android.stretching_app.model.db.DayDietPlanRealm
import com.android.stretching_app.presentation.base.BaseView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface DayDietPlanView : BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupInfo(dayDietPlan: DayDietPlanRealm, visibleBtnDone: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()
}
