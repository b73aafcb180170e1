/*
 * Moxy view state for PremiumView. Each view call is wrapped in a command object, queued in
 * mViewCommands and then forwarded to every attached view. The queue lets a view that attaches
 * later, such as after a configuration change, receive the commands again according to each
 * command's strategy. AddToEndSingleStrategy keeps only the latest command with a given tag and
 * replays it, while OneExecutionStateStrategy delivers a command once and then drops it. Every
 * method follows the same order: it queues with beforeApply, returns early when no view is
 * attached so the command waits in the queue, and otherwise applies the command to all views and
 * lets afterApply prune it.
 */
package com.android.stretching_app.presentation.premium

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `PremiumView$$State` : MvpViewState<PremiumView>(), PremiumView {
    /**
     * Holds the weekly price string so it can be replayed. Its tag makes a newer call replace an
     * older queued one.
     */
    inner class SetupWeeklySubscriptionInfoCommand(
        val pricePerWeek: String
    ): ViewCommand<PremiumView>(
        "setupWeeklySubscriptionInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.setupWeeklySubscriptionInfo(pricePerWeek)
        }
    }
    /**
     * Keeps all three monthly strings in one command, so a replay restores the whole monthly block
     * at once.
     */
    inner class SetupMonthlySubscriptionInfoCommand(
        val pricePerWeek: String,
        val pricePerMonth: String,
        val savingLabel: String
    ): ViewCommand<PremiumView>(
        "setupMonthlySubscriptionInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.setupMonthlySubscriptionInfo(pricePerWeek, pricePerMonth, savingLabel)
        }
    }
    /**
     * The two plan-selection commands use different tags, so the queue can hold both. The order in
     * which they were queued decides which selection a reattached view ends up showing.
     */
    inner class SelectWeeklyPlanCommand:
        ViewCommand<PremiumView>(
        "selectWeeklyPlan",
        AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PremiumView) {
            view.selectWeeklyPlan()
        }
    }
    inner class SelectMonthlyPlanCommand:
        ViewCommand<PremiumView>(
        "selectMonthlyPlan",
        AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: PremiumView) {
            view.selectMonthlyPlan()
        }
    }
    /**
     * Navigation is one-shot: once applied to a view it is removed, so a reattached view does not
     * open the program again.
     */
    inner class OpenProgramDetailsCommand(
        val programId: String
    ) : ViewCommand<PremiumView>(
        "openProgramDetails",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.openProgramDetails(programId)
        }
    }
    inner class OpenSpecialOfferScreenCommand: ViewCommand<PremiumView>(
        "openSpecialOfferScreen",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.openSpecialOfferScreen()
        }
    }
    /**
     * Gets the same one-shot handling as navigation, so the link is not reopened on reattach.
     */
    inner class OpenUrlCommand(
            val url: String
    ) : ViewCommand<PremiumView>(
            "openUrl",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.openUrl(url)
        }
    }
    /**
     * Show and hide use separate tags, so both can sit in the queue. Whichever was queued last is
     * applied last on replay.
     */
    inner class ShowProgressCommand: ViewCommand<PremiumView>(
            "showProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.showProgress()
        }
    }
    inner class HideProgressCommand: ViewCommand<PremiumView>(
            "hideProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.hideProgress()
        }
    }
    /**
     * Both toastShort overloads use the tag toastShort. Because each is one-shot, the shared tag
     * does not merge them.
     */
    inner class ToastShortCommand(val message: String) : ViewCommand<PremiumView>(
            "toastShort",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.toastShort(message)
        }
    }
    /**
     * Carries a string resource id instead of text, and keeps the Int for delivery to a view that
     * attaches later.
     */
    inner class ToastShort1Command(val messageRes: Int) : ViewCommand<PremiumView>(
            "toastShort",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.toastShort(messageRes)
        }
    }
    inner class ToastLongCommand(val message: String) : ViewCommand<PremiumView>(
            "toastLong",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.toastLong(message)
        }
    }
    inner class ToastLong1Command(val messageRes: Int) : ViewCommand<PremiumView>(
            "toastLong",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.toastLong(messageRes)
        }
    }
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<PremiumView>(
            "showNoInternetConnectionError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PremiumView) {
            view.showNoInternetConnectionError()
        }
    }

    override fun setupWeeklySubscriptionInfo(pricePerWeek: String) {
        val command = SetupWeeklySubscriptionInfoCommand(pricePerWeek)
        // Queues the command first, so it is kept even when no view is attached.
        mViewCommands.beforeApply(command)

        // With no views attached, the method returns before afterApply, so a one-shot command
        // stays queued and is delivered when a view attaches.
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.setupWeeklySubscriptionInfo(pricePerWeek)
        }

        // Lets the strategy prune the command now that every attached view has received it.
        // One-shot commands are removed here.
        mViewCommands.afterApply(command)
    }

    override fun setupMonthlySubscriptionInfo(pricePerWeek: String, pricePerMonth: String, savingLabel: String) {
        val command = SetupMonthlySubscriptionInfoCommand(pricePerWeek, pricePerMonth, savingLabel)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.setupMonthlySubscriptionInfo(pricePerWeek, pricePerMonth, savingLabel)
        }

        mViewCommands.afterApply(command)
    }

    override fun selectWeeklyPlan() {
        val command = SelectWeeklyPlanCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.selectWeeklyPlan()
        }

        mViewCommands.afterApply(command)
    }

    override fun selectMonthlyPlan() {
        val command = SelectMonthlyPlanCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.selectMonthlyPlan()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Reached from the purchase success path. If the screen is detached at that moment, the
     * command waits for the next attach.
     */
    override fun openProgramDetails(programId: String) {
        val command = OpenProgramDetailsCommand(programId)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.openProgramDetails(programId)
        }

        mViewCommands.afterApply(command)
    }

    override fun openSpecialOfferScreen() {
        val command = OpenSpecialOfferScreenCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.openSpecialOfferScreen()
        }

        mViewCommands.afterApply(command)
    }

    override fun openUrl(url: String) {
        val command = OpenUrlCommand(url)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.openUrl(url)
        }

        mViewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.hideProgress()
        }

        mViewCommands.afterApply(command)
    }

    override fun toastShort(message: String) {
        val command = ToastShortCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.toastShort(message)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Passes a string resource id instead of text, and ToastShort1Command keeps that Int for a
     * later replay.
     */
    override fun toastShort(messageRes: Int) {
        val command = ToastShort1Command(messageRes)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.toastShort(messageRes)
        }

        mViewCommands.afterApply(command)
    }

    override fun toastLong(message: String) {
        val command = ToastLongCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.toastLong(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun toastLong(messageRes: Int) {
        val command = ToastLong1Command(messageRes)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.toastLong(messageRes)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Delivered once and then dropped. If no view is attached, it waits for the next one.
     */
    override fun showNoInternetConnectionError() {
        val command = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showNoInternetConnectionError()
        }

        mViewCommands.afterApply(command)
    }
}
