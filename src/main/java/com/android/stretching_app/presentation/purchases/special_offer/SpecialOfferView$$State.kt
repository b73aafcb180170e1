/*
 * Stands between SpecialOfferPresenter and its attached views. Every SpecialOfferView call is
 * wrapped in a ViewCommand, recorded in the command queue and forwarded to each attached view.
 * Because the queue outlives the views, a screen that reattaches, for example after rotation, is
 * replayed the commands still held. Each command class names the Moxy strategy that decides how
 * long it stays queued. AddToEndSingleStrategy keeps the latest call of that class for replay,
 * while OneExecutionStateStrategy drops it once it has run.
 */
package com.android.stretching_app.presentation.purchases.special_offer

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `SpecialOfferView$$State` : MvpViewState<SpecialOfferView>(), SpecialOfferView {

    override fun setupWeeklySubscriptionInfo(weeklyPrice: String) {
        SetupWeeklySubscriptionInfoCommand(weeklyPrice)
            .apply {
                // beforeApply lets the command's strategy update the queue first, so the call is
                // recorded even when no view is attached.
                mViewCommands.beforeApply(this)
                // mViews may be null or empty between detach and attach. In that case no view is
                // called and afterApply is skipped, which leaves the command queued until a view
                // attaches.
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.setupWeeklySubscriptionInfo(weeklyPrice) }
                        // afterApply runs only after real delivery; for a one-execution command
                        // this is what removes it, so it cannot fire twice.
                        mViewCommands.afterApply(this)
                    }
            }
    }

    override fun openProgramDetails(programId: String) {
        // Navigation is one-shot: once delivered it leaves the queue, so a recreated screen does
        // not launch program details again.
        OpenProgramDetailsCommand(programId)
            .apply {
                mViewCommands.beforeApply(this)
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.openProgramDetails(programId) }
                        mViewCommands.afterApply(this)
                    }
            }
    }

    override fun goBack() {
        // The command carries no data; it is replayed only if it was queued while no view was
        // attached.
        GoBackCommand()
            .apply {
                mViewCommands.beforeApply(this)
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.goBack() }
                        mViewCommands.afterApply(this)
                    }
            }
    }

    override fun openUrl(url: String) {
        // Opening a URL is one-shot as well, so a reattached view never reopens it.
        OpenUrlCommand(url)
            .apply {
                mViewCommands.beforeApply(this)
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.openUrl(url) }
                        mViewCommands.afterApply(this)
                    }
            }
    }

    override fun showProgress() {
        // Show and hide are separate command classes, so each keeps its own latest entry in the
        // queue and on reattach they replay in the order they were last called.
        ShowProgressCommand()
            .apply {
                mViewCommands.beforeApply(this)
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.showProgress() }
                        mViewCommands.afterApply(this)
                    }
            }
    }

    override fun hideProgress() {
        HideProgressCommand()
            .apply {
                mViewCommands.beforeApply(this)
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.hideProgress() }
                        mViewCommands.afterApply(this)
                    }
            }
    }

    override fun toastShort(message: String) {
        ToastShortCommand(message)
            .apply {
                mViewCommands.beforeApply(this)
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.toastShort(message) }
                        mViewCommands.afterApply(this)
                    }
            }
    }

    override fun toastShort(resId: Int) {
        // The String and Int overloads share the name toastShort, so the Int form needs its own
        // command class, ToastShort1Command.
        ToastShort1Command(resId)
            .apply {
                mViewCommands.beforeApply(this)
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.toastShort(resId) }
                        mViewCommands.afterApply(this)
                    }
            }
    }

    override fun toastLong(message: String) {
        ToastLongCommand(message)
            .apply {
                mViewCommands.beforeApply(this)
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.toastLong(message) }
                        mViewCommands.afterApply(this)
                    }
            }
    }

    override fun toastLong(resId: Int) {
        ToastLong1Command(resId)
            .apply {
                mViewCommands.beforeApply(this)
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.toastLong(resId) }
                        mViewCommands.afterApply(this)
                    }
            }
    }

    override fun showNoInternetConnectionError() {
        ShowNoInternetConnectionErrorCommand()
            .apply {
                mViewCommands.beforeApply(this)
                mViews
                    ?.takeIf { views -> views.isNotEmpty() }
                    ?.let { views ->
                        views.forEach { view -> view.showNoInternetConnectionError() }
                        mViewCommands.afterApply(this)
                    }
            }
    }

    /**
     * Only the most recent price survives in the queue, so a reattached screen shows the current
     * price once.
     */
    inner class SetupWeeklySubscriptionInfoCommand(val weeklyPrice: String) :
        ViewCommand<SpecialOfferView>("setupWeeklySubscriptionInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.setupWeeklySubscriptionInfo(weeklyPrice)
        }
    }

    /**
     * Holds the program id so the same navigation can run on a view that attaches later.
     */
    inner class OpenProgramDetailsCommand(val programId: String) :
        ViewCommand<SpecialOfferView>("openProgramDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.openProgramDetails(programId)
        }
    }

    inner class GoBackCommand : ViewCommand<SpecialOfferView>("goBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.goBack()
        }
    }

    inner class OpenUrlCommand(val url: String) :
        ViewCommand<SpecialOfferView>("openUrl", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.openUrl(url)
        }
    }

    inner class ShowProgressCommand : ViewCommand<SpecialOfferView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<SpecialOfferView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.hideProgress()
        }
    }

    inner class ToastShortCommand(val message: String) :
        ViewCommand<SpecialOfferView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.toastShort(message)
        }
    }

    /**
     * Shares the tag with ToastShortCommand; only the class and the Int payload differ.
     */
    inner class ToastShort1Command(val resId: Int) :
        ViewCommand<SpecialOfferView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.toastShort(resId)
        }
    }

    inner class ToastLongCommand(val message: String) :
        ViewCommand<SpecialOfferView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.toastLong(message)
        }
    }

    inner class ToastLong1Command(val resId: Int) :
        ViewCommand<SpecialOfferView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.toastLong(resId)
        }
    }

    /**
     * The connectivity error reaches the views attached at that moment and is then dropped, so it
     * is not shown again after reattach.
     */
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<SpecialOfferView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: SpecialOfferView) {
            view.showNoInternetConnectionError()
        }
    }
}
