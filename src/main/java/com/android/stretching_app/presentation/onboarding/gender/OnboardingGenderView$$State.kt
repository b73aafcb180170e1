/*
 * Stands between the presenter and its views. Each view call becomes a command object, is queued
 * under its strategy and is then forwarded to every attached view. Commands with
 * AddToEndSingleStrategy stay queued so a view that attaches later gets the latest call replayed.
 * The toasts and the no-connection error use OneExecutionStateStrategy and are meant to run once.
 * When no view is attached, each method returns after queuing, so the command waits for a view.
 */
package com.android.stretching_app.presentation.onboarding.gender

import com.android.stretching_app.enums.Gender
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * MVP ViewState.
 */
class `OnboardingGenderView$$State` : MvpViewState<OnboardingGenderView>(), OnboardingGenderView {
    /**
     * Holds the call's arguments so apply can repeat the same call on a view that attaches later.
     */
    inner class SetupSelectedGenderCommand(
        val selectedGender: Gender,
        val selectedValue: String
    ) : ViewCommand<OnboardingGenderView>("setupSelectedGender", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.setupSelectedGender(selectedGender, selectedValue) }
    }

    override fun setupSelectedGender(selectedGender: Gender, selectedValue: String) {
        val command = SetupSelectedGenderCommand(selectedGender, selectedValue)
        // Queuing comes before the view check, so the call is kept for replay even when no view is
        // attached.
        mViewCommands.beforeApply(command)

        // With no view, afterApply is skipped and the command stays queued until a view attaches.
        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.setupSelectedGender(selectedGender, selectedValue) }

        // Runs only after every attached view got the call, letting the strategy decide what stays
        // in the queue.
        mViewCommands.afterApply(command)
    }
    /**
     * Takes no arguments, so a replay only repeats the call.
     */
    inner class ShowProgressCommand : ViewCommand<OnboardingGenderView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.showProgress() }
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.showProgress() }

        mViewCommands.afterApply(command)
    }
    inner class HideProgressCommand : ViewCommand<OnboardingGenderView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.hideProgress() }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.hideProgress() }

        mViewCommands.afterApply(command)
    }
    /**
     * Toasts are one-time events, so a view that attaches after delivery does not show them again.
     */
    inner class ToastShortCommand(val message: String) : ViewCommand<OnboardingGenderView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.toastShort(message) }
    }

    override fun toastShort(message: String) {
        val command = ToastShortCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.toastShort(message) }

        mViewCommands.afterApply(command)
    }
    /**
     * The 1 suffix separates the resource-id overload from the String one, and both carry the tag
     * toastShort.
     */
    inner class ToastShort1Command(val messageResId: Int) : ViewCommand<OnboardingGenderView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.toastShort(messageResId) }
    }

    override fun toastShort(messageResId: Int) {
        val command = ToastShort1Command(messageResId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.toastShort(messageResId) }

        mViewCommands.afterApply(command)
    }
    /**
     * Same pattern as the short toast, with the tag toastLong.
     */
    inner class ToastLongCommand(val message: String) : ViewCommand<OnboardingGenderView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.toastLong(message) }
    }

    override fun toastLong(message: String) {
        val command = ToastLongCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.toastLong(message) }

        mViewCommands.afterApply(command)
    }
    /**
     * Resource-id overload of toastLong, kept apart from the String version by the 1 suffix.
     */
    inner class ToastLong1Command(val messageResId: Int) : ViewCommand<OnboardingGenderView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.toastLong(messageResId) }
    }

    override fun toastLong(messageResId: Int) {
        val command = ToastLong1Command(messageResId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.toastLong(messageResId) }

        mViewCommands.afterApply(command)
    }
    /**
     * A one-time error signal, delivered to the attached views and not replayed after that.
     */
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<OnboardingGenderView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.showNoInternetConnectionError() }
    }

    override fun showNoInternetConnectionError() {
        val command = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.showNoInternetConnectionError() }

        mViewCommands.afterApply(command)
    }
}
