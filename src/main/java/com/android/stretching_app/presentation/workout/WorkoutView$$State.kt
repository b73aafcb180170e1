/*
 * Records each WorkoutView call a presenter makes as a ViewCommand and passes it on to every
 * attached view, so a view that attaches later still gets the state it missed. Each override
 * builds a command holding the call's arguments and hands it to mViewCommands.beforeApply, where
 * the command's strategy updates the replay queue. It then invokes the same method on each view in
 * mViews, and calls afterApply only if at least one view was there. AddToEndSingleStrategy
 * commands keep just the latest call of their kind for replay. OneExecutionStateStrategy commands
 * are removed once they have run.
 */
package com.android.stretching_app.presentation.workout

import android.media.MediaPlayer
import com.android.stretching_app.model.db.WorkoutDayRealm
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements WorkoutView itself, so a presenter can call it exactly as it would call a view;
 * mViews and mViewCommands come from MvpViewState.
 */
class `WorkoutView$$State` : MvpViewState<WorkoutView>(), WorkoutView {
    override fun setupWorkout(workout: WorkoutDayRealm) {
        val setupWorkoutCommand = SetupWorkoutCommand(workout)
        // beforeApply comes first and runs even when no view is attached, so the command is queued
        // for replay whatever happens next.
        mViewCommands.beforeApply(setupWorkoutCommand)

        // With no attached view the method returns before afterApply. A one-execution command then
        // stays queued until a view attaches and runs it. An add-to-end-single command simply
        // waits as the current state.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.setupWorkout(workout)
        }

