/*
 * Queues and forwards PremiumView calls, so the presenter can call the view whether or not one is
 * attached. Each method wraps its arguments in a command, passes it to mViewCommands for its
 * strategy, calls every attached view and then reports completion. AddToEndSingleStrategy commands
 * stay queued and are replayed to any view that attaches later. OneExecutionStateStrategy commands
 * are removed once they have run, so navigation, toasts and errors are shown once and not again
 * when the view is recreated.
 */
package com.android.stretching_app.presentation.purchases.premium

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Acts as the presenter's viewState, so every PremiumView call made by the presenter goes through
 * these methods first.
 */
class `PremiumView$$State` : MvpViewState<PremiumView>(), PremiumView {
    override fun setupWeeklySubscriptionInfo(pricePerWeek: String) {
        val command = SetupWeeklySubscriptionInfoCommand(pricePerWeek)
        // Queues the command before any view sees it. Under AddToEndSingleStrategy this first
        // removes an earlier command of the same class, so only the latest weekly price text is
        // kept.
        mViewCommands.beforeApply(command)
        // With no view attached, the command is left queued and afterApply is skipped; the view
        // receives the command when it attaches.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setupWeeklySubscriptionInfo(pricePerWeek)
        }
        // Lets the strategy clean up after delivery; for AddToEndSingleStrategy the command stays,
        // so a view that attaches later still gets it.
        mViewCommands.afterApply(command)
    }

    override fun setupMonthlySubscriptionInfo(
        pricePerWeek: String,
        pricePerMonth: String,
        savingLabel: String
    ) {
        // Keeps all three strings in the command, because a replay must rebuild the whole monthly
        // row without the presenter.
        val command = SetupMonthlySubscriptionInfoCommand(pricePerWeek, pricePerMonth, savingLabel)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.setupMonthlySubscriptionInfo(pricePerWeek, pricePerMonth, savingLabel)
        }
        mViewCommands.afterApply(command)
    }

    override fun selectWeeklyPlan() {
        val command = SelectWeeklyPlanCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.selectWeeklyPlan()
        }
        mViewCommands.afterApply(command)
    }

    override fun selectMonthlyPlan() {
        val command = SelectMonthlyPlanCommand()
        // Weekly and monthly selections are separate command classes, so both can be queued.
        // Starting from [Monthly], choosing weekly, monthly and then weekly gives [Monthly,
        // Weekly], then [Weekly, Monthly], then [Monthly, Weekly]. On replay the last choice is
        // applied last, so it wins.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.selectMonthlyPlan()
        }
        mViewCommands.afterApply(command)
    }

    override fun openProgramDetails(programId: String) {
        // The program id travels in the command; because the strategy is one-shot, the details
        // screen opens once and not again on a later reattach.
        val command = OpenProgramDetailsCommand(programId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.openProgramDetails(programId)
        }
        mViewCommands.afterApply(command)
    }

    override fun openSpecialOfferScreen() {
        val command = OpenSpecialOfferScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.openSpecialOfferScreen()
        }
        mViewCommands.afterApply(command)
    }

    override fun openUrl(url: String) {
        val command = OpenUrlCommand(url)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.openUrl(url)
        }
        mViewCommands.afterApply(command)
    }

    override fun showProgress() {
        // Show and hide are separate AddToEndSingleStrategy commands, so the one issued last ends
        // up last in the queue and decides what a reattached view displays.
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

    override fun toastShort(messageResId: Int) {
        // Named with a 1 so the Int overload of toastShort gets its own command class, separate
        // from the String one.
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
     * Each command class only replays one view method with its stored arguments; its tag and
     * strategy class tell mViewCommands how to queue it.
     */
    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<PremiumView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.showNoInternetConnectionError()
        }
    }

    /**
     * Shares the toastLong tag with the String variant; the two still differ by class, and the
     * strategy here removes each after one run.
     */
    inner class ToastLong1Command(val messageResId: Int) :
        ViewCommand<PremiumView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.toastLong(messageResId)
        }
    }

    inner class ToastLongCommand(val message: String) :
        ViewCommand<PremiumView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.toastLong(message)
        }
    }

    inner class ToastShort1Command(val messageResId: Int) :
        ViewCommand<PremiumView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.toastShort(messageResId)
        }
    }

    inner class ToastShortCommand(val message: String) :
        ViewCommand<PremiumView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.toastShort(message)
        }
    }

    inner class HideProgressCommand :
        ViewCommand<PremiumView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<PremiumView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.showProgress()
        }
    }

    inner class OpenUrlCommand(val url: String) :
        ViewCommand<PremiumView>("openUrl", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.openUrl(url)
        }
    }

    inner class OpenSpecialOfferScreenCommand :
        ViewCommand<PremiumView>("openSpecialOfferScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.openSpecialOfferScreen()
        }
    }

    inner class OpenProgramDetailsCommand(val programId: String) :
        ViewCommand<PremiumView>("openProgramDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.openProgramDetails(programId)
        }
    }

    inner class SelectMonthlyPlanCommand :
        ViewCommand<PremiumView>("selectMonthlyPlan", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.selectMonthlyPlan()
        }
    }

    inner class SelectWeeklyPlanCommand :
        ViewCommand<PremiumView>("selectWeeklyPlan", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PremiumView) {
            view.selectWeeklyPlan()
        }
    }

    inner class SetupMonthlySubscriptionInfoCommand(
        val pricePerWeek: String,
        val pricePerMonth: String,
        val savingLabel: String
    ) :
        ViewCommand<PremiumView>(
            "setupMonthlySubscriptionInfo",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PremiumView) {
            view.setupMonthlySubscriptionInfo(pricePerWeek, pricePerMonth, savingLabel)
        }
    }

    inner class SetupWeeklySubscriptionInfoCommand(val pricePerWeek: String) :
        ViewCommand<PremiumView>(
            "setupWeeklySubscriptionInfo",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PremiumView) {
            view.setupWeeklySubscriptionInfo(pricePerWeek)
        }
    }
}
