package com.android.stretching_app.presentation.main

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface MainView: BaseView {

    /**
     * OneExecution commands run once on an attached view, then leave the queue.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setupAdapter(adapter: ProgramsAdapter)

    /**
     * AddToEndSingle keeps this command queued and replays it whenever a view attaches again.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun openProgramDetailsScreen(programId: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openInfoScreen()
}