        // afterApply runs only after every attached view has executed the call; for
        // OneExecutionStateStrategy this is where the command leaves the queue.
        mViewCommands.afterApply(setupWorkoutCommand)
    }

    override fun setupVideoViewSize(mediaPlayer: MediaPlayer) {
        val setupVideoViewSizeCommand = SetupVideoViewSizeCommand(mediaPlayer)
        mViewCommands.beforeApply(setupVideoViewSizeCommand)

        // The same early return as in setupWorkout, so the MediaPlayer sizing call is kept for
        // whichever view attaches next.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.setupVideoViewSize(mediaPlayer)
        }

        mViewCommands.afterApply(setupVideoViewSizeCommand)
    }

    override fun updateCountdown(millisUntilFinished: Long) {
        // Countdown ticks replace one another in the queue: calls with 3000, 2000 and then 1000 ms
        // leave only the 1000 ms command, so a view that attaches later jumps straight to the
        // current value.
        val updateCountdownCommand = UpdateCountdownCommand(millisUntilFinished)
        mViewCommands.beforeApply(updateCountdownCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.updateCountdown(millisUntilFinished)
        }

        mViewCommands.afterApply(updateCountdownCommand)
    }

    /**
     * One-shot: a view that attaches after the label was already shown does not get it again.
     */
    override fun showLabelGo() {
        val showLabelGoCommand = ShowLabelGoCommand()
        mViewCommands.beforeApply(showLabelGoCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showLabelGo()
        }

        mViewCommands.afterApply(showLabelGoCommand)
    }

    /**
     * The latest pause flag replaces any earlier one, so a reattaching view shows only the current
     * pause or resume state.
     */
    override fun setPauseResumeState(isPause: Boolean) {
        val setPauseResumeStateCommand = SetPauseResumeStateCommand(isPause)
        mViewCommands.beforeApply(setPauseResumeStateCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.setPauseResumeState(isPause)
        }

        mViewCommands.afterApply(setPauseResumeStateCommand)
    }

    /**
     * A navigation request made while no view is attached is held and delivered once on attach; it
     * is not repeated on later attaches.
     */
    override fun goBackWithResult(result: Int) {
        val goBackWithResultCommand = GoBackWithResultCommand(result)
        mViewCommands.beforeApply(goBackWithResultCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.goBackWithResult(result)
        }

        mViewCommands.afterApply(goBackWithResultCommand)
    }

    override fun updateProgressDuration(millisUntilFinished: Long) {
        val updateProgressDurationCommand = UpdateProgressDurationCommand(millisUntilFinished)
        mViewCommands.beforeApply(updateProgressDurationCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.updateProgressDuration(millisUntilFinished)
        }

        mViewCommands.afterApply(updateProgressDurationCommand)
    }

    /**
     * The finish dialog request is also one-shot, so recreating the screen after it ran does not
     * open the dialog a second time.
     */
    override fun showFinishWorkoutDialog() {
        val showFinishWorkoutDialogCommand = ShowFinishWorkoutDialogCommand()
        mViewCommands.beforeApply(showFinishWorkoutDialogCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showFinishWorkoutDialog()
        }

        mViewCommands.afterApply(showFinishWorkoutDialogCommand)
    }

    override fun updateVolumeState(btnVisible: Boolean, volumeEnabled: Boolean) {
        // Both flags travel in one command, so the replayed state always pairs btnVisible and
        // volumeEnabled from the same call.
        val updateVolumeStateCommand = UpdateVolumeStateCommand(btnVisible, volumeEnabled)
        mViewCommands.beforeApply(updateVolumeStateCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.updateVolumeState(btnVisible, volumeEnabled)
        }

        mViewCommands.afterApply(updateVolumeStateCommand)
    }

    override fun updateFullscreenState(fullscreenEnabled: Boolean) {
        val updateFullscreenStateCommand = UpdateFullscreenStateCommand(fullscreenEnabled)
        mViewCommands.beforeApply(updateFullscreenStateCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.updateFullscreenState(fullscreenEnabled)
        }

        mViewCommands.afterApply(updateFullscreenStateCommand)
    }

    override fun showProgress() {
        // showProgress and hideProgress use separate command classes, so the queue can hold one of
        // each, and their order decides the final state. After show, hide, show, the second show
        // replaces the first and moves to the end, leaving hide then show, so a reattaching view
        // ends with progress visible.
        val showProgressCommand = ShowProgressCommand()
        mViewCommands.beforeApply(showProgressCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showProgress()
        }

        mViewCommands.afterApply(showProgressCommand)
    }

    override fun hideProgress() {
        val hideProgressCommand = HideProgressCommand()
        mViewCommands.beforeApply(hideProgressCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.hideProgress()
        }

        mViewCommands.afterApply(hideProgressCommand)
    }

    /**
     * The toast and error methods here come to WorkoutView through BaseView and are all
     * one-execution, so a toast is shown once and never replayed.
     */
    override fun toastShort(message: String) {
        val toastShortCommand = ToastShortCommand(message)
        mViewCommands.beforeApply(toastShortCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.toastShort(message)
        }

        mViewCommands.afterApply(toastShortCommand)
    }

    override fun toastShort(messageId: Int) {
        // The Int overload has its own ToastShort1Command class to carry a resource id; it shares
        // the toastShort tag with the String version.
        val toastShortCommand = ToastShort1Command(messageId)
        mViewCommands.beforeApply(toastShortCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.toastShort(messageId)
        }

        mViewCommands.afterApply(toastShortCommand)
    }

    override fun toastLong(message: String) {
        val toastLongCommand = ToastLongCommand(message)
        mViewCommands.beforeApply(toastLongCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.toastLong(message)
        }

        mViewCommands.afterApply(toastLongCommand)
    }

    override fun toastLong(messageId: Int) {
        val toastLongCommand = ToastLong1Command(messageId)
        mViewCommands.beforeApply(toastLongCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.toastLong(messageId)
        }

        mViewCommands.afterApply(toastLongCommand)
    }

    /**
     * Queued as a one-off, like the toasts, so the error appears once even if views attach
     * repeatedly.
     */
    override fun showNoInternetConnectionError() {
        val showNoInternetConnectionErrorCommand = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(showNoInternetConnectionErrorCommand)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showNoInternetConnectionError()
        }

        mViewCommands.afterApply(showNoInternetConnectionErrorCommand)
    }

    /**
     * Each command's tag names the view method, and apply replays that call on a given view with
     * the stored arguments.
     */
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<WorkoutView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.showNoInternetConnectionError()
    }

    /**
     * The 1 suffix separates the Int-argument overload's command from ToastLongCommand, which
     * carries a String.
     */
    inner class ToastLong1Command(@JvmField val messageId: Int) : ViewCommand<WorkoutView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.toastLong(messageId)
    }

    inner class ToastLongCommand(@JvmField val message: String) : ViewCommand<WorkoutView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.toastLong(message)
    }

    inner class ToastShort1Command(@JvmField val messageId: Int) : ViewCommand<WorkoutView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.toastShort(messageId)
    }

    inner class ToastShortCommand(@JvmField val message: String) : ViewCommand<WorkoutView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.toastShort(message)
    }

    /**
     * The strategy class passed here must match the one declared on the interface method, or
     * replay and declared behaviour differ.
     */
    inner class HideProgressCommand : ViewCommand<WorkoutView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.hideProgress()
    }

    inner class ShowProgressCommand : ViewCommand<WorkoutView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.showProgress()
    }

    inner class UpdateFullscreenStateCommand(@JvmField val fullscreenEnabled: Boolean) : ViewCommand<WorkoutView>("updateFullscreenState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.updateFullscreenState(fullscreenEnabled)
    }

    inner class UpdateVolumeStateCommand(@JvmField val btnVisible: Boolean, @JvmField val volumeEnabled: Boolean) : ViewCommand<WorkoutView>("updateVolumeState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.updateVolumeState(btnVisible, volumeEnabled)
    }

    inner class ShowFinishWorkoutDialogCommand : ViewCommand<WorkoutView>("showFinishWorkoutDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.showFinishWorkoutDialog()
    }

    /**
     * Holds the remaining time, so only the last duration update is replayed, as with
     * UpdateCountdownCommand.
     */
    inner class UpdateProgressDurationCommand(@JvmField val millisUntilFinished: Long) : ViewCommand<WorkoutView>("updateProgressDuration", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.updateProgressDuration(millisUntilFinished)
    }

    inner class GoBackWithResultCommand(@JvmField val result: Int) : ViewCommand<WorkoutView>("goBackWithResult", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.goBackWithResult(result)
    }

    inner class SetPauseResumeStateCommand(@JvmField val isPause: Boolean) : ViewCommand<WorkoutView>("setPauseResumeState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.setPauseResumeState(isPause)
    }

    inner class ShowLabelGoCommand : ViewCommand<WorkoutView>("showLabelGo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.showLabelGo()
    }

    inner class UpdateCountdownCommand(@JvmField val millisUntilFinished: Long) : ViewCommand<WorkoutView>("updateCountdown", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.updateCountdown(millisUntilFinished)
    }

    /**
     * Keeps the MediaPlayer reference for as long as the command stays queued, so a later view
     * sizes itself from the same player.
     */
    inner class SetupVideoViewSizeCommand(@JvmField val mediaPlayer: MediaPlayer) : ViewCommand<WorkoutView>("setupVideoViewSize", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.setupVideoViewSize(mediaPlayer)
    }

    /**
     * Stores the workout so a recreated view can be set up again from the last workout passed in.
     */
    inner class SetupWorkoutCommand(@JvmField val workout: WorkoutDayRealm) : ViewCommand<WorkoutView>("setupWorkout", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WorkoutView) = view.setupWorkout(workout)
    }
}
