/*
 * Stands between the presenter and any attached views. Each view method wraps its call in a
 * command, records it in mViewCommands, then runs it on every attached view. When no view is
 * attached, the call returns after recording, so the command waits to be replayed on the next
 * attach. The strategy on each command decides what is kept: AddToEndSingleStrategy keeps only the
 * latest command of that kind, and OneExecutionStateStrategy drops a command once it has run.
 */
package com.android.stretching_app.presentation.onboarding.last_did_splits

import com.android.stretching_app.enums.LastDidSplitsItem
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

class `OnboardingLastDidSplitsView$$State`: 
    MvpViewState<OnboardingLastDidSplitsView>(), 
    OnboardingLastDidSplitsView {

    override fun setupAdapter(adapter: LastDidSplitsAdapter) {
        val command = SetupAdapterCommand(adapter)
        // Recording comes first so the command is kept even when no view is attached.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply. This matters for one-shot commands: they stay queued
        // until a view attaches and replays them.
        if(mViews == null || mViews.isEmpty()) return
        mViews.forEach { it.setupAdapter(adapter) }
        // afterApply lets the strategy prune the queue now that the attached views have run the
        // command.
        mViewCommands.afterApply(command)
    }
        

    /**
     * Example: three selections made with no view attached leave only the last one queued, so an
     * attaching view receives one setupLastDidSplitsValue call with the latest value.
     */
    override fun setupLastDidSplitsValue(selected: LastDidSplitsItem?) {
        val command = SetupLastDidSplitsValueCommand(selected)
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews.isEmpty()) return
        mViews.forEach { it.setupLastDidSplitsValue(selected) }
        mViewCommands.afterApply(command)
    }
        
    override fun showProgress() {
        val command = ShowProgressCommand()
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews.isEmpty()) return
        mViews.forEach { it.showProgress() }
        mViewCommands.afterApply(command)
    }
        
    override fun hideProgress() {
        val command = HideProgressCommand()
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews.isEmpty()) return
        mViews.forEach { it.hideProgress() }
        mViewCommands.afterApply(command)
    }
        
    /**
     * A toast sent while no view is attached is shown once on the next attach, then removed.
     */
    override fun toastShort(message: String) {
        val command = ToastShortCommand(message)
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews.isEmpty()) return
        mViews.forEach { it.toastShort(message) }
        mViewCommands.afterApply(command)
    }
        
    /**
     * The Int overload gets its own command class, ToastShort1Command, but shares the tag
     * toastShort with the String overload.
     */
    override fun toastShort(messageResId: Int) {
        val command = ToastShort1Command(messageResId)
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews.isEmpty()) return
        mViews.forEach { it.toastShort(messageResId) }
        mViewCommands.afterApply(command)
    }
        
    override fun toastLong(message: String) {
        val command = ToastLongCommand(message)
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews.isEmpty()) return
        mViews.forEach { it.toastLong(message) }
        mViewCommands.afterApply(command)
    }
        
    override fun toastLong(messageResId: Int) {
        val command = ToastLong1Command(messageResId)
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews.isEmpty()) return
        mViews.forEach { it.toastLong(messageResId) }
        mViewCommands.afterApply(command)
    }
        
    override fun showNoInternetConnectionError() {
        val command = ShowNoInternetConnectionErrorCommand()
        mViewCommands.beforeApply(command)
        if(mViews == null || mViews.isEmpty()) return
        mViews.forEach { it.showNoInternetConnectionError() }
        mViewCommands.afterApply(command)
    }
    

    /**
     * The tag passed to ViewCommand names the view method each command replays.
     */
    inner class ShowNoInternetConnectionErrorCommand: ViewCommand<OnboardingLastDidSplitsView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingLastDidSplitsView) {
            view.showNoInternetConnectionError()
        }
    }



    /**
     * The 1 suffix marks the resource-id overload of toastLong.
     */
    inner class ToastLong1Command(val messageResId: Int): ViewCommand<OnboardingLastDidSplitsView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingLastDidSplitsView) {
            view.toastLong(messageResId)
        }
    }



    inner class ToastLongCommand(val message: String): ViewCommand<OnboardingLastDidSplitsView>("toastLong", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingLastDidSplitsView) {
            view.toastLong(message)
        }
    }



    inner class ToastShort1Command(val messageResId: Int): ViewCommand<OnboardingLastDidSplitsView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingLastDidSplitsView) {
            view.toastShort(messageResId)
        }
    }



    inner class ToastShortCommand(val message: String): ViewCommand<OnboardingLastDidSplitsView>("toastShort", OneExecutionStateStrategy::class.java) {
        override fun apply(view: OnboardingLastDidSplitsView) {
            view.toastShort(message)
        }
    }



    /**
     * Example: if showProgress and then hideProgress are sent with no view attached, both stay
     * queued because they are different kinds. A view that attaches later replays showProgress and
     * then hideProgress, in the order they were sent.
     */
    inner class HideProgressCommand: ViewCommand<OnboardingLastDidSplitsView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingLastDidSplitsView) {
            view.hideProgress()
        }
    }



    inner class ShowProgressCommand: ViewCommand<OnboardingLastDidSplitsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingLastDidSplitsView) {
            view.showProgress()
        }
    }



    inner class SetupLastDidSplitsValueCommand(val selected: LastDidSplitsItem?): ViewCommand<OnboardingLastDidSplitsView>("setupLastDidSplitsValue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingLastDidSplitsView) {
            view.setupLastDidSplitsValue(selected)
        }
    }



    /**
     * The queued command holds the adapter instance itself, so each reattached view is given the
     * same adapter.
     */
    inner class SetupAdapterCommand(val adapter: LastDidSplitsAdapter): ViewCommand<OnboardingLastDidSplitsView>("setupAdapter", AddToEndSingleStrategy::class.java) {
        override fun apply(view: OnboardingLastDidSplitsView) {
            view.setupAdapter(adapter)
        }
    }

}
