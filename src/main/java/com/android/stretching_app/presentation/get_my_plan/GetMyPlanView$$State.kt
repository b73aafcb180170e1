/*
 * Records every GetMyPlanView call as a command object and forwards it to all attached views, so a
 * view that attaches later can be brought up to date. Each method builds its command, hands it to
 * mViewCommands.beforeApply, calls the same method on each view in mViews, then calls afterApply.
 * Commands built with AddToEndSingleStrategy describe screen content and stay queued for replay,
 * replacing an older one of the same kind; OneExecutionStateStrategy commands are removed by
 * afterApply once run. Returning early when no view is attached skips afterApply, so a one-shot
 * command stays queued until a view attaches.
 */
package com.android.stretching_app.presentation.get_my_plan

import com.android.stretching_app.model.db.ProfileRealm
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import java.util.Date

/**
 * mViews and mViewCommands come from MvpViewState; mViews holds the currently attached views and
 * mViewCommands the queue replayed to each view on attach.
 */
class `GetMyPlanView$$State` : MvpViewState<GetMyPlanView>(), GetMyPlanView {

    /**
     * A one-shot error notice: if nobody is attached it waits in the queue and runs once on the
     * next attach, not on every later one.
     */
    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<GetMyPlanView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.showNoInternetConnectionError()
        }
    }

    override fun showNoInternetConnectionError() {
        val viewCommand = ShowNoInternetConnectionErrorCommand()
        // beforeApply must come before the view loop so the queue reflects the command even when
        // the loop is skipped.
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showNoInternetConnectionError()
        }

        // afterApply comes last so a one-shot command is removed only after each attached view has
        // run it.
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Int overload of toastLong, carrying a resource id; it shares the toastLong tag with the
     * String overload below but is a separate command class.
     */
    inner class ToastLong1Command(val messageRes: Int) :
        ViewCommand<GetMyPlanView>("toastLong", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.toastLong(messageRes)
        }
    }

    override fun toastLong(messageRes: Int) {
        val viewCommand = ToastLong1Command(messageRes)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastLong(messageRes)
        }

        mViewCommands.afterApply(viewCommand)
    }

    inner class ToastLongCommand(val message: String) :
        ViewCommand<GetMyPlanView>("toastLong", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.toastLong(message)
        }
    }

    /**
     * The message String is stored in the command as given, so the text shown on a later attach is
     * the one passed here.
     */
    override fun toastLong(message: String) {
        val viewCommand = ToastLongCommand(message)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastLong(message)
        }

        mViewCommands.afterApply(viewCommand)
    }

    inner class ToastShort1Command(val messageRes: Int) :
        ViewCommand<GetMyPlanView>("toastShort", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.toastShort(messageRes)
        }
    }

    /**
     * Same flow as toastLong; each call adds its own command, so several toasts sent while
     * detached are all shown, in order, on the next attach.
     */
    override fun toastShort(messageRes: Int) {
        val viewCommand = ToastShort1Command(messageRes)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastShort(messageRes)
        }

        mViewCommands.afterApply(viewCommand)
    }

    inner class ToastShortCommand(val message: String) :
        ViewCommand<GetMyPlanView>("toastShort", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.toastShort(message)
        }
    }

    override fun toastShort(message: String) {
        val viewCommand = ToastShortCommand(message)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastShort(message)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Progress state is kept for replay, so a view attaching after showProgress still shows
     * progress until hideProgress arrives.
     */
    inner class HideProgressCommand :
        ViewCommand<GetMyPlanView>("hideProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.hideProgress()
        }
    }

    override fun hideProgress() {
        val viewCommand = HideProgressCommand()
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.hideProgress()
        }

        // hideProgress is queued too, so after replay the later of show and hide decides what the
        // view ends with.
        mViewCommands.afterApply(viewCommand)
    }

    inner class ShowProgressCommand :
        ViewCommand<GetMyPlanView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.showProgress()
        }
    }

    override fun showProgress() {
        val viewCommand = ShowProgressCommand()
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showProgress()
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * openUrl is one-shot so a re-attached view does not reopen the same URL.
     */
    inner class OpenUrlCommand(val url: String) :
        ViewCommand<GetMyPlanView>("openUrl", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.openUrl(url)
        }
    }

    override fun openUrl(url: String) {
        val viewCommand = OpenUrlCommand(url)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openUrl(url)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * finish waits in the queue if no view is attached; once run it is removed, so a recreated
     * view is not closed again.
     */
    inner class FinishCommand :
        ViewCommand<GetMyPlanView>("finish", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.finish()
        }
    }

    override fun finish() {
        val viewCommand = FinishCommand()
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.finish()
        }

        mViewCommands.afterApply(viewCommand)
    }

    inner class OpenSpecialOfferScreenCommand :
        ViewCommand<GetMyPlanView>("openSpecialOfferScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.openSpecialOfferScreen()
        }
    }

    override fun openSpecialOfferScreen() {
        val viewCommand = OpenSpecialOfferScreenCommand()
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openSpecialOfferScreen()
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Called by the presenter after close, purchase or a subscribed plan click; like other
     * navigation it runs at most once per call.
     */
    inner class OpenProgramDetailsCommand(val programId: String) :
        ViewCommand<GetMyPlanView>("openProgramDetails", OneExecutionStateStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.openProgramDetails(programId)
        }
    }

    override fun openProgramDetails(programId: String) {
        val viewCommand = OpenProgramDetailsCommand(programId)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.openProgramDetails(programId)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Only the latest weekly price and organic flag are kept, so a re-attached view shows the last
     * price sent.
     */
    inner class SetupWeeklySubscriptionInfoCommand(val weeklyPrice: String, val isOrganic: Boolean) :
        ViewCommand<GetMyPlanView>("setupWeeklySubscriptionInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.setupWeeklySubscriptionInfo(weeklyPrice, isOrganic)
        }
    }

    override fun setupWeeklySubscriptionInfo(weeklyPrice: String, isOrganic: Boolean) {
        val viewCommand = SetupWeeklySubscriptionInfoCommand(weeklyPrice, isOrganic)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setupWeeklySubscriptionInfo(weeklyPrice, isOrganic)
        }

        mViewCommands.afterApply(viewCommand)
    }

    /**
     * The command keeps references to the profile and both Date objects, not copies, and hands
     * those same objects to views on replay.
     */
    inner class SetupSplitsInfoCommand(val profile: ProfileRealm, val startDate: Date, val endDate: Date) :
        ViewCommand<GetMyPlanView>("setupSplitsInfo", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.setupSplitsInfo(profile, startDate, endDate)
        }
    }

    override fun setupSplitsInfo(profile: ProfileRealm, startDate: Date, endDate: Date) {
        val viewCommand = SetupSplitsInfoCommand(profile, startDate, endDate)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setupSplitsInfo(profile, startDate, endDate)
        }

        mViewCommands.afterApply(viewCommand)
    }

    inner class SetVisibilityToolbarCommand(val visible: Boolean) :
        ViewCommand<GetMyPlanView>("setVisibilityToolbar", AddToEndSingleStrategy::class.java) {

        override fun apply(view: GetMyPlanView) {
            view.setVisibilityToolbar(visible)
        }
    }

    /**
     * The presenter sends this from its init, before any view is attached, so the toolbar setting
     * reaches the screen through replay on attach.
     */
    override fun setVisibilityToolbar(visible: Boolean) {
        val viewCommand = SetVisibilityToolbarCommand(visible)
        mViewCommands.beforeApply(viewCommand)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setVisibilityToolbar(visible)
        }

        mViewCommands.afterApply(viewCommand)
    }


}
