/*
 * Navigation contract the info presenter drives. All three methods use OneExecutionStateStrategy,
 * so each action reaches a view once and is never replayed on reattach.
 */
package com.android.stretching_app.presentation.info

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface InfoView : BaseView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openUrl(url: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openEmailClient(email: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSplashScreen()

}
