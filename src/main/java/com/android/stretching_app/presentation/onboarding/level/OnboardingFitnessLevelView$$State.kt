/*
 * Stands between the presenter and any attached fragments. Each call wraps its arguments in a
 * command and lets the queue's strategy record it. It then calls every attached view and tells the
 * queue the command ran. Adapter, level and progress commands use AddToEndSingleStrategy, so the
 * newest of each kind is kept and replayed on attach. Toasts and the network error use
 * OneExecutionStateStrategy, which holds a command until one delivery and then drops it.
 */
package com.android.stretching_app.presentation.onboarding.level

import com.android.stretching_app.enums.LevelOfTraining
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `OnboardingFitnessLevelView$$State` :
    MvpViewState<OnboardingFitnessLevelView>(), OnboardingFitnessLevelView {

    /**
     * With no view attached, this returns before afterApply, so the command stays queued and runs
     * when a view attaches. For example, setupAdapter from the presenter's init arrives before the
     * fragment attaches and is delivered then.
     */
    override fun setupAdapter(adapter: FitnessLevelAdapter) {
        val cmd: ViewCommand<OnboardingFitnessLevelView> = SetupAdapterCommand(adapter)
        // Under this strategy, beforeApply drops an earlier command of the same kind and queues
        // this one at the end.
        mViewCommands.beforeApply(cmd)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.setupAdapter(adapter)

        // afterApply leaves an AddToEndSingle command in the queue, so a view that attaches later,
        // such as a recreated fragment, gets the same adapter again.
        mViewCommands.afterApply(cmd)
    }

    override fun setupSelectedLevel(selectedLevel: LevelOfTraining) {
        val cmd: ViewCommand<OnboardingFitnessLevelView> = SetupSelectedLevelCommand(selectedLevel)
        mViewCommands.beforeApply(cmd)

        if (mViews == null || mViews.isEmpty()) return

        // Every attached view gets the level. With no view attached it waits in the queue, and
        // only the most recent level is kept.
        for (view in mViews) view.setupSelectedLevel(selectedLevel)

        mViewCommands.afterApply(cmd)
    }

    /**
     * Each new call moves its kind to the end of the queue, so replay ends with whichever of show
     * and hide was called last. For example, show, hide, show replays hide then show.
     */
    override fun showProgress() {
        val cmd: ViewCommand<OnboardingFitnessLevelView> = ShowProgressCommand()
        mViewCommands.beforeApply(cmd)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.showProgress()

        mViewCommands.afterApply(cmd)
    }

    override fun hideProgress() {
        val cmd: ViewCommand<OnboardingFitnessLevelView> = HideProgressCommand()
        mViewCommands.beforeApply(cmd)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.hideProgress()

        mViewCommands.afterApply(cmd)
    }

    /**
     * afterApply removes the toast once the attached views have shown it. If none is attached, it
     * stays queued and shows once on the next attach.
     */
    override fun toastShort(message: String) {
        val cmd: ViewCommand<OnboardingFitnessLevelView> = ToastShortCommand(message)
        mViewCommands.beforeApply(cmd)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.toastShort(message)

        mViewCommands.afterApply(cmd)
    }

    /**
     * This resource-id overload builds its own command class, though it carries the same tag as
     * the text version.
     */
    override fun toastShort(messageResId: Int) {
        val cmd: ViewCommand<OnboardingFitnessLevelView> = ToastShort1Command(messageResId)
        mViewCommands.beforeApply(cmd)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.toastShort(messageResId)

        mViewCommands.afterApply(cmd)
    }

    override fun toastLong(message: String) {
        val cmd: ViewCommand<OnboardingFitnessLevelView> = ToastLongCommand(message)
        mViewCommands.beforeApply(cmd)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.toastLong(message)

        mViewCommands.afterApply(cmd)
    }

    override fun toastLong(messageResId: Int) {
        val cmd: ViewCommand<OnboardingFitnessLevelView> = ToastLong1Command(messageResId)
        mViewCommands.beforeApply(cmd)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.toastLong(messageResId)

        mViewCommands.afterApply(cmd)
    }

    override fun showNoInternetConnectionError() {
        val cmd: ViewCommand<OnboardingFitnessLevelView> = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(cmd)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) view.showNoInternetConnectionError()

        mViewCommands.afterApply(cmd)
    }

    /**
     * Holds the adapter for replay, so the adapter stays reachable as long as this command remains
     * in the queue.
     */
    inner class SetupAdapterCommand :
        ViewCommand<OnboardingFitnessLevelView> {

        val adapter: FitnessLevelAdapter

        constructor(adapter: FitnessLevelAdapter) : super(
            "setupAdapter",
            AddToEndSingleStrategy::class.java
        ) {
            this.adapter = adapter
        }

        /**
         * Replay path: the queue calls apply on each newly attached view with the stored adapter.
         */
        override fun apply(view: OnboardingFitnessLevelView) {
            view.setupAdapter(adapter)
        }
    }

    inner class SetupSelectedLevelCommand :
        ViewCommand<OnboardingFitnessLevelView> {

        val selectedLevel: LevelOfTraining

        constructor(selectedLevel: LevelOfTraining) : super(
            "setupSelectedLevel",
            AddToEndSingleStrategy::class.java
        ) {
            this.selectedLevel = selectedLevel
        }

        override fun apply(view: OnboardingFitnessLevelView) {
            view.setupSelectedLevel(selectedLevel)
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<OnboardingFitnessLevelView> {

        constructor() : super("showProgress", AddToEndSingleStrategy::class.java)

        override fun apply(view: OnboardingFitnessLevelView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand :
        ViewCommand<OnboardingFitnessLevelView> {

        constructor() : super("hideProgress", AddToEndSingleStrategy::class.java)

        override fun apply(view: OnboardingFitnessLevelView) {
            view.hideProgress()
        }
    }

    /**
     * Stores the text, so a toast that arrived while no view was attached can still be shown
     * later.
     */
    inner class ToastShortCommand :
        ViewCommand<OnboardingFitnessLevelView> {

        val message: String

        constructor(message: String) : super("toastShort", OneExecutionStateStrategy::class.java) {
            this.message = message
        }

        override fun apply(view: OnboardingFitnessLevelView) {
            view.toastShort(message)
        }
    }

    inner class ToastShort1Command :
        ViewCommand<OnboardingFitnessLevelView> {

        val messageResId: Int

        constructor(messageResId: Int) : super(
            "toastShort",
            OneExecutionStateStrategy::class.java
        ) {
            this.messageResId = messageResId
        }

        override fun apply(view: OnboardingFitnessLevelView) {
            view.toastShort(messageResId)
        }
    }

    inner class ToastLongCommand :
        ViewCommand<OnboardingFitnessLevelView> {

        val message: String

        constructor(message: String) : super("toastLong", OneExecutionStateStrategy::class.java) {
            this.message = message
        }

        override fun apply(view: OnboardingFitnessLevelView) {
            view.toastLong(message)
        }
    }

    inner class ToastLong1Command :
        ViewCommand<OnboardingFitnessLevelView> {

        val messageResId: Int

        constructor(messageResId: Int) : super(
            "toastLong",
            OneExecutionStateStrategy::class.java
        ) {
            this.messageResId = messageResId
        }

        override fun apply(view: OnboardingFitnessLevelView) {
            view.toastLong(messageResId)
        }
    }

    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<OnboardingFitnessLevelView> {

        constructor() : super(
            "showNoInternetConnectionError",
            OneExecutionStateStrategy::class.java
        )

        override fun apply(view: OnboardingFitnessLevelView) {
            view.showNoInternetConnectionError()
        }
    }
}
