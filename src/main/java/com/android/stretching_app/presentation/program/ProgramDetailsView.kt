/*
 * Declares the calls a program-details screen accepts on top of those in BaseView;
 * ProgramDetailsView$$State implements each one and queues it by the strategy annotated here.
 */
package com.android.stretching_app.presentation.program

import com.android.stretching_app.model.db.ProgramRealm
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface ProgramDetailsView : BaseView {

    /**
     * AddToEndSingleStrategy keeps only the latest call of each of these three, so a reattached
     * view is restored to the current state.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupProgramInfo(program: ProgramRealm, completedWorkoutCount: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupWorkouts(adapter: WorkoutsAdapter)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setVisibilityNewMessageView(visible: Boolean)

    /**
     * OneExecutionStateStrategy runs each navigation call once and then drops it, so screens are
     * not reopened on replay.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openWorkoutScreen(programId: String, workoutDayId: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openMenuScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSpecialGiftScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openPremiumPurchaseScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openDietPlanScreen()
}
