package com.android.stretching_app.presentation.main

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface MainView: BaseView {

    /**
     * AddToEndSingle keeps this command queued and replays it whenever a new view attaches, so a
     * recreated screen gets its list back.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setupAdapter(adapter: ProgramsAdapter)

    /**
     * OneExecution commands run once on an attached view, then leave the queue.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openProgramDetailsScreen(programId: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openInfoScreen()
}
