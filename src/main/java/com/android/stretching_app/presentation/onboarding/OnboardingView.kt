/*
 * Commands the onboarding presenter sends to its screen. For page setup, only the latest call is
 * kept for replay to a view that attaches again, while opening the plan screen runs once and is
 * not replayed.
 */
package com.android.stretching_app.presentation.onboarding

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface OnboardingView : BaseView{

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupPages(pages: Array<Page>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupPage(page: Page)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openGetMyPlanScreen()
}
