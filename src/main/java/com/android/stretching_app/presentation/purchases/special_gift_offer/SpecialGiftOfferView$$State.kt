/*
 * Buffers and forwards every SpecialGiftOfferView call for Moxy. Each method wraps its arguments
 * in a command, lets the command list apply the command's strategy, calls the method on every
 * attached view and then completes the strategy. Stored commands are replayed to a view that
 * attaches later. AddToEndSingle commands keep only the latest call of their kind, while
 * OneExecution commands are dropped once a view has run them.
 */
package com.android.stretching_app.presentation.purchases.special_gift_offer

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `SpecialGiftOfferView$$State` : MvpViewState<SpecialGiftOfferView>(), SpecialGiftOfferView{
    /**
     * Called on each timer tick. AddToEndSingleStrategy drops the earlier timer command, so after
     * ticks with values A then B, only B is replayed to a reattaching view.
     */
    override fun setupTimerValue(value: String) {
        val command: ViewCommand<SpecialGiftOfferView> = SetupTimerValueCommand(value)

        // beforeApply runs first so the stored list is updated even when no view is attached.
        this.mViewCommands.beforeApply(command)

        // With no attached view the call is only stored and afterApply is skipped. A OneExecution
        // command such as finish therefore stays queued until a view attaches and runs it.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.setupTimerValue(value)
            }

            // afterApply lets the strategy act after the views have run the command, which is
            // where one-shot commands are removed.
            this.mViewCommands.afterApply(command)
        }

    }

    /**
     * Same pattern as above; only the latest pair of prices is kept for replay.
     */
    override fun setupYearlyInfo(oldPrice: String, newPrice: String) {
        val command: ViewCommand<SpecialGiftOfferView> = SetupYearlyInfoCommand(oldPrice, newPrice)

        this.mViewCommands.beforeApply(command)

        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.setupYearlyInfo(oldPrice, newPrice)
            }

            this.mViewCommands.afterApply(command)
        }

    }

    /**
     * finish is one-shot, so once a view runs it, a later view is not finished again. If the timer
     * ends while no view is attached, the finish waits for the next attach.
     */
    override fun finish() {
        val command: ViewCommand<SpecialGiftOfferView> = FinishCommand()

        this.mViewCommands.beforeApply(command)

        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.finish()
            }

            this.mViewCommands.afterApply(command)
        }

    }

    /**
     * openUrl is OneExecution, so a URL opens once and is not reopened when a view reattaches.
     */
    override fun openUrl(url: String) {
        val command: ViewCommand<SpecialGiftOfferView> = OpenUrlCommand(url)

        this.mViewCommands.beforeApply(command)

        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.openUrl(url)
            }

            this.mViewCommands.afterApply(command)
        }

    }

    /**
     * Show and hide progress use separate command classes. Under AddToEndSingle each keeps only
     * its own latest entry, so both can stay stored. Replay runs them in stored order, so the
     * later of the two decides the final state.
     */
    override fun showProgress() {
        val command: ViewCommand<SpecialGiftOfferView> = ShowProgressCommand()

        this.mViewCommands.beforeApply(command)

        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.showProgress()
            }

            this.mViewCommands.afterApply(command)
        }

    }

    override fun hideProgress() {
        val command: ViewCommand<SpecialGiftOfferView> = HideProgressCommand()

        this.mViewCommands.beforeApply(command)

        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.hideProgress()
            }

            this.mViewCommands.afterApply(command)
        }

    }

    /**
     * Toasts are OneExecution, so a toast shown once is not repeated when a view reattaches.
     */
    override fun toastShort(message: String) {
        val command: ViewCommand<SpecialGiftOfferView> = ToastShortCommand(message)

        this.mViewCommands.beforeApply(command)

        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.toastShort(message)
            }

            this.mViewCommands.afterApply(command)
        }

    }

    /**
     * The Int overload gets its own command class, ToastShort1Command, so each overload replays
     * with its own argument type.
     */
    override fun toastShort(messageRes: Int) {
        val command: ViewCommand<SpecialGiftOfferView> = ToastShort1Command(messageRes)

        this.mViewCommands.beforeApply(command)

        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.toastShort(messageRes)
            }

            this.mViewCommands.afterApply(command)
        }

    }

    override fun toastLong(message: String) {
        val command: ViewCommand<SpecialGiftOfferView> = ToastLongCommand(message)

        this.mViewCommands.beforeApply(command)

        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.toastLong(message)
            }

            this.mViewCommands.afterApply(command)
        }

    }

    override fun toastLong(messageRes: Int) {
        val command: ViewCommand<SpecialGiftOfferView> = ToastLong1Command(messageRes)

        this.mViewCommands.beforeApply(command)

        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.toastLong(messageRes)
            }

            this.mViewCommands.afterApply(command)
        }

    }

    override fun showNoInternetConnectionError() {
        val command: ViewCommand<SpecialGiftOfferView> = ShowNoInternetConnectionErrorCommand()

        this.mViewCommands.beforeApply(command)

        if (this.mViews != null && !this.mViews.isEmpty()) {
            val viewsIterator = this.mViews.iterator()

            while(viewsIterator.hasNext()) {
                val view = viewsIterator.next()
                view.showNoInternetConnectionError()
            }

            this.mViewCommands.afterApply(command)
        }

    }

    /**
     * Each inner command stores the call's arguments and replays them in apply. The string names
     * the command, and the class argument picks the strategy.
     */
    inner class SetupTimerValueCommand(val value: String) : ViewCommand<SpecialGiftOfferView>("setupTimerValue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SpecialGiftOfferView) {
            view.setupTimerValue(value)
        }
    }

    inner class SetupYearlyInfoCommand(val oldPrice: String, val newPrice: String) : ViewCommand<SpecialGiftOfferView>("setupYearlyInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SpecialGiftOfferView) {
            view.setupYearlyInfo(oldPrice, newPrice)
        }
    }

    inner class FinishCommand : ViewCommand<SpecialGiftOfferView>("finish", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialGiftOfferView) {
            view.finish()
        }
    }

    inner class OpenUrlCommand(val url: String) : ViewCommand<SpecialGiftOfferView>("openUrl", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialGiftOfferView) {
            view.openUrl(url)
        }
    }

    inner class ShowProgressCommand : ViewCommand<SpecialGiftOfferView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SpecialGiftOfferView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<SpecialGiftOfferView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SpecialGiftOfferView) {
            view.hideProgress()
        }
    }

    inner class ToastShortCommand(val message: String) : ViewCommand<SpecialGiftOfferView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SpecialGiftOfferView) {
            mvpView.toastShort(message)
        }
    }

    /**
     * Shares the "toastShort" name with ToastShortCommand but stores a resource id instead of
     * text.
     */
    inner class ToastShort1Command(val messageResId: Int) : ViewCommand<SpecialGiftOfferView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SpecialGiftOfferView) {
            mvpView.toastShort(messageResId)
        }
    }

    inner class ToastLongCommand(val message: String) : ViewCommand<SpecialGiftOfferView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SpecialGiftOfferView) {
            mvpView.toastLong(message)
        }
    }

    inner class ToastLong1Command(val messageResId: Int) : ViewCommand<SpecialGiftOfferView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SpecialGiftOfferView) {
            mvpView.toastLong(messageResId)
        }
    }

    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<SpecialGiftOfferView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SpecialGiftOfferView) {
            mvpView.showNoInternetConnectionError()
        }
    }
}
