/*
 * Stands between SpecialOfferPresenter and any attached SpecialOfferView. Each view call is
 * wrapped in a ViewCommand, recorded in mViewCommands, forwarded to every attached view, and then
 * finalised. Each command's strategy decides whether it stays queued and is replayed to views that
 * attach later. AddToEndSingleStrategy keeps only the newest command per tag, while
 * OneExecutionStateStrategy keeps a command only until it has been delivered once.
 */
package com.android.stretching_app.presentation.special_offer

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `SpecialOfferView$$State` : MvpViewState<SpecialOfferView>(), SpecialOfferView {

    override fun setupWeeklySubscriptionInfo(trialDays: Int, weeklyPrice: String) {
        // beforeApply queues the command under its strategy before delivery is tried, so the info
        // survives even when no view is attached.
        val setupWeeklySubscriptionInfoCommand = SetupWeeklySubscriptionInfoCommand(trialDays, weeklyPrice)
        mViewCommands.beforeApply(setupWeeklySubscriptionInfoCommand)

        // With no view attached, the method returns early and afterApply is skipped. The queued
        // command then waits for the next attached view.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: SpecialOfferView in mViews) {
            view.setupWeeklySubscriptionInfo(trialDays, weeklyPrice)
        }

        // afterApply lets the strategy finish with the command. This one remains queued, so a
        // recreated activity gets the latest price again.
        mViewCommands.afterApply(setupWeeklySubscriptionInfoCommand)
    }

    /**
     * For one-execution navigation, a call made while detached stays queued and fires once on
     * attach. A call delivered to a view is dropped after afterApply.
     */
    override fun openProgramDetails(programId: String) {
        val openProgramDetailsCommand = OpenProgramDetailsCommand(programId)
        mViewCommands.beforeApply(openProgramDetailsCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: SpecialOfferView in mViews) {
            view.openProgramDetails(programId)
        }

        mViewCommands.afterApply(openProgramDetailsCommand)
    }

    /**
     * Show and hide use different tags, so both can sit in the queue. For example, show, hide,
     * show leaves [hide, show], and replay ends with progress visible.
     */
    override fun showProgress() {
        val showProgressCommand = ShowProgressCommand()
        mViewCommands.beforeApply(showProgressCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: SpecialOfferView in mViews) {
            view.showProgress()
        }

        mViewCommands.afterApply(showProgressCommand)
    }

    override fun hideProgress() {
        val hideProgressCommand = HideProgressCommand()
        mViewCommands.beforeApply(hideProgressCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: SpecialOfferView in mViews) {
            view.hideProgress()
        }

        mViewCommands.afterApply(hideProgressCommand)
    }

    /**
     * ToastShortCommand and ToastShort1Command are separate commands for the text and resource-id
     * overloads.
     */
    override fun toastShort(message: String) {
        val toastShortCommand = ToastShortCommand(message = message)
        mViewCommands.beforeApply(toastShortCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: SpecialOfferView in mViews) {
            view.toastShort(message = message)
        }

        mViewCommands.afterApply(toastShortCommand)
    }

    override fun toastShort(messageResId: Int) {
        val toastShort1Command = ToastShort1Command(messageResId = messageResId)
        mViewCommands.beforeApply(toastShort1Command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: SpecialOfferView in mViews) {
            view.toastShort(messageResId = messageResId)
        }

        mViewCommands.afterApply(toastShort1Command)
    }

    override fun toastLong(message: String) {
        val toastLongCommand = ToastLongCommand(message = message)
        mViewCommands.beforeApply(toastLongCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: SpecialOfferView in mViews) {
            view.toastLong(message = message)
        }

        mViewCommands.afterApply(toastLongCommand)
    }

    override fun toastLong(messageResId: Int) {
        val toastLong1Command = ToastLong1Command(messageResId = messageResId)
        mViewCommands.beforeApply(toastLong1Command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: SpecialOfferView in mViews) {
            view.toastLong(messageResId = messageResId)
        }

        mViewCommands.afterApply(toastLong1Command)
    }

    /**
     * This is a one-execution command, so the error is shown once, either now or on the next
     * attach.
     */
    override fun showNoInternetConnectionError() {
        val showNoInternetConnectionErrorCommand = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(showNoInternetConnectionErrorCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view: SpecialOfferView in mViews) {
            view.showNoInternetConnectionError()
        }

        mViewCommands.afterApply(showNoInternetConnectionErrorCommand)
    }

    /**
     * Commands with the tag "setupWeeklySubscriptionInfo" replace each other, so a new view only
     * ever receives the most recent trial days and price.
     */
    inner class SetupWeeklySubscriptionInfoCommand (val trialDays: Int, val weeklyPrice: String) : ViewCommand<SpecialOfferView>(
        "setupWeeklySubscriptionInfo",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: SpecialOfferView) {
            view.setupWeeklySubscriptionInfo(trialDays, weeklyPrice)
        }
    }

    /**
     * programId is held in the command so a delayed delivery still opens the program chosen at
     * call time.
     */
    inner class OpenProgramDetailsCommand (val programId: String) : ViewCommand<SpecialOfferView>(
        "openProgramDetails",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: SpecialOfferView) {
            view.openProgramDetails(programId)
        }
    }

    inner class ShowProgressCommand : ViewCommand<SpecialOfferView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: SpecialOfferView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<SpecialOfferView>(
        "hideProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: SpecialOfferView) {
            view.hideProgress()
        }
    }

    inner class ToastShortCommand (val message: String) : ViewCommand<SpecialOfferView>(
        "toastShort",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: SpecialOfferView) {
            view.toastShort(message = message)
        }
    }

    /**
     * This shares the tag "toastShort" with ToastShortCommand. Both are one-execution, so each is
     * delivered once on its own.
     */
    inner class ToastShort1Command (val messageResId: Int) : ViewCommand<SpecialOfferView>(
        "toastShort",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: SpecialOfferView) {
            view.toastShort(messageResId = messageResId)
        }
    }

    inner class ToastLongCommand (val message: String) : ViewCommand<SpecialOfferView>(
        "toastLong",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: SpecialOfferView) {
            view.toastLong(message = message)
        }
    }

    /**
     * This shares the tag "toastLong" with ToastLongCommand and delivers the resource-id overload.
     */
    inner class ToastLong1Command (val messageResId: Int) : ViewCommand<SpecialOfferView>(
        "toastLong",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: SpecialOfferView) {
            view.toastLong(messageResId = messageResId)
        }
    }

    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<SpecialOfferView>(
        "showNoInternetConnectionError",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: SpecialOfferView) {
            view.showNoInternetConnectionError()
        }
    }
}
