/*
 * Records each call the presenter makes on WelcomeBackView and forwards it to every attached view,
 * so that a view which attaches later can be brought up to date. Each interface method builds a
 * matching command, passes it to mViewCommands.beforeApply so that the command's strategy can
 * queue it, calls the same method on each attached view, and then calls afterApply. If no view is
 * attached, the command stays queued and the base class replays it on the next attach. Timer,
 * price, plan and progress commands keep only their latest call per tag. Navigation, links, toasts
 * and errors are delivered once.
 */
package com.android.stretching_app.presentation.purchases.welcome_back

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `WelcomeBackView$$State` : MvpViewState<WelcomeBackView>(), WelcomeBackView {
    override fun setupTimerValue(value: String) {
        val command = SetupTimerValueCommand(value)
        // beforeApply runs even when no view is attached, because this is the step that stores the
        // command for replay. Skipping it would lose the update for a view that attaches after
        // this call.
        mViewCommands.beforeApply(command)

        // mViews is null or empty before any view attaches. In that case neither the views nor
        // afterApply are called, and the command stays in the queue exactly as beforeApply left
        // it.
        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.setupTimerValue(value) }
            // afterApply runs only after every attached view has received the call. This lets
            // one-shot strategies remove the command once it has been delivered.
            mViewCommands.afterApply(command)
        }
    }

    /**
     * AddToEndSingleStrategy drops any queued command with the same "setupTimerValue" tag before
     * adding this one. If the timer is set to A and then B while detached, a reattaching view
     * receives only B.
     */
    inner class SetupTimerValueCommand(val value: String) : ViewCommand<WelcomeBackView>("setupTimerValue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.setupTimerValue(value)
        }
    }

    /**
     * The three prices are replaced together, never one by one. Calls with ("10", "5", "50%") and
     * then ("12", "6", "50%") leave only the second triple to replay.
     */
    override fun setupYearlyPlanInfo(oldPrice: String, newPrice: String, saving: String) {
        val command = SetupYearlyPlanInfoCommand(oldPrice, newPrice, saving)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.setupYearlyPlanInfo(oldPrice, newPrice, saving) }
            mViewCommands.afterApply(command)
        }
    }

    inner class SetupYearlyPlanInfoCommand(val oldPrice: String, val newPrice: String, val saving: String) : ViewCommand<WelcomeBackView>("setupYearlyPlanInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.setupYearlyPlanInfo(oldPrice, newPrice, saving)
        }
    }

    override fun setupMonthlyPlanInfo(oldPrice: String, newPrice: String) {
        val command = SetupMonthlyPlanInfoCommand(oldPrice, newPrice)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.setupMonthlyPlanInfo(oldPrice, newPrice) }
            mViewCommands.afterApply(command)
        }
    }

    inner class SetupMonthlyPlanInfoCommand(val oldPrice: String, val newPrice: String) : ViewCommand<WelcomeBackView>("setupMonthlyPlanInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.setupMonthlyPlanInfo(oldPrice, newPrice)
        }
    }

    /**
     * Yearly and monthly selection use different tags, so both commands can stay queued. Each call
     * moves its own command to the end.
     */
    override fun selectYearlyPlan() {
        val command = SelectYearlyPlanCommand()
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.selectYearlyPlan() }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * After yearly, monthly, yearly the queue holds monthly then yearly. A reattached view
     * therefore replays both and ends on the yearly plan.
     */
    inner class SelectYearlyPlanCommand : ViewCommand<WelcomeBackView>("selectYearlyPlan", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.selectYearlyPlan()
        }
    }

    override fun selectMonthlyPlan() {
        val command = SelectMonthlyPlanCommand()
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.selectMonthlyPlan() }
            mViewCommands.afterApply(command)
        }
    }

    inner class SelectMonthlyPlanCommand : ViewCommand<WelcomeBackView>("selectMonthlyPlan", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.selectMonthlyPlan()
        }
    }

    override fun goBack() {
        val command = GoBackCommand()
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.goBack() }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Under OneExecutionStateStrategy the command waits until its first delivery and is then
     * removed in afterApply. A goBack issued while detached runs once on the next attach and not
     * on later attaches.
     */
    inner class GoBackCommand : ViewCommand<WelcomeBackView>("goBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.goBack()
        }
    }

    /**
     * openUrl and the progress, toast and error methods below come from BasePurchaseView's
     * hierarchy, not from WelcomeBackView itself. They follow the same queue-then-forward steps.
     */
    override fun openUrl(url: String) {
        val command = OpenUrlCommand(url)
        mViewCommands.beforeApply(command)

        mViews?.takeIf { it.isNotEmpty() }?.run {
            forEach { it.openUrl(url) }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Show and hide progress have separate tags, so the order of the queue decides what a
     * reattached view ends with.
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

    inner class OpenUrlCommand(val url: String) : ViewCommand<WelcomeBackView>("openUrl", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.openUrl(url)
        }
    }

    /**
     * After show, hide, show the queue holds hide then show. Replay therefore leaves the progress
     * visible.
     */
    inner class ShowProgressCommand : ViewCommand<WelcomeBackView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<WelcomeBackView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.hideProgress()
        }
    }

    inner class ToastShortCommand(val message: String) : ViewCommand<WelcomeBackView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.toastShort(message)
        }
    }

    /**
     * This command carries a resource id instead of text, yet it shares the "toastShort" tag.
     * Under the one-shot strategy commands are removed one instance at a time, so both toast
     * variants can wait in the queue together.
     */
    inner class ToastShort1Command(val messageResId: Int) : ViewCommand<WelcomeBackView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.toastShort(messageResId)
        }
    }

    inner class ToastLongCommand(val message: String) : ViewCommand<WelcomeBackView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.toastLong(message)
        }
    }

    /**
     * Like ToastShort1Command, this resource-id variant shares its tag with the text version and
     * is shown once per call.
     */
    inner class ToastLong1Command(val messageResId: Int) : ViewCommand<WelcomeBackView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.toastLong(messageResId)
        }
    }

    /**
     * Each call queues its own error command, so two calls while detached show the error twice on
     * the next attach.
     */
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<WelcomeBackView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelcomeBackView) {
            view.showNoInternetConnectionError()
        }
    }
}
