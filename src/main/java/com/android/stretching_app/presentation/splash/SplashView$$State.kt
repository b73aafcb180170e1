/*
 * Stands between SplashPresenter and its views. Each SplashView method wraps its call in a
 * command, hands it to the command queue, runs it on every attached view and then reports it as
 * applied. The strategy of each command decides what the queue keeps. One-execution commands stay
 * only while no view is attached. Progress commands keep their latest instance, so a view that
 * attaches later is brought up to date.
 */
package com.android.stretching_app.presentation.splash

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `SplashView$$State` : MvpViewState<SplashView>(), SplashView {
    override fun openOnboarding() {
        val command = OpenOnboardingCommand()
        // beforeApply runs first so the command is queued even when no view is attached yet.
        mViewCommands.beforeApply(command)
        // With no views, afterApply is skipped and the command stays queued. For example, if the
        // presenter routes before SplashActivity attaches, openOnboarding waits and runs once the
        // activity attaches.
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.openOnboarding()
                }
                // For a one-execution command this removes it from the queue, so a view that
                // reattaches after rotation does not open the screen twice.
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun openMainScreen() {
        val command = OpenMainScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.openMainScreen()
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun openProgramDetails(programId: String) {
        // The program id is stored in the command so a queued call replays with the same argument.
        val command = OpenProgramDetailsCommand(programId)
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.openProgramDetails(programId)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun openGetMyPlanScreen() {
        val command = OpenGetMyPlanScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.openGetMyPlanScreen()
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun openWelcomeBackScreenWithProgramDetails(programId: String?) {
        // A null programId is kept as is and passed through unchanged to the view.
        val command = OpenWelcomeBackScreenWithProgramDetailsCommand(programId)
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.openWelcomeBackScreenWithProgramDetails(programId)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showProgress() {
        // Uses the add-to-end-single strategy, so an earlier queued showProgress command is
        // dropped and this one is appended.
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.showProgress()
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun hideProgress() {
        // Show and hide each stay queued as their latest instance, so a view attaching later
        // replays them in the order they were last issued and ends in the current progress state.
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.hideProgress()
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun toastShort(message: String) {
        // The String and resource id overloads use separate command classes, ToastShortCommand and
        // ToastShort1Command, but share the name toastShort.
        val command = ToastShortCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.toastShort(message)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun toastShort(resId: Int) {
        val command = ToastShort1Command(resId)
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.toastShort(resId)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun toastLong(message: String) {
        // As with toastShort, both toastLong overloads share one command name.
        val command = ToastLongCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.toastLong(message)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun toastLong(resId: Int) {
        val command = ToastLong1Command(resId)
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.toastLong(resId)
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    override fun showNoInternetConnectionError() {
        // Shown once on attached views and, with none attached, kept until one attaches.
        val command = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null) {
            if (!mViews.isEmpty()) {
                for (view in mViews) {
                    view.showNoInternetConnectionError()
                }
                mViewCommands.afterApply(command)
            }
        }
    }

    /**
     * Each command class below keeps the arguments of its call and replays them through apply when
     * the queue runs it for a view.
     */
    inner class OpenOnboardingCommand : ViewCommand<SplashView>("openOnboarding", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.openOnboarding()
        }
    }

    inner class OpenMainScreenCommand : ViewCommand<SplashView>("openMainScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.openMainScreen()
        }
    }

    inner class OpenProgramDetailsCommand(val programId: String) : ViewCommand<SplashView>("openProgramDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.openProgramDetails(programId)
        }
    }

    inner class OpenGetMyPlanScreenCommand : ViewCommand<SplashView>("openGetMyPlanScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.openGetMyPlanScreen()
        }
    }

    /**
     * programId may be null here, matching the nullable parameter of the view method.
     */
    inner class OpenWelcomeBackScreenWithProgramDetailsCommand(val programId: String?) : ViewCommand<SplashView>("openWelcomeBackScreenWithProgramDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.openWelcomeBackScreenWithProgramDetails(programId)
        }
    }

    /**
     * The two progress commands are the only ones here kept with the add-to-end-single strategy;
     * every other command uses one-execution.
     */
    inner class ShowProgressCommand : ViewCommand<SplashView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<SplashView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.hideProgress()
        }
    }

    inner class ToastShortCommand(val message: String) : ViewCommand<SplashView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.toastShort(message)
        }
    }

    /**
     * Has the same name as ToastShortCommand; the class suffix keeps the two overloads apart.
     */
    inner class ToastShort1Command(val resId: Int) : ViewCommand<SplashView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.toastShort(resId)
        }
    }

    inner class ToastLongCommand(val message: String) : ViewCommand<SplashView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.toastLong(message)
        }
    }

    inner class ToastLong1Command(val resId: Int) : ViewCommand<SplashView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.toastLong(resId)
        }
    }

    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<SplashView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SplashView) {
            view.showNoInternetConnectionError()
        }
    }
}
