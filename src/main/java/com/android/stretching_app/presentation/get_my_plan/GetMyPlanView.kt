/*
 * Declares the commands the get-my-plan presenter sends to its screen, on top of those inherited
 * from BasePurchaseView. Each annotation picks how the view state keeps a command: AddToEndSingle
 * ones describe screen content and are replayed to a re-attached view, OneExecution ones are
 * navigation run once.
 */
package com.android.stretching_app.presentation.get_my_plan

import com.android.stretching_app.model.db.ProfileRealm
import com.android.stretching_app.presentation.purchases.base.BasePurchaseView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import java.util.Date

interface GetMyPlanView : BasePurchaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupSplitsInfo(profile: ProfileRealm, startDate: Date, endDate: Date)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupWeeklySubscriptionInfo(weeklyPrice: String, isOrganic: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openProgramDetails(programId: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setVisibilityToolbar(visible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSpecialOfferScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun finish()
}
