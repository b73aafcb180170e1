/*
 * Stands between DietPlanInfoPresenter and its views: each DietPlanInfoView call becomes a command
 * that its strategy queues and that is sent straight to every attached view. The presenter calls
 * setupInfo in its constructor, before any view exists, so that call only reaches the queue; the
 * view receives it when it attaches and the queue is replayed. One-execution commands leave the
 * queue after delivery, while add-to-end-single commands stay so a recreated view can be restored.
 */
package com.android.stretching_app.presentation.diet_plan.info

import com.android.stretching_app.model.db.DietPlanRealm
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `DietPlanInfoView$$State` : MvpViewState<DietPlanInfoView>(), DietPlanInfoView {

    /**
     * With no view attached this returns after queueing, so the plan waits in SetupInfoCommand; a
     * later setupInfo replaces it instead of adding a second copy.
     */
    override fun setupInfo(dietPlan: DietPlanRealm) {
        val command = SetupInfoCommand(dietPlan)
        mViewCommands.beforeApply(command)
        // A null and an empty view set both mean no receivers, and afterApply is then skipped, so
        // nothing leaves the queue for a call no view saw.
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.setupInfo(dietPlan)
        }
        // Runs only after every attached view got the call; for the one-execution toasts, this is
        // where the command leaves the queue.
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
     * Keeps the plan reference so apply can repeat setupInfo on a view that attaches after the
     * original call.
     */
    inner class SetupInfoCommand(val dietPlan: DietPlanRealm) :
        ViewCommand<DietPlanInfoView>("setupInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DietPlanInfoView) {
            view.setupInfo(dietPlan)
        }
    }

    inner class ShowProgressCommand : ViewCommand<DietPlanInfoView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DietPlanInfoView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<DietPlanInfoView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: DietPlanInfoView) {
            view.hideProgress()
        }
    }

    /**
     * Toasts are one-shot: once shown they leave the queue, so a view that attaches again does not
     * show the same message a second time.
     */
    inner class ToastShortCommand(val message: String) :
        ViewCommand<DietPlanInfoView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DietPlanInfoView) {
            view.toastShort(message)
        }
    }

    /**
     * Shares the toastShort tag with ToastShortCommand but stores a resource id instead of text.
     */
    inner class ToastShort1Command(val resId: Int) :
        ViewCommand<DietPlanInfoView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DietPlanInfoView) {
            view.toastShort(resId)
        }
    }

    inner class ToastLongCommand(val message: String) :
        ViewCommand<DietPlanInfoView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DietPlanInfoView) {
            view.toastLong(message)
        }
    }

    inner class ToastLong1Command(val resId: Int) :
        ViewCommand<DietPlanInfoView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DietPlanInfoView) {
            view.toastLong(resId)
        }
    }

    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<DietPlanInfoView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: DietPlanInfoView) {
            view.showNoInternetConnectionError()
        }
    }
}
