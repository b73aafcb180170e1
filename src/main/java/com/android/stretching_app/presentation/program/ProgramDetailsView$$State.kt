/*
 * Records each ProgramDetailsView call as a Moxy ViewCommand, so the call reaches the views
 * attached now and can be replayed to views that attach later. Every override follows the same
 * order. It builds the command and passes it to mViewCommands.beforeApply so the strategy updates
 * the stored queue. It returns early when no view is attached; otherwise it calls the same method
 * on every attached view and finishes with afterApply. The command classes carry the arguments and
 * re-issue the call in apply during replay. Setup and progress calls use AddToEndSingleStrategy,
 * while navigation, toast and error calls use OneExecutionStateStrategy.
 */
package com.android.stretching_app.presentation.program

import com.android.stretching_app.model.db.ProgramRealm
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so a presenter can call it like a real view. mViews and
 * mViewCommands, inherited from MvpViewState, hold the attached views and the command queue.
 */
class `ProgramDetailsView$$State` : MvpViewState<ProgramDetailsView>(), ProgramDetailsView {

    /**
     * Under AddToEndSingleStrategy, beforeApply drops any queued command of this same class and
     * appends the new one, so a view that attaches later receives only the newest program info.
     */
    inner class SetupProgramInfoCommand(val program: ProgramRealm, val completedWorkoutCount: Int) :
        ViewCommand<ProgramDetailsView>(
            "setupProgramInfo",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.setupProgramInfo(program, completedWorkoutCount)
        }
    }

    override fun setupProgramInfo(program: ProgramRealm, completedWorkoutCount: Int) {
        val command = SetupProgramInfoCommand(program, completedWorkoutCount)
        // beforeApply runs first, even when no view is attached, so the command is queued before
        // any view sees it; without it nothing would be replayed on attach.
        mViewCommands.beforeApply(command)

        // With no attached view the call stops here and afterApply never runs; the command stays
        // queued and is replayed through apply when a view attaches.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.setupProgramInfo(program, completedWorkoutCount)

        // afterApply lets the strategy trim the queue once the views are updated;
        // AddToEndSingleStrategy keeps the command so it can be replayed again.
        mViewCommands.afterApply(command)
    }

    /**
     * The adapter reference itself is stored in the queue, so a replay hands the same adapter
     * instance to a newly attached view.
     */
    inner class SetupWorkoutsCommand(val adapter: WorkoutsAdapter) :
        ViewCommand<ProgramDetailsView>(
            "setupWorkouts",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.setupWorkouts(adapter)
        }
    }

    override fun setupWorkouts(adapter: WorkoutsAdapter) {
        val command = SetupWorkoutsCommand(adapter)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.setupWorkouts(adapter)

        mViewCommands.afterApply(command)
    }

    inner class SetVisibilityNewMessageViewCommand(val visible: Boolean) :
        ViewCommand<ProgramDetailsView>(
            "setVisibilityNewMessageView",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.setVisibilityNewMessageView(visible)
        }
    }

    override fun setVisibilityNewMessageView(visible: Boolean) {
        val command = SetVisibilityNewMessageViewCommand(visible)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.setVisibilityNewMessageView(visible)

        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy queues the command in beforeApply and removes it in afterApply, so
     * navigation happens once: at once if a view is attached, otherwise on the next attach.
     * workoutDayId may be null and is passed through unchanged.
     */
    inner class OpenWorkoutScreenCommand(val programId: String, val workoutDayId: String?) :
        ViewCommand<ProgramDetailsView>(
            "openWorkoutScreen",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.openWorkoutScreen(programId, workoutDayId)
        }
    }

    override fun openWorkoutScreen(programId: String, workoutDayId: String?) {
        val command = OpenWorkoutScreenCommand(programId, workoutDayId)
        mViewCommands.beforeApply(command)

        // Example: if this is called while the screen is detached, the early return skips
        // afterApply, so the command remains queued and the workout screen opens on the next
        // attach instead of being lost.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.openWorkoutScreen(programId, workoutDayId)

        // Removing the command here keeps the workout screen from reopening when a recreated view
        // replays the queue.
        mViewCommands.afterApply(command)
    }

    inner class OpenMenuScreenCommand() :
        ViewCommand<ProgramDetailsView>(
            "openMenuScreen", OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.openMenuScreen()
        }
    }

    override fun openMenuScreen() {
        val command = OpenMenuScreenCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.openMenuScreen()

        mViewCommands.afterApply(command)
    }

    inner class OpenSpecialGiftScreenCommand() :
        ViewCommand<ProgramDetailsView>(
            "openSpecialGiftScreen", OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.openSpecialGiftScreen()
        }
    }

    override fun openSpecialGiftScreen() {
        val command = OpenSpecialGiftScreenCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.openSpecialGiftScreen()

        mViewCommands.afterApply(command)
    }

    inner class OpenPremiumPurchaseScreenCommand() :
        ViewCommand<ProgramDetailsView>(
            "openPremiumPurchaseScreen", OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.openPremiumPurchaseScreen()
        }
    }

    override fun openPremiumPurchaseScreen() {
        val command = OpenPremiumPurchaseScreenCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.openPremiumPurchaseScreen()

        mViewCommands.afterApply(command)
    }

    inner class OpenDietPlanScreenCommand() :
        ViewCommand<ProgramDetailsView>(
            "openDietPlanScreen", OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.openDietPlanScreen()
        }
    }

    override fun openDietPlanScreen() {
        val command = OpenDietPlanScreenCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.openDietPlanScreen()

        mViewCommands.afterApply(command)
    }

    /**
     * ShowProgressCommand and HideProgressCommand are separate classes, so AddToEndSingleStrategy
     * removes only an earlier command of the same class, and replay order decides the final state.
     * Example: show then hide queues [Show, Hide], and a replay ends hidden. A later show removes
     * the old Show and gives [Hide, Show], so the replay ends shown.
     */
    inner class ShowProgressCommand : ViewCommand<ProgramDetailsView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProgramDetailsView) {
            view.showProgress()
        }
    }

    /**
     * Показывает прогресс
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.showProgress()

        mViewCommands.afterApply(command)
    }

    inner class HideProgressCommand : ViewCommand<ProgramDetailsView>(
        "hideProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: ProgramDetailsView) {
            view.hideProgress()
        }
    }

    /**
     * Скрывает прогресс
     */
    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.hideProgress()

        mViewCommands.afterApply(command)
    }

    inner class ToastShortCommand(val message: String) : ViewCommand<ProgramDetailsView>(
        "toastShort",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProgramDetailsView) {
            view.toastShort(message)
        }
    }

    /**
     * Вывод коротких всплывающих сообщений
     */
    override fun toastShort(message: String) {
        val command = ToastShortCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.toastShort(message)

        mViewCommands.afterApply(command)
    }

    /**
     * Uses the same tag "toastShort" as ToastShortCommand but is a separate class; this overload
     * carries a resource id instead of text.
     */
    inner class ToastShort1Command(val messageRes: Int) :
        ViewCommand<ProgramDetailsView>(
            "toastShort",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.toastShort(messageRes)
        }
    }

    /**
     * Because toasts use OneExecutionStateStrategy, a toast requested while detached is shown once
     * on the next attach and is not repeated on later replays.
     */
    override fun toastShort(messageRes: Int) {
        val command = ToastShort1Command(messageRes)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.toastShort(messageRes)

        mViewCommands.afterApply(command)
    }

    inner class ToastLongCommand(val message: String) : ViewCommand<ProgramDetailsView>(
        "toastLong",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: ProgramDetailsView) {
            view.toastLong(message)
        }
    }

    /**
     * Вывод длинных всплывающих сообщений
     */
    override fun toastLong(message: String) {
        val command = ToastLongCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.toastLong(message)

        mViewCommands.afterApply(command)
    }

    inner class ToastLong1Command(val messageRes: Int) :
        ViewCommand<ProgramDetailsView>(
            "toastLong",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.toastLong(messageRes)
        }
    }

    override fun toastLong(messageRes: Int) {
        val command = ToastLong1Command(messageRes)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.toastLong(messageRes)

        mViewCommands.afterApply(command)
    }

    /**
     * Handled like the toasts: it is queued while detached, shown once, and then removed from the
     * queue by afterApply.
     */
    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<ProgramDetailsView>(
            "showNoInternetConnectionError",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: ProgramDetailsView) {
            view.showNoInternetConnectionError()
        }
    }

    /**
     * Отображение ошибки отсутствия соединения с интернетом
     */
    override fun showNoInternetConnectionError() {
        val command = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.showNoInternetConnectionError()

        mViewCommands.afterApply(command)
    }
}
