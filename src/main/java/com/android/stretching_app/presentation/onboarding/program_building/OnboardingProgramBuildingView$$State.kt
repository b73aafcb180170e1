/*
 * Stands between the presenter and any attached OnboardingProgramBuildingView, turning each
 * interface call into a ViewCommand object. Every override follows the same order: build the
 * command, pass it to mViewCommands.beforeApply so the stored queue is updated by the command's
 * strategy, forward the call to each attached view, then call afterApply. The inner command
 * classes hold the call's arguments, so apply can repeat the call later on a view that attaches
 * after the fact.
 */
package com.android.stretching_app.presentation.onboarding.program_building

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Queues every call so views attached later get the same state. Adapters, animation and progress
 * keep their latest call; the selection, toasts and the network error run once.
 */
class `OnboardingProgramBuildingView$$State` : MvpViewState<OnboardingProgramBuildingView>(),
    OnboardingProgramBuildingView {

    /**
     * Each command uses its method name as the tag and picks a strategy. apply repeats the
     * original call with the stored arguments, so a replayed call looks to the view the same as a
     * live one.
     */
    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<OnboardingProgramBuildingView>(
            "showNoInternetConnectionError", OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.showNoInternetConnectionError()
        }
    }

    /**
     * The suffix 1 marks the overload that takes a string resource id instead of a String. Both
     * overloads share the tag toastLong.
     */
    inner class ToastLong1Command(val messageResId: Int) :
        ViewCommand<OnboardingProgramBuildingView>(
            "toastLong", OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.toastLong(messageResId)
        }
    }

    inner class ToastLongCommand(val message: String) :
        ViewCommand<OnboardingProgramBuildingView>(
            "toastLong", OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.toastLong(message)
        }
    }

    inner class ToastShort1Command(val messageResId: Int) :
        ViewCommand<OnboardingProgramBuildingView>(
            "toastShort", OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.toastShort(messageResId)
        }
    }

    inner class ToastShortCommand(val message: String) :
        ViewCommand<OnboardingProgramBuildingView>(
            "toastShort", OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.toastShort(message)
        }
    }

    inner class HideProgressCommand :
        ViewCommand<OnboardingProgramBuildingView>(
            "hideProgress", AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.hideProgress()
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<OnboardingProgramBuildingView>(
            "showProgress", AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.showProgress()
        }
    }

    inner class ProgramSelectedCommand :
        ViewCommand<OnboardingProgramBuildingView>(
            "programSelected", OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.programSelected()
        }
    }

    inner class StopAnimationCommand :
        ViewCommand<OnboardingProgramBuildingView>(
            "stopAnimation", AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.stopAnimation()
        }
    }

    inner class StartAnimationCommand :
        ViewCommand<OnboardingProgramBuildingView>(
            "startAnimation", AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.startAnimation()
        }
    }

    /**
     * Holds references to the three adapters passed in, so a view that attaches later receives
     * those same adapter instances.
     */
    inner class SetupAdaptersCommand(
        val leftAdapter: ProgramBuildingAdapter,
        val centerAdapter: ProgramBuildingAdapter,
        val rightAdapter: ProgramBuildingAdapter
    ) :
        ViewCommand<OnboardingProgramBuildingView>(
            "setupAdapters", AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: OnboardingProgramBuildingView) {
            mvpView.setupAdapters(leftAdapter, centerAdapter, rightAdapter)
        }
    }


    /**
     * Every override below follows this template. The command is recorded even when no view is
     * attached, so its effect is not lost.
     */
    override fun setupAdapters(
        leftAdapter: ProgramBuildingAdapter,
        centerAdapter: ProgramBuildingAdapter,
        rightAdapter: ProgramBuildingAdapter
    ) {
        val command = SetupAdaptersCommand(leftAdapter, centerAdapter, rightAdapter)
        // Recording happens before dispatch, so the queue reflects this call even if the early
        // return below is taken.
        mViewCommands.beforeApply(command)

        // With no attached view the method returns before afterApply. The command stays queued and
        // is applied when a view attaches.
        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.setupAdapters(leftAdapter, centerAdapter, rightAdapter)
        }

        // afterApply runs only after every attached view has received the call. For one-execution
        // commands this is the point where the command may leave the queue.
        mViewCommands.afterApply(command)
    }

    /**
     * Start and stop are separate commands, and each keeps its latest call. For example, start,
     * stop, start leaves stop then start in the queue, so a reattached view ends up animating.
     */
    override fun startAnimation() {
        val command = StartAnimationCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.startAnimation()
        }

        mViewCommands.afterApply(command)
    }

    override fun stopAnimation() {
        val command = StopAnimationCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.stopAnimation()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * If no view is attached yet, the one-execution command is held until a view attaches and runs
     * it. After that it is not replayed again.
     */
    override fun programSelected() {
        val command = ProgramSelectedCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.programSelected()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This works like the animation pair. After show, hide, show, a reattached view receives hide
     * then show and ends with progress visible.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideProgress()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Toasts use the one-execution strategy, so once a message has been shown, a view that
     * attaches later does not show it a second time.
     */
    override fun toastShort(message: String) {
        val command = ToastShortCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastShort(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * This follows the same flow as the String overload but carries only the resource id. Turning
     * it into text is left to the view.
     */
    override fun toastShort(messageResId: Int) {
        val command = ToastShort1Command(messageResId)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastShort(messageResId)
        }

        mViewCommands.afterApply(command)
    }

    override fun toastLong(message: String) {
        val command = ToastLongCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastLong(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun toastLong(messageResId: Int) {
        val command = ToastLong1Command(messageResId)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastLong(messageResId)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The error is shown once, and a view that reattaches after it ran does not receive it again.
     */
    override fun showNoInternetConnectionError() {
        val command = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showNoInternetConnectionError()
        }

        mViewCommands.afterApply(command)
    }
}
