/*
 * Stands between the presenter and any attached OnboardingHeightView instances. Each view method
 * wraps its arguments in a command, queues it, passes the call to every attached view, then
 * reports completion to the command queue. Picker, selected-height and progress commands use
 * AddToEndSingleStrategy, so only the latest one per tag is kept for views that attach later.
 * Toasts and the no-internet error use OneExecutionStateStrategy, so they leave the queue once
 * delivered.
 */
package com.android.stretching_app.presentation.onboarding.height

import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.HeightUnit
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `OnboardingHeightView$$State` : MvpViewState<OnboardingHeightView>(),
    OnboardingHeightView {

    override fun setupHeightPicker(
        measureSystem: MeasureSystem,
        values: List<Pair<Int, HeightUnit>>,
        selectedHeightCm: Int
    ) {
        // The order is build, queue, then call views: beforeApply records the call even when no
        // view is attached, so it can be replayed when one attaches.
        val command = SetupHeightPickerCommand(measureSystem, values, selectedHeightCm)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so with no attached views even a one-execution command
        // stays queued until a view appears and receives it.
        if (mViews.isNullOrEmpty()) {
            return
        }
        // Every attached view gets the same arguments; afterApply then lets the strategy decide
        // what stays queued.
        for (view in mViews) {
            view.setupHeightPicker(measureSystem, values, selectedHeightCm)
        }
        mViewCommands.afterApply(command)
    }

    override fun setupSelectedHeight(selectedHeightCm: Int) {
        // Each new selected height replaces the previously queued one under
        // AddToEndSingleStrategy.
        val command = SetupSelectedHeightCommand(selectedHeightCm)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setupSelectedHeight(selectedHeightCm)
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgress() {
        // Its tag differs from hideProgress, so AddToEndSingleStrategy replaces only earlier
        // showProgress commands, not hide ones.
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

    override fun toastShort(text: String) {
        val command = ToastShortCommand(text)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastShort(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun toastShort(resId: Int) {
        // The resource-id overload has its own command class but shares the toastShort tag with
        // the text variant.
        val command = ToastShort1Command(resId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastShort(resId)
        }
        mViewCommands.afterApply(command)
    }

    override fun toastLong(text: String) {
        val command = ToastLongCommand(text)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastLong(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun toastLong(resId: Int) {
        val command = ToastLong1Command(resId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastLong(resId)
        }
        mViewCommands.afterApply(command)
    }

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

    /**
     * Command classes capture the call's arguments so the queue can run the call on a view later.
     * The tag and strategy class passed to ViewCommand decide how long each command stays queued.
     */
    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<OnboardingHeightView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingHeightView) {
            view.showNoInternetConnectionError()
        }
    }

    /**
     * Both toastLong variants share one tag; as one-execution commands, each is removed after it
     * is delivered.
     */
    inner class ToastLong1Command(val resId: Int) :
        ViewCommand<OnboardingHeightView>("toastLong", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingHeightView) {
            view.toastLong(resId)
        }
    }

    inner class ToastLongCommand(val text: String) :
        ViewCommand<OnboardingHeightView>("toastLong", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingHeightView) {
            view.toastLong(text)
        }
    }

    inner class ToastShort1Command(val resId: Int) :
        ViewCommand<OnboardingHeightView>("toastShort", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingHeightView) {
            view.toastShort(resId)
        }
    }

    inner class ToastShortCommand(val text: String) :
        ViewCommand<OnboardingHeightView>("toastShort", OneExecutionStateStrategy::class.java) {

        override fun apply(view: OnboardingHeightView) {
            view.toastShort(text)
        }
    }

    inner class HideProgressCommand :
        ViewCommand<OnboardingHeightView>("hideProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingHeightView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<OnboardingHeightView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingHeightView) {
            view.showProgress()
        }
    }

    /**
     * When replayed on reattach, this sends the latest height to the fragment's dataHandler again
     * as well.
     */
    inner class SetupSelectedHeightCommand(val selectedHeightCm: Int) :
        ViewCommand<OnboardingHeightView>("setupSelectedHeight", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingHeightView) {
            view.setupSelectedHeight(selectedHeightCm)
        }
    }

    /**
     * Holds the whole values list, so the retained command keeps that list alive and a reattached
     * view rebuilds the picker from exactly these arguments.
     */
    inner class SetupHeightPickerCommand(
        val measureSystem: MeasureSystem,
        val values: List<Pair<Int, HeightUnit>>,
        val selectedHeightCm: Int
    ) : ViewCommand<OnboardingHeightView>("setupHeightPicker", AddToEndSingleStrategy::class.java) {

        override fun apply(view: OnboardingHeightView) {
            view.setupHeightPicker(measureSystem, values, selectedHeightCm)
        }
    }
}
