/*
 * Records each diet plan screen call as a command object and hands it to every attached
 * DietPlanView, so the presenter can call the screen whether or not one is present. Every override
 * follows the same order: it builds the command, lets the queue apply its strategy through
 * beforeApply, calls each attached view, and then calls afterApply only if at least one view was
 * reached. Setup and progress commands use AddToEndSingleStrategy, so the queue keeps the latest
 * one of each kind for views that attach later. Navigation, toasts and the connection error use
 * OneExecutionStateStrategy, which is meant to run each of them once.
 */
package com.android.stretching_app.presentation.diet_plan

import com.android.stretching_app.model.db.DietPlanRealm
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * mViews and mViewCommands come from MvpViewState: the first holds the views attached right now,
 * and the second holds the commands kept for replay when a view attaches.
 */
class `DietPlanView$$State` : MvpViewState<DietPlanView>(), DietPlanView {
    override fun setupDietInfo(dietPlan: DietPlanRealm) {
        val command: ViewCommand<DietPlanView> = SetupDietInfoCommand(dietPlan)
        // The strategy sees the command before the views check, so the command is queued even when
        // no view is attached and can be replayed once one attaches.
        mViewCommands.beforeApply(command)
        // afterApply runs only after a real delivery, so with no attached view a one-execution
        // command stays queued and runs on the next attach rather than being dropped.
        if (mViews != null && mViews.isNotEmpty()) {
            // Entries are typed as nullable and skipped through the safe call, so a null entry
            // does not stop the loop.
            for (view: DietPlanView? in mViews) {
                view?.setupDietInfo(dietPlan)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Queued with AddToEndSingleStrategy, so a view that attaches later receives only the adapter
     * that was passed last.
     */
    override fun setupAdapter(adapter: DaysDietPlanAdapter) {
        val command: ViewCommand<DietPlanView> = SetupAdapterCommand(adapter)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view: DietPlanView? in mViews) {
                view?.setupAdapter(adapter)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Both ids travel inside the command, so a delayed replay opens the same day that was asked
     * for.
     */
    override fun openDayDietPlanScreen(dietPlanId: String, dayId: String) {
        val command: ViewCommand<DietPlanView> = OpenDayDietPlanScreenCommand(dietPlanId, dayId)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view: DietPlanView? in mViews) {
                view?.openDayDietPlanScreen(dietPlanId, dayId)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * One-execution like the other screen opens, so once delivered the open is not replayed on
     * later attaches.
     */
    override fun openDietPlanInfoScreen(dietPlanId: String) {
        val command: ViewCommand<DietPlanView> = OpenDietPlanInfoScreenCommand(dietPlanId)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view: DietPlanView? in mViews) {
                view?.openDietPlanInfoScreen(dietPlanId)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Show and hide are separate command classes, and the queue keeps only the latest instance of
     * each.
     */
    override fun showProgress() {
        val command: ViewCommand<DietPlanView> = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view: DietPlanView? in mViews) {
                view?.showProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun hideProgress() {
        val command: ViewCommand<DietPlanView> = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view: DietPlanView? in mViews) {
                view?.hideProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun toastShort(message: String) {
        val command: ViewCommand<DietPlanView> = ToastShortCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view: DietPlanView? in mViews) {
                view?.toastShort(message)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * The String and Int overloads of toastShort map to two command classes that share the tag
     * toastShort.
     */
    override fun toastShort(messageId: Int) {
        val command: ViewCommand<DietPlanView> = ToastShort1Command(messageId)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view: DietPlanView? in mViews) {
                view?.toastShort(messageId)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun toastLong(message: String) {
        val command: ViewCommand<DietPlanView> = ToastLongCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view: DietPlanView? in mViews) {
                view?.toastLong(message)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * As with toastShort, the Int overload gets its own class, ToastLong1Command, under the shared
     * tag toastLong.
     */
    override fun toastLong(messageId: Int) {
        val command: ViewCommand<DietPlanView> = ToastLong1Command(messageId)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view: DietPlanView? in mViews) {
                view?.toastLong(messageId)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Takes no arguments, so each call builds a fresh command that is queued and delivered once.
     */
    override fun showNoInternetConnectionError() {
        val command: ViewCommand<DietPlanView> = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view: DietPlanView? in mViews) {
                view?.showNoInternetConnectionError()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Keeps the plan as a field, so the same data can be applied again to a view that attaches
     * after the call.
     */
    inner class SetupDietInfoCommand(
        val dietPlan: DietPlanRealm
    ) : ViewCommand<DietPlanView>(
        "setupDietInfo", AddToEndSingleStrategy::class.java
    ) {
        /**
         * The queue calls apply when it replays this command to a newly attached view.
         */
        override fun apply(view: DietPlanView) {
            view.setupDietInfo(dietPlan)
        }
    }

    inner class SetupAdapterCommand(
        val adapter: DaysDietPlanAdapter
    ) : ViewCommand<DietPlanView>(
        "setupAdapter", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DietPlanView) {
            view.setupAdapter(adapter)
        }
    }

    inner class OpenDayDietPlanScreenCommand(
        val dietPlanId: String,
        val dayId: String
    ) : ViewCommand<DietPlanView>(
        "openDayDietPlanScreen", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DietPlanView) {
            view.openDayDietPlanScreen(dietPlanId, dayId)
        }
    }

    inner class OpenDietPlanInfoScreenCommand(
        val dietPlanId: String
    ) : ViewCommand<DietPlanView>(
        "openDietPlanInfoScreen", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DietPlanView) {
            view.openDietPlanInfoScreen(dietPlanId)
        }
    }

    /**
     * Holds no data, because the strategy only needs to know that the call happened.
     */
    inner class ShowProgressCommand : ViewCommand<DietPlanView>(
        "showProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DietPlanView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<DietPlanView>(
        "hideProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: DietPlanView) {
            view.hideProgress()
        }
    }

    inner class ToastShortCommand(
        val message: String
    ) : ViewCommand<DietPlanView>(
        "toastShort", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DietPlanView) {
            view.toastShort(message)
        }
    }

    /**
     * The 1 suffix only separates this class from the one for the String overload; the tag passed
     * to the base class is the same toastShort.
     */
    inner class ToastShort1Command(
        val messageId: Int
    ) : ViewCommand<DietPlanView>(
        "toastShort", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DietPlanView) {
            view.toastShort(messageId)
        }
    }

    inner class ToastLongCommand(
        val message: String
    ) : ViewCommand<DietPlanView>(
        "toastLong", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DietPlanView) {
            view.toastLong(message)
        }
    }

    inner class ToastLong1Command(
        val messageId: Int
    ) : ViewCommand<DietPlanView>(
        "toastLong", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DietPlanView) {
            view.toastLong(messageId)
        }
    }

    /**
     * With no payload, apply simply repeats the call on the given view.
     */
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<DietPlanView>(
        "showNoInternetConnectionError", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DietPlanView) {
            view.showNoInternetConnectionError()
        }
    }
}
