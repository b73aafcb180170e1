/*
 * Stands between the presenter and its views. Each OnboardingWeightView call is wrapped in a
 * ViewCommand, recorded in the command queue, then run on every attached view. Under
 * AddToEndSingleStrategy the queue keeps only the latest command of each class, so a view that
 * attaches later gets its picker, selected weight and progress state again. Under
 * OneExecutionStateStrategy, the toasts and the no-internet error run once and are then dropped.
 */
package com.android.stretching_app.presentation.onboarding.weight

import com.android.stretching_app.enums.MeasureSystem
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `OnboardingWeightView$$State` : MvpViewState<OnboardingWeightView>(), OnboardingWeightView {

    override fun setupWeightPicker(
        measureSystem: MeasureSystem,
        values: List<Pair<Int, String>>,
        selectedWeightKg: Int
    ) {
        val viewCommand =
            SetupWeightPickerCommand(measureSystem, values, selectedWeightKg)
        // Recording comes before the view check, so the call is kept even when no view is
        // attached, and it replaces any earlier picker setup in the queue.
        mViewCommands.beforeApply(viewCommand)
        // With no view attached, the method returns before afterApply, so the queued command waits
        // and is applied when a view attaches. That is how a picker setup sent before the fragment
        // is ready still reaches it.
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.setupWeightPicker(measureSystem, values, selectedWeightKg)
        }
        // afterApply lets the strategy tidy the queue once views have run the command; an
        // AddToEndSingle command like this one stays for later replay.
        mViewCommands.afterApply(viewCommand)
    }

    override fun setupSelectedWeight(selectedWeightKg: Int) {
        val viewCommand = SetupSelectedWeightCommand(selectedWeightKg)
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.setupSelectedWeight(selectedWeightKg)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showProgress() {
        val viewCommand = ShowProgressCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showProgress()
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun hideProgress() {
        val viewCommand = HideProgressCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.hideProgress()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * toastShort has a text overload and a resource-id overload, and each gets its own command
     * class: ToastShortCommand and ToastShort1Command.
     */
    override fun toastShort(message: String?) {
        val viewCommand = ToastShortCommand(message)
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.toastShort(message)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun toastShort(msgId: Int) {
        val viewCommand = ToastShort1Command(msgId)
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.toastShort(msgId)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun toastLong(message: String?) {
        val viewCommand = ToastLongCommand(message)
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.toastLong(message)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun toastLong(msgId: Int) {
        val viewCommand = ToastLong1Command(msgId)
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.toastLong(msgId)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showNoInternetConnectionError() {
        val viewCommand = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews == null || mViews.isEmpty()) return
        for (view in mViews) {
            view.showNoInternetConnectionError()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Runs once, so a view that attaches later, such as after rotation, does not show the error
     * again.
     */
    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<OnboardingWeightView>(
            "showNoInternetConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(mvpView: OnboardingWeightView) {
            mvpView.showNoInternetConnectionError()
        }
    }

    /**
     * Shares the tag "toastLong" with ToastLongCommand and differs only in passing a resource id
     * instead of text.
     */
    inner class ToastLong1Command(val messageResId: Int) :
        ViewCommand<OnboardingWeightView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OnboardingWeightView) {
            mvpView.toastLong(messageResId)
        }
    }

    inner class ToastLongCommand(val message: String?) :
        ViewCommand<OnboardingWeightView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OnboardingWeightView) {
            mvpView.toastLong(message)
        }
    }

    inner class ToastShort1Command(val messageResId: Int) :
        ViewCommand<OnboardingWeightView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OnboardingWeightView) {
            mvpView.toastShort(messageResId)
        }
    }

    inner class ToastShortCommand(val message: String?) :
        ViewCommand<OnboardingWeightView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OnboardingWeightView) {
            mvpView.toastShort(message)
        }
    }

    /**
     * Show and hide are separate classes, so the queue keeps one of each. The one queued last
     * decides the state on replay: show, hide, show leaves the queue as hide, show.
     */
    inner class HideProgressCommand :
        ViewCommand<OnboardingWeightView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OnboardingWeightView) {
            mvpView.hideProgress()
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<OnboardingWeightView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OnboardingWeightView) {
            mvpView.showProgress()
        }
    }

    /**
     * Holds the weight so that replay passes the same kilogram value the presenter last sent.
     */
    inner class SetupSelectedWeightCommand(val selectedWeightKg: Int) :
        ViewCommand<OnboardingWeightView>(
            "setupSelectedWeight",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: OnboardingWeightView) {
            mvpView.setupSelectedWeight(selectedWeightKg)
        }
    }

    /**
     * Keeps the value list and unit system with the weight, so a view attached later rebuilds the
     * picker exactly as it was last set.
     */
    inner class SetupWeightPickerCommand(
        val measureSystem: MeasureSystem,
        val values: List<Pair<Int, String>>,
        val selectedWeightKg: Int
    ) : ViewCommand<OnboardingWeightView>("setupWeightPicker", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: OnboardingWeightView) {
            mvpView.setupWeightPicker(measureSystem, values, selectedWeightKg)
        }
    }
}
