/*
 * Stands between the presenter and the attached MainView instances. Each method wraps its
 * arguments in a ViewCommand and lets the command queue's strategy record it. It then forwards the
 * call to every attached view and lets the strategy finish with the command. With no view
 * attached, the method returns right after recording, so the command stays queued and is applied
 * when a view attaches. Each inner command class holds one call's arguments so the call can be
 * replayed later.
 */
package com.android.stretching_app.presentation.main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

// Moxy finds this view state by its class name
class `MainView$$State` : MvpViewState<MainView>(), MainView {

    /**
     * Uses AddToEndSingleStrategy: a newer setupAdapter command replaces an older queued one, and
     * a view that attaches later gets the latest adapter replayed.
     */
    override fun setupAdapter(adapter: ProgramsAdapter) {
        val command = SetupAdapterCommand(adapter)
        // beforeApply runs before any view is touched, so the command is recorded even when no
        // view is attached.
        mViewCommands.beforeApply(command)

        // With no view attached, returning here skips afterApply and leaves the command queued for
        // the next view that attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setupAdapter(adapter)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Uses one-execution: navigation runs once on the attached views, or once on the next view to
     * attach, and is not repeated on later reattaches.
     */
    override fun openProgramDetailsScreen(programId: String) {
        val command = OpenProgramDetailsScreenCommand(programId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openProgramDetailsScreen(programId)
        }

        // For OneExecutionStateStrategy commands, afterApply removes the command from the queue
        // now that it has run, so it is not replayed.
        mViewCommands.afterApply(command)
    }

    override fun openInfoScreen() {
        val command = OpenInfoScreenCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openInfoScreen()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Show and hide are separate command classes, so the queue can hold one of each, ordered by
     * the latest call. Show then hide queues [show, hide], and replay ends hidden. A later show
     * moves show to the end, giving [hide, show].
     */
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
     * The String and Int toastShort overloads build different command classes that share the name
     * toastShort. Both are one-execution, so a toast issued with no view attached appears once
     * when a view attaches.
     */
    override fun toastShort(text: String) {
        val command = ToastShortCommand(text)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastShort(text)
        }

        mViewCommands.afterApply(command)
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

    override fun toastLong(text: String) {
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

    /**
     * In each command class, the first constructor argument is the command's name and the second
     * is the strategy class the queue applies to it.
     */
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<MainView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showNoInternetConnectionError()
        }
    }

    /**
     * Holds a resource id rather than text; applying it calls the Int overload of toastLong.
     */
    inner class ToastLong1Command(val messageResId: Int) : ViewCommand<MainView>("toastLong", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.toastLong(messageResId)
        }
    }

    inner class ToastLongCommand(val message: String) : ViewCommand<MainView>("toastLong", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.toastLong(message)
        }
    }

    inner class ToastShort1Command(val messageResId: Int) : ViewCommand<MainView>("toastShort", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.toastShort(messageResId)
        }
    }

    inner class ToastShortCommand(val message: String) : ViewCommand<MainView>("toastShort", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.toastShort(message)
        }
    }

    inner class HideProgressCommand : ViewCommand<MainView>("hideProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand : ViewCommand<MainView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainView) {
            view.showProgress()
        }
    }

    inner class OpenInfoScreenCommand : ViewCommand<MainView>("openInfoScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.openInfoScreen()
        }
    }

    inner class OpenProgramDetailsScreenCommand(val programId: String) : ViewCommand<MainView>("openProgramDetailsScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: MainView) {
            view.openProgramDetailsScreen(programId)
        }
    }

    /**
     * Holds a reference to the adapter for as long as the command stays queued.
     */
    inner class SetupAdapterCommand(val adapter: ProgramsAdapter) : ViewCommand<MainView>("setupAdapter", AddToEndSingleStrategy::class.java) {

        override fun apply(view: MainView) {
            view.setupAdapter(adapter)
        }
    }
}
