/*
 * Stands between the presenter and any attached views. Each view method wraps its arguments in a
 * command, records it in mViewCommands, forwards the call to every attached view, then reports it
 * as applied. The recorded commands let the MVP library replay the screen state to a view that
 * attaches later, and each command's strategy decides what is kept. The picker setup and progress
 * calls keep only their latest instance, while toasts and the no-internet error are run once.
 */
package com.android.stretching_app.presentation.onboarding.left_to_splits

import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.HeightUnit
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `OnboardingLeftToSplitsView$$State` : MvpViewState<OnboardingLeftToSplitsView>(), OnboardingLeftToSplitsView {
    override fun setupLeftToSplits(
        measureSystem: MeasureSystem,
        values: List<Pair<Int, HeightUnit>>,
        leftToSplits: Int,
    ) {
        // beforeApply runs first, so the command is queued by its strategy even when no view is
        // attached to receive it.
        val setupLeftToSplitsCommand = SetupLeftToSplitsCommand(measureSystem, values, leftToSplits)
        mViewCommands.beforeApply(setupLeftToSplitsCommand)
        // With no attached view, the method returns before afterApply, so the recorded command
        // waits for the next view to attach. For one-execution commands, this is what keeps a
        // toast from being lost.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setupLeftToSplits(measureSystem, values, leftToSplits)
        }
        // afterApply lets the strategy drop or keep the command once it has reached the views;
        // under add-to-end-single it stays for replay.
        mViewCommands.afterApply(setupLeftToSplitsCommand)
    }

    override fun setupSelectedLeftToSplits(value: Int) {
        // Recorded the same way as setupLeftToSplits, so a re-attached view gets the last picked
        // value again.
        val setupSelectedLeftToSplitsCommand = SetupSelectedLeftToSplitsCommand(value)
        mViewCommands.beforeApply(setupSelectedLeftToSplitsCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setupSelectedLeftToSplits(value)
        }
        mViewCommands.afterApply(setupSelectedLeftToSplitsCommand)
    }

    /**
     * showProgress and hideProgress are both add-to-end-single, so after repeated calls only the
     * latest of each kind is replayed.
     */
    override fun showProgress() {
        val showProgressCommand = ShowProgressCommand()
        mViewCommands.beforeApply(showProgressCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showProgress()
        }
        mViewCommands.afterApply(showProgressCommand)
    }

    override fun hideProgress() {
        val hideProgressCommand = HideProgressCommand()
        mViewCommands.beforeApply(hideProgressCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.hideProgress()
        }
        mViewCommands.afterApply(hideProgressCommand)
    }

    /**
     * The String and resource-id overloads use separate command classes, ToastShortCommand and
     * ToastShort1Command, which share the tag toastShort.
     */
    override fun toastShort(message: String) {
        val toastShortCommand = ToastShortCommand(message)
        mViewCommands.beforeApply(toastShortCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastShort(message)
        }
        mViewCommands.afterApply(toastShortCommand)
    }

    override fun toastShort(messageResId: Int) {
        val toastShortCommand = ToastShort1Command(messageResId)
        mViewCommands.beforeApply(toastShortCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastShort(messageResId)
        }
        mViewCommands.afterApply(toastShortCommand)
    }

    /**
     * Same pattern as toastShort, with the tag toastLong for both overloads.
     */
    override fun toastLong(message: String) {
        val toastLongCommand = ToastLongCommand(message)
        mViewCommands.beforeApply(toastLongCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastLong(message)
        }
        mViewCommands.afterApply(toastLongCommand)
    }

    override fun toastLong(messageResId: Int) {
        val toastLongCommand = ToastLong1Command(messageResId)
        mViewCommands.beforeApply(toastLongCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastLong(messageResId)
        }
        mViewCommands.afterApply(toastLongCommand)
    }

    /**
     * Uses the one-execution strategy, so the error is shown once and is not replayed on later
     * attaches.
     */
    override fun showNoInternetConnectionError() {
        val showNoInternetConnectionErrorCommand = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(showNoInternetConnectionErrorCommand)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showNoInternetConnectionError()
        }
        mViewCommands.afterApply(showNoInternetConnectionErrorCommand)
    }

    /**
     * Each command class below stores the arguments of one call and replays them through apply.
     * Its constructor passes a tag and the strategy class that governs queuing.
     */
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<OnboardingLeftToSplitsView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingLeftToSplitsView) {
            view.showNoInternetConnectionError()
        }
    }

    /**
     * Resource-id toast; its one-execution strategy removes it from the queue once it has been
     * applied.
     */
    inner class ToastLong1Command(
    val messageResId: Int) : ViewCommand<OnboardingLeftToSplitsView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingLeftToSplitsView) {
            view.toastLong(messageResId)
        }
    }

    inner class ToastLongCommand(
    val message: String) : ViewCommand<OnboardingLeftToSplitsView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingLeftToSplitsView) {
            view.toastLong(message)
        }
    }

    inner class ToastShort1Command(
    val messageResId: Int) : ViewCommand<OnboardingLeftToSplitsView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingLeftToSplitsView) {
            view.toastShort(messageResId)
        }
    }

    inner class ToastShortCommand(
    val message: String) : ViewCommand<OnboardingLeftToSplitsView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingLeftToSplitsView) {
            view.toastShort(message)
        }
    }

    /**
     * Under add-to-end-single, a new hideProgress command replaces an earlier queued one.
     */
    inner class HideProgressCommand : ViewCommand<OnboardingLeftToSplitsView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingLeftToSplitsView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand : ViewCommand<OnboardingLeftToSplitsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingLeftToSplitsView) {
            view.showProgress()
        }
    }

    inner class SetupSelectedLeftToSplitsCommand(
    val value: Int) : ViewCommand<OnboardingLeftToSplitsView>("setupSelectedLeftToSplits", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingLeftToSplitsView) {
            view.setupSelectedLeftToSplits(value)
        }
    }

    /**
     * Holds the full list of height entries, so a replay rebuilds the picker exactly as it was
     * last sent.
     */
    inner class SetupLeftToSplitsCommand(
        val measureSystem: MeasureSystem,
        val values: List<Pair<Int, HeightUnit>>,
        val leftToSplits: Int,
    ) : ViewCommand<OnboardingLeftToSplitsView>("setupLeftToSplits", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingLeftToSplitsView) {
            view.setupLeftToSplits(measureSystem, values, leftToSplits)
        }
    }
}
