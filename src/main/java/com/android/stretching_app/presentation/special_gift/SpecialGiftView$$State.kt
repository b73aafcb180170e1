/*
 * Records each call the presenter makes on SpecialGiftView and forwards it to the attached views.
 * Each method builds a command, lets mViewCommands.beforeApply queue it by strategy, calls every
 * attached view, and then calls afterApply. With no view attached, the command stays queued and is
 * replayed on the next attach. Progress commands keep their latest call per tag, while navigation,
 * toasts and errors run once.
 */
package com.android.stretching_app.presentation.special_gift

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `SpecialGiftView$$State` : MvpViewState<SpecialGiftView>(), SpecialGiftView {
    override fun openSpecialGiftOfferScreen() {
        val command = OpenSpecialGiftOfferScreenCommand()
        // Queueing happens before delivery, so a navigation request made while the activity is
        // detached still opens the offer screen when it reattaches.
        mViewCommands.beforeApply(command)

        // With no attached views, afterApply is skipped and the one-shot command stays queued
        // until a view attaches.
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.openSpecialGiftOfferScreen() }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * OneExecutionStateStrategy removes this command after its first delivery, so the offer screen
     * is not opened again on later attaches.
     */
    inner class OpenSpecialGiftOfferScreenCommand : ViewCommand<SpecialGiftView>("openSpecialGiftOfferScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialGiftView) {
            view.openSpecialGiftOfferScreen()
        }
    }

    /**
     * showProgress and the methods after it come from BaseView and follow the same steps as
     * openSpecialGiftOfferScreen.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.showProgress() }
            mViewCommands.afterApply(command)
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.hideProgress() }
            mViewCommands.afterApply(command)
        }
    }

    override fun toastShort(message: String) {
        val command = ToastShortCommand(message)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.toastShort(message) }
            mViewCommands.afterApply(command)
        }
    }

    override fun toastShort(messageResId: Int) {
        val command = ToastShort1Command(messageResId)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.toastShort(messageResId) }
            mViewCommands.afterApply(command)
        }
    }

    override fun toastLong(message: String) {
        val command = ToastLongCommand(message)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.toastLong(message) }
            mViewCommands.afterApply(command)
        }
    }

    override fun toastLong(messageResId: Int) {
        val command = ToastLong1Command(messageResId)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.toastLong(messageResId) }
            mViewCommands.afterApply(command)
        }
    }

    override fun showNoInternetConnectionError() {
        val command = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.showNoInternetConnectionError() }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Show and hide each keep only their latest call but are tagged apart. After show, hide, show
     * the queue holds hide then show, so replay leaves the progress visible.
     */
    inner class ShowProgressCommand : ViewCommand<SpecialGiftView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SpecialGiftView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<SpecialGiftView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SpecialGiftView) {
            view.hideProgress()
        }
    }

    inner class ToastShortCommand(val message: String) : ViewCommand<SpecialGiftView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialGiftView) {
            view.toastShort(message)
        }
    }

    /**
     * This resource-id toast shares the "toastShort" tag with the text version. The one-shot
     * strategy removes commands one instance at a time, so both can be queued together.
     */
    inner class ToastShort1Command(val messageResId: Int) : ViewCommand<SpecialGiftView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialGiftView) {
            view.toastShort(messageResId)
        }
    }

    inner class ToastLongCommand(val message: String) : ViewCommand<SpecialGiftView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialGiftView) {
            view.toastLong(message)
        }
    }

    inner class ToastLong1Command(val messageResId: Int) : ViewCommand<SpecialGiftView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialGiftView) {
            view.toastLong(messageResId)
        }
    }

    /**
     * Each call queues its own error, so repeated calls while detached show the error again for
     * each call.
     */
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<SpecialGiftView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialGiftView) {
            view.showNoInternetConnectionError()
        }
    }
}
