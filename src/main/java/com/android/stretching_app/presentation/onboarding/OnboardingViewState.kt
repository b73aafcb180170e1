/*
 * Implements OnboardingView as a Moxy view state. Each call wraps its arguments in a command,
 * stores it through mViewCommands, forwards it to every attached view, and then calls afterApply.
 * The strategy on each command decides what stays stored: AddToEndSingleStrategy keeps only the
 * newest command with the same tag, and OneExecutionStateStrategy drops a command once it has run.
 * When no view is attached, the method returns right after beforeApply, so the command stays
 * queued and is replayed through its apply method when a view attaches. Besides the onboarding
 * calls, it carries the progress, toast and connection-error calls declared by BaseView.
 */
package com.android.stretching_app.presentation.onboarding

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class OnboardingViewState : MvpViewState<OnboardingView>(), OnboardingView {
    /**
     * Replays setupPages with the stored array. Under AddToEndSingleStrategy, a newer command with
     * the setupPages tag replaces an older one.
     */
    inner class SetupPagesCommand(val pages: Array<Page>) : ViewCommand<OnboardingView>("setupPages", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.setupPages(pages)
        }
    }

    override fun setupPages(pages: Array<Page>) {
        val command = SetupPagesCommand(pages)
        // beforeApply has to run before the empty-view check, so the command is queued even when
        // no view is attached yet, as with the calls made in the presenter's init.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setupPages(pages)
        }

        // Reached only when at least one view received the call.
        mViewCommands.afterApply(command)
    }


    /**
     * Holds the page to show, and only the newest one survives in the queue. A view that attaches
     * after the presenter moved from order 0 to order 2 receives only the page with order 2.
     */
    inner class SetupPageCommand(val page: Page) : ViewCommand<OnboardingView>("setupPage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.setupPage(page)
        }
    }

    override fun setupPage(page: Page) {
        val command = SetupPageCommand(page)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setupPage(page)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * Runs once. It is dropped after reaching a view, or, if no view was present, delivered to the
     * next one that attaches.
     */
    inner class OpenGetMyPlanScreenCommand : ViewCommand<OnboardingView>("openGetMyPlanScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.openGetMyPlanScreen()
        }
    }

    override fun openGetMyPlanScreen() {
        val command = OpenGetMyPlanScreenCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openGetMyPlanScreen()
        }

        mViewCommands.afterApply(command)
    }

    inner class OpenPremiumScreenCommand : ViewCommand<OnboardingView>("openPremiumScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingView) {
        }
    }


    inner class ShowProgressCommand : ViewCommand<OnboardingView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingView) {
            view.showProgress()
        }
    }

    /**
     * Progress commands use separate tags, so each tag keeps only its latest command. The sequence
     * show, hide, show leaves hide then show in the queue, so a replay ends with progress shown.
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


    inner class HideProgressCommand : ViewCommand<OnboardingView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingView) {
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


    inner class ToastShortCommand(val message: String) : ViewCommand<OnboardingView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingView) {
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
     * Shares the toastShort tag with ToastShortCommand but carries a string resource id. Under
     * OneExecutionStateStrategy the shared tag does not cause either command to replace the other.
     */
    inner class ToastShort1Command(val messageResId: Int) : ViewCommand<OnboardingView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingView) {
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


    inner class ToastLongCommand(val message: String) : ViewCommand<OnboardingView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingView) {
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


    inner class ToastLong1Command(val messageResId: Int) : ViewCommand<OnboardingView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingView) {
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
     * Under OneExecutionStateStrategy the error is shown once and is not repeated when a view
     * attaches again.
     */
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<OnboardingView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingView) {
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
