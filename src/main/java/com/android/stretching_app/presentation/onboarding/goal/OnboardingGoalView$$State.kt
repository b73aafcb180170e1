/*
 * Stands between the presenter and the real fragments as the view the presenter calls. Each
 * interface method wraps its arguments in a command, records it with mViewCommands.beforeApply,
 * forwards the call to every attached view and then runs afterApply. Commands with
 * AddToEndSingleStrategy keep only the latest command of their kind, so a view that attaches later
 * gets the current state. OneExecutionStateStrategy commands, used for the toasts and the
 * no-connection error, are meant to reach a view once.
 */
package com.android.stretching_app.presentation.onboarding.goal

import com.android.stretching_app.enums.Goal
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `OnboardingGoalView$$State` : MvpViewState<OnboardingGoalView>(), OnboardingGoalView {
    /**
     * The command keeps the goal so that apply can repeat the same call on a view that attaches
     * later.
     */
    inner class SetupSelectedGoalCommand(@JvmField val selectedGoal: Goal?) :
        ViewCommand<OnboardingGoalView>(
            "setupSelectedGoal",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: OnboardingGoalView) {
            view.setupSelectedGoal(selectedGoal)
        }
    }

    override fun setupSelectedGoal(selectedGoal: Goal?) {
        val command = SetupSelectedGoalCommand(selectedGoal)
        // beforeApply runs even when no view is attached. The command is therefore stored and
        // replayed later, which is how the call made in the presenter's init still reaches the
        // fragment.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so the stored command waits for the next view to
        // attach.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setupSelectedGoal(selectedGoal)
        }
        // afterApply runs only after every attached view has received the call.
        mViewCommands.afterApply(command)
    }

    inner class ShowProgressCommand :
        ViewCommand<OnboardingGoalView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingGoalView) {
            view.showProgress()
        }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showProgress()
        }
        mViewCommands.afterApply(command)
    }

    inner class HideProgressCommand :
        ViewCommand<OnboardingGoalView>("hideProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingGoalView) {
            view.hideProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideProgress()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries text that may be null. The view decides what a null message shows.
     */
    inner class ToastShortCommand(@JvmField val message: String?) :
        ViewCommand<OnboardingGoalView>("toastShort", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingGoalView) {
            view.toastShort(message)
        }
    }

    override fun toastShort(text: String?) {
        val command = ToastShortCommand(text)
        mViewCommands.beforeApply(command)
        // With no view attached, returning before afterApply leaves this one-shot command stored,
        // so the toast appears when a view next attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastShort(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the "toastShort" tag with ToastShortCommand but carries a string resource id instead
     * of text.
     */
    inner class ToastShort1Command(@JvmField val messageResId: Int) :
        ViewCommand<OnboardingGoalView>("toastShort", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingGoalView) {
            view.toastShort(messageResId)
        }
    }

    override fun toastShort(resId: Int) {
        val command = ToastShort1Command(resId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastShort(resId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ToastLongCommand(@JvmField val message: String?) :
        ViewCommand<OnboardingGoalView>("toastLong", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingGoalView) {
            view.toastLong(message)
        }
    }

    override fun toastLong(text: String?) {
        val command = ToastLongCommand(text)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastLong(text)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the "toastLong" tag with ToastLongCommand but carries a resource id instead of text.
     */
    inner class ToastLong1Command(@JvmField val messageResId: Int) :
        ViewCommand<OnboardingGoalView>("toastLong", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingGoalView) {
            view.toastLong(messageResId)
        }
    }

    override fun toastLong(resId: Int) {
        val command = ToastLong1Command(resId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastLong(resId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<OnboardingGoalView>(
            "showNoInternetConnectionError",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: OnboardingGoalView) {
            view.showNoInternetConnectionError()
        }
    }

    /**
     * Follows the same pattern as the toasts: the error is recorded as a one-shot command and
     * shown by the views attached now, or by the next one if none is attached.
     */
    override fun showNoInternetConnectionError() {
        val command = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showNoInternetConnectionError()
        }
        mViewCommands.afterApply(command)
    }
}
