package com.android.stretching_app.presentation.onboarding.gender

import com.android.stretching_app.enums.Gender
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * MVP ViewState.
 */
class `OnboardingGenderView$$State` : MvpViewState<OnboardingGenderView>(), OnboardingGenderView {
    /**
     * Holds both arguments so the call can be replayed unchanged on a view that attaches later.
     */
    inner class SetupSelectedGenderCommand(
        val selectedGender: Gender,
        val selectedValue: String
    ) : ViewCommand<OnboardingGenderView>("setupSelectedGender", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.setupSelectedGender(selectedGender, selectedValue) }
    }

    /**
     * The command is recorded before the view check, so a call made while no view is attached is
     * kept for replay rather than lost.
     */
    override fun setupSelectedGender(selectedGender: Gender, selectedValue: String) {
        val mViewCommand = SetupSelectedGenderCommand(selectedGender, selectedValue)
        mViewCommands.beforeApply(mViewCommand)

        // With no view attached, afterApply is skipped and the recorded command waits for the next
        // attach.
        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.setupSelectedGender(selectedGender, selectedValue) }

        // Runs only after every attached view received the call.
        mViewCommands.afterApply(mViewCommand)
    }
    /**
     * Show and hide are separate commands, so both can stay queued. On replay they keep their
     * order, so the later of the two decides the final state.
     */
    inner class ShowProgressCommand : ViewCommand<OnboardingGenderView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.showProgress() }
    }

    override fun showProgress() {
        val mViewCommand = ShowProgressCommand()
        mViewCommands.beforeApply(mViewCommand)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.showProgress() }

        mViewCommands.afterApply(mViewCommand)
    }
    inner class HideProgressCommand : ViewCommand<OnboardingGenderView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.hideProgress() }
    }

    override fun hideProgress() {
        val mViewCommand = HideProgressCommand()
        mViewCommands.beforeApply(mViewCommand)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.hideProgress() }

        mViewCommands.afterApply(mViewCommand)
    }
    /**
     * One-execution commands are applied to a view once and then dropped, so toasts are not
     * repeated when a view is recreated.
     */
    inner class ToastShortCommand(val arg0: String) : ViewCommand<OnboardingGenderView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.toastShort(arg0) }
    }

    override fun toastShort(message: String) {
        val mViewCommand = ToastShortCommand(message)
        mViewCommands.beforeApply(mViewCommand)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.toastShort(message) }

        mViewCommands.afterApply(mViewCommand)
    }
    /**
     * Shares the "toastShort" tag with the String form. Only the class name tells the Int overload
     * apart.
     */
    inner class ToastShort1Command(val arg0: Int) : ViewCommand<OnboardingGenderView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.toastShort(arg0) }
    }

    override fun toastShort(messageResId: Int) {
        val mViewCommand = ToastShort1Command(messageResId)
        mViewCommands.beforeApply(mViewCommand)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.toastShort(messageResId) }

        mViewCommands.afterApply(mViewCommand)
    }
    inner class ToastLongCommand(val arg0: String) : ViewCommand<OnboardingGenderView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.toastLong(arg0) }
    }

    override fun toastLong(message: String) {
        val mViewCommand = ToastLongCommand(message)
        mViewCommands.beforeApply(mViewCommand)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.toastLong(message) }

        mViewCommands.afterApply(mViewCommand)
    }
    inner class ToastLong1Command(val arg0: Int) : ViewCommand<OnboardingGenderView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.toastLong(arg0) }
    }

    override fun toastLong(messageResId: Int) {
        val mViewCommand = ToastLong1Command(messageResId)
        mViewCommands.beforeApply(mViewCommand)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.toastLong(messageResId) }

        mViewCommands.afterApply(mViewCommand)
    }
    inner class ShowNoInternetConnectionErrorCommand : ViewCommand<OnboardingGenderView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingGenderView) { view.showNoInternetConnectionError() }
    }

    override fun showNoInternetConnectionError() {
        val mViewCommand = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(mViewCommand)

        if (mViews == null || mViews.isEmpty()) { return }

        for (view in mViews) { view.showNoInternetConnectionError() }

        mViewCommands.afterApply(mViewCommand)
    }
}
