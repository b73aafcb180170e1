/*
 * Records InfoView calls from the presenter and forwards them to attached views. Each method wraps
 * its arguments in a ViewCommand tagged with a state strategy and passes it to
 * mViewCommands.beforeApply. If views are attached, it calls the same method on each one, then
 * calls afterApply. With no view attached it returns right after beforeApply, so the command stays
 * queued and its apply method replays it on the next view that attaches. OneExecutionStateStrategy
 * commands are removed once executed, so navigation and toasts fire once. AddToEndSingleStrategy
 * keeps the latest command of each class, so a returning view gets its progress state back.
 */
package com.android.stretching_app.presentation.info

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `InfoView$$State` : MvpViewState<InfoView>(),
    InfoView {
    /**
     * Keeps the url so a queued openUrl can be replayed on a view that attaches later.
     */
    inner class OpenUrlCommand(val url: String) :
        ViewCommand<InfoView>("openUrl", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.openUrl(url)
        }
    }

    override fun openUrl(url: String) {
        val command = OpenUrlCommand(url)
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, which keeps the command queued until a view attaches;
        // for a one-shot strategy, afterApply would remove it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        // Attached views are called directly; the command's apply method serves the replay of
        // queued commands.
        for (view in mViews) {
            view.openUrl(url)
        }
        // Under OneExecutionStateStrategy this removes the command just run, so it is not
        // replayed.
        mViewCommands.afterApply(command)
    }

    inner class OpenEmailClientCommand(val email: String) :
        ViewCommand<InfoView>("openEmailClient", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.openEmailClient(email)
        }
    }

    override fun openEmailClient(email: String) {
        val command = OpenEmailClientCommand(email)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.openEmailClient(email)
        }
        mViewCommands.afterApply(command)
    }

    inner class OpenSplashScreenCommand :
        ViewCommand<InfoView>("openSplashScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.openSplashScreen()
        }
    }

    override fun openSplashScreen() {
        val command = OpenSplashScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.openSplashScreen()
        }
        // The same afterApply step removes the one-shot splash command, so a recreated view does
        // not reopen the splash screen.
        mViewCommands.afterApply(command)
    }

    /**
     * Both progress commands use AddToEndSingleStrategy, which drops any earlier command of the
     * same class before appending. So show, hide, show leaves the queue as hide then show, and a
     * reattached view ends up showing progress.
     */
    inner class ShowProgressCommand :
        ViewCommand<InfoView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.showProgress()
        }
    }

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

    inner class HideProgressCommand :
        ViewCommand<InfoView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.hideProgress()
        }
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

    inner class ToastShortCommand(val message: String) :
        ViewCommand<InfoView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.toastShort(message)
        }
    }

    override fun toastShort(message: String) {
        val command = ToastShortCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastShort(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Shares the "toastShort" tag with ToastShortCommand but is a separate class, so replay calls
     * the Int overload with the resource id.
     */
    inner class ToastShort1Command(val messageResId: Int) :
        ViewCommand<InfoView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.toastShort(messageResId)
        }
    }

    override fun toastShort(messageResId: Int) {
        val command = ToastShort1Command(messageResId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastShort(messageResId)
        }
        mViewCommands.afterApply(command)
    }

    inner class ToastLongCommand(val message: String) :
        ViewCommand<InfoView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.toastLong(message)
        }
    }

    override fun toastLong(message: String) {
        val command = ToastLongCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastLong(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Same as above for toastLong: the separate class makes replay call the resource id overload.
     */
    inner class ToastLong1Command(val messageResId: Int) :
        ViewCommand<InfoView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InfoView) {
            view.toastLong(messageResId)
        }
    }

    override fun toastLong(messageResId: Int) {
        val command = ToastLong1Command(messageResId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.toastLong(messageResId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * One-shot, so a no-connection error already shown is not shown again when the screen
     * reattaches.
     */
    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<InfoView>(
            "showNoInternetConnectionError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: InfoView) {
            view.showNoInternetConnectionError()
        }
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

}
