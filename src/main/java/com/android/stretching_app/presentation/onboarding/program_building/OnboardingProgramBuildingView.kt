package com.android.stretching_app.presentation.onboarding.program_building

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

/**
 * Each command but programSelected keeps only its latest call. It is replayed, in call order, to a
 * view that attaches again, for example after rotation. programSelected runs once.
 */
interface OnboardingProgramBuildingView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupAdapters(
        leftAdapter: ProgramBuildingAdapter,
        centerAdapter: ProgramBuildingAdapter,
        rightAdapter: ProgramBuildingAdapter
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun startAnimation()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun stopAnimation()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun programSelected()
}
