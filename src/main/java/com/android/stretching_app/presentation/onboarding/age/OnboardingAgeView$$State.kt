/*
 * Sits between OnboardingAgePresenter and any attached OnboardingAgeView, recording each call as a
 * command and then forwarding it. Every method follows the same order: it builds the command,
 * hands it to mViewCommands.beforeApply, calls every attached view, and calls afterApply only if
 * some view received it. The strategy named by each command decides what is kept for replay.
 * AddToEndSingleStrategy keeps only the newest command of its class at the end of the queue, so a
 * reattached view gets one initAgePicker followed by the latest setupSelectedAge.
 * OneExecutionStateStrategy commands are dropped once delivered.
 */
package com.android.stretching_app.presentation.onboarding.age

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `OnboardingAgeView$$State` : MvpViewState<OnboardingAgeView>(), OnboardingAgeView {

    override fun initAgePicker(minValue: Int, selectedAge: Int) {
        val command = InitAgePickerCommand(minValue, selectedAge)
        mViewCommands.beforeApply(command)

        // With no view attached, the command only sits in mViewCommands and afterApply is skipped.
        // A one-shot command such as a toast therefore stays queued until a view attaches and
        // receives it.
        if (!mViews.isNullOrEmpty()) {
            mViews.forEach {
                it.initAgePicker(minValue, selectedAge)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun setupSelectedAge(selectedAge: Int) {
        val command = SetupSelectedAgeCommand(selectedAge)
        // Each new age replaces the earlier SetupSelectedAgeCommand in the queue. If ages 25, 30
        // and 40 are chosen in turn, only 40 is replayed.
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            mViews.forEach {
                it.setupSelectedAge(selectedAge)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * showProgress and hideProgress are separate command classes, so both can sit in the queue. If
     * the calls go show, hide, show, the queue ends as hide followed by show, and a replay
     * finishes in the showing state.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            mViews.forEach {
                it.showProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            mViews.forEach {
                it.hideProgress()
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun toastShort(message: String) {
        val command = ToastShortCommand(message)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            mViews.forEach {
                it.toastShort(message)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun toastShort(resId: Int) {
        // The String and Int toastShort overloads use two command classes that share the name
        // string toastShort, so a queued resource id and a queued message do not replace each
        // other.
        val command = ToastShort1Command(resId)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            mViews.forEach {
                it.toastShort(resId)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun toastLong(message: String) {
        val command = ToastLongCommand(message)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            mViews.forEach {
                it.toastLong(message)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun toastLong(resId: Int) {
        val command = ToastLong1Command(resId)
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            mViews.forEach {
                it.toastLong(resId)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showNoInternetConnectionError() {
        val command = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)

        if (!mViews.isNullOrEmpty()) {
            mViews.forEach {
                it.showNoInternetConnectionError()
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Each command stores the arguments of its call, so a replay calls the view with the same
     * values as the original call.
     */
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<OnboardingAgeView>(
        "showNoInternetConnectionError", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: OnboardingAgeView) {
            view.showNoInternetConnectionError()
        }
    }

    /**
     * Under OneExecutionStateStrategy this command is removed in afterApply after reaching a view,
     * so the toast is not repeated when a view reattaches.
     */
    inner class ToastLong1Command(val resId: Int) : ViewCommand<OnboardingAgeView>(
        "toastLong", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: OnboardingAgeView) {
            view.toastLong(resId)
        }
    }

    inner class ToastLongCommand(val message: String) : ViewCommand<OnboardingAgeView>(
        "toastLong", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: OnboardingAgeView) {
            view.toastLong(message)
        }
    }

    inner class ToastShort1Command(val resId: Int) : ViewCommand<OnboardingAgeView>(
        "toastShort", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: OnboardingAgeView) {
            view.toastShort(resId)
        }
    }

    inner class ToastShortCommand(val message: String) : ViewCommand<OnboardingAgeView>(
        "toastShort", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: OnboardingAgeView) {
            view.toastShort(message)
        }
    }

    /**
     * Issuing this again removes any earlier HideProgressCommand and appends the new one, so the
     * queue holds at most one.
     */
    inner class HideProgressCommand : ViewCommand<OnboardingAgeView>(
        "hideProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OnboardingAgeView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand : ViewCommand<OnboardingAgeView>(
        "showProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OnboardingAgeView) {
            view.showProgress()
        }
    }

    /**
     * Holds only the age. The view's listener calls onAgeSelected, which issues this command
     * again, so its newest value is always the one kept.
     */
    inner class SetupSelectedAgeCommand(val selectedAge: Int) :
        ViewCommand<OnboardingAgeView>(
            "setupSelectedAge", AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: OnboardingAgeView) {
            view.setupSelectedAge(selectedAge)
        }
    }

    /**
     * Holds both the minimum and the starting age. The presenter issues it once from init, so it
     * stays ahead of SetupSelectedAgeCommand in the queue and replays first.
     */
    inner class InitAgePickerCommand(val minValue: Int, val selectedAge: Int) :
        ViewCommand<OnboardingAgeView>(
            "initAgePicker", AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: OnboardingAgeView) {
            view.initAgePicker(minValue, selectedAge)
        }
    }
}
