/*
 * Records each DayDietPlanView call as a command and forwards it to every attached view, so a view
 * that attaches later can be brought up to date by replaying the stored commands. Every override
 * runs the same steps in order: build the command, let mViewCommands apply the command's strategy
 * to its queue, call the method on each attached view, then report the command as run. The inner
 * command classes hold the call's arguments and repeat the call in apply. The strategy class named
 * in each command's constructor decides how long it stays queued.
 */
package com.android.stretching_app.presentation.diet_plan.day

import com.android.stretching_app.model.db.DayDietPlanRealm
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `DayDietPlanView$$State` : MvpViewState<DayDietPlanView>(), DayDietPlanView {

    /**
     * Calling setupInfo twice with no view attached leaves only the second plan and flag queued
     * under AddToEndSingleStrategy, so a view that then attaches gets one setupInfo call with the
     * latest values.
     */
    override fun setupInfo(dayDietPlan: DayDietPlanRealm, visibleBtnDone: Boolean) {
        val command = SetupInfoCommand(dayDietPlan, visibleBtnDone)
        // beforeApply runs before any view is touched, so the command is queued even when the
        // early return below skips delivery.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-execution command such as goBack stays queued
        // until a view is attached to receive it.
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.setupInfo(dayDietPlan, visibleBtnDone)
        }
        mViewCommands.afterApply(command)
    }

    override fun goBack() {
        val command = GoBackCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.goBack()
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showProgress()
        }
        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.hideProgress()
        }
        mViewCommands.afterApply(command)
    }

    override fun toastShort(message: String) {
        val command = ToastShortCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.toastShort(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The String and resource-id overloads share the toastShort tag but use separate command
     * classes, each holding its own argument for replay.
     */
    override fun toastShort(resId: Int) {
        val command = ToastShort1Command(resId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.toastShort(resId)
        }
        mViewCommands.afterApply(command)
    }

    override fun toastLong(message: String) {
        val command = ToastLongCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.toastLong(message)
        }
        mViewCommands.afterApply(command)
    }

    override fun toastLong(resId: Int) {
        val command = ToastLong1Command(resId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.toastLong(resId)
        }
        mViewCommands.afterApply(command)
    }

    override fun showNoInternetConnectionError() {
        val command = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showNoInternetConnectionError()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the plan and the button flag so apply can repeat the exact call on a view that
     * attaches after the original call.
     */
    inner class SetupInfoCommand(
        val dayDietPlan: DayDietPlanRealm,
        val visibleBtnDone: Boolean
    ) :
        ViewCommand<DayDietPlanView>("setupInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DayDietPlanView) {
            view.setupInfo(dayDietPlan, visibleBtnDone)
        }
    }

    /**
     * OneExecutionStateStrategy keeps this command only until it has been delivered once, so a
     * recreated view does not run goBack again.
     */
    inner class GoBackCommand : ViewCommand<DayDietPlanView>("goBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DayDietPlanView) {
            view.goBack()
        }
    }

    /**
     * Show and hide are separate commands, so replacing one under AddToEndSingleStrategy does not
     * remove the other; the queue order decides which state a replayed view ends in.
     */
    inner class ShowProgressCommand : ViewCommand<DayDietPlanView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DayDietPlanView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<DayDietPlanView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DayDietPlanView) {
            view.hideProgress()
        }
    }

    inner class ToastShortCommand(val message: String) :
        ViewCommand<DayDietPlanView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DayDietPlanView) {
            view.toastShort(message)
        }
    }

    inner class ToastShort1Command(val resId: Int) :
        ViewCommand<DayDietPlanView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DayDietPlanView) {
            view.toastShort(resId)
        }
    }

    inner class ToastLongCommand(val message: String) :
        ViewCommand<DayDietPlanView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DayDietPlanView) {
            view.toastLong(message)
        }
    }

    inner class ToastLong1Command(val resId: Int) :
        ViewCommand<DayDietPlanView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DayDietPlanView) {
            view.toastLong(resId)
        }
    }

    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<DayDietPlanView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DayDietPlanView) {
            view.showNoInternetConnectionError()
        }
    }
}
