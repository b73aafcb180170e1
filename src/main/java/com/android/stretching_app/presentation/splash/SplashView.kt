/*
 * Declares the navigation commands the splash presenter sends. The interface-wide one-execution
 * strategy means each command runs once on an attached view and is then dropped.
 */
package com.android.stretching_app.presentation.splash

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

@StateStrategyType(OneExecutionStateStrategy::class)
interface SplashView : BaseView {
    fun openOnboarding()

    fun openMainScreen()

    fun openProgramDetails(programId: String)

    fun openGetMyPlanScreen()

    fun openWelcomeBackScreenWithProgramDetails(programId: String?)
}
