/*
 * Records each call made on the face-scan view as a command object and forwards it to every
 * attached view, so that a view attaching later can be brought up to date. Each override builds
 * its command and passes it to mViewCommands.beforeApply, which lets the command's strategy update
 * the stored queue. It then calls the same method on each view in mViews and finishes with
 * afterApply. The inner command classes carry the call's arguments and repeat the call through
 * apply. AddToEndSingleStrategy commands stay queued for replay, while OneExecutionStateStrategy
 * commands are dropped once delivered.
 */
package com.android.stretching_app.presentation.face_scan

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

// Moxy resolves the view state by the "<View>$$State" class name
class `FaceScanView$$State` : MvpViewState<FaceScanView>(), FaceScanView {
    override fun setupCamera() {
        val command = SetupCameraCommand()
        // beforeApply runs ahead of the empty check, so the command is queued even when no view is
        // attached. Under AddToEndSingleStrategy, an earlier setupCamera command is removed and
        // this one goes to the end of the queue.
        mViewCommands.beforeApply(command)
        // With no view attached, the method returns before afterApply. A one-execution command
        // then stays queued and reaches the next view that attaches instead of being lost.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.setupCamera()
        }

        // afterApply lets the strategy prune the queue after delivery, and an
        // AddToEndSingleStrategy command stays for replay on reattach.
        mViewCommands.afterApply(command)
    }

    override fun recapturePhoto() {
        val command = RecapturePhotoCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.recapturePhoto()
        }

        mViewCommands.afterApply(command)
    }

    override fun takePhoto() {
        val command = TakePhotoCommand()
        // takePhoto and recapturePhoto use different tags, so the latest of each stays queued
        // rather than one replacing the other. Their order in the queue follows their most recent
        // calls.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.takePhoto()
        }

        mViewCommands.afterApply(command)
    }

    override fun goBack() {
        val command = GoBackCommand()
        // GoBackCommand is one-execution: if no view is attached it waits in the queue and runs
        // once on the next attach, and after delivery afterApply removes it.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.goBack()
        }

        mViewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        // showProgress and hideProgress have separate tags, so both can sit in the queue. For
        // example, show, hide, show leaves hide then show, so a reattaching view replays hide and
        // then show and ends with progress visible.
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
        // Both toastShort overloads build distinct commands sharing the "toastShort" tag. Being
        // one-execution, a delivered toast is not shown again when a view reattaches.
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

    override fun toastShort(resId: Int) {
        val command = ToastShort1Command(resId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastShort(resId)
        }

        mViewCommands.afterApply(command)
    }

    override fun toastLong(message: String) {
        val command =  ToastLongCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastLong(message)
        }

        mViewCommands.afterApply(command)
    }

    override fun toastLong(resId: Int) {
        val command =  ToastLong1Command(resId)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.toastLong(resId)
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
     * Uses OneExecutionStateStrategy, so the error is shown once per call and not replayed to a
     * view that reattaches after delivery.
     */
    inner class ShowNoInternetConnectionErrorCommand :
        ViewCommand<FaceScanView>("showNoInternetConnectionError", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FaceScanView) {
            view.showNoInternetConnectionError()
        }
    }

    inner class ToastLong1Command (@JvmField val messageResId: Int):
        ViewCommand<FaceScanView>("toastLong", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FaceScanView) {
            view.toastLong(messageResId)
        }
    }

    inner class ToastLongCommand (@JvmField val message: String):
        ViewCommand<FaceScanView>("toastLong", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FaceScanView) {
            view.toastLong(message)
        }
    }

    inner class ToastShort1Command (@JvmField val messageResId: Int):
        ViewCommand<FaceScanView>("toastShort", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FaceScanView) {
            view.toastShort(messageResId)
        }
    }

    inner class ToastShortCommand(@JvmField val message: String):
        ViewCommand<FaceScanView>("toastShort", OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: FaceScanView) {
            view.toastShort(message)
        }
    }

    inner class HideProgressCommand :
        ViewCommand<FaceScanView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FaceScanView) {
            view.hideProgress()
        }
    }

    inner class ShowProgressCommand :
        ViewCommand<FaceScanView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FaceScanView) {
            view.showProgress()
        }
    }

    inner class GoBackCommand :
        ViewCommand<FaceScanView>("goBack", OneExecutionStateStrategy::class.java) {
        override fun apply(view: FaceScanView) {
            view.goBack()
        }
    }

    inner class TakePhotoCommand :
        ViewCommand<FaceScanView>("takePhoto", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FaceScanView) {
            view.takePhoto()
        }
    }

    inner class RecapturePhotoCommand :
        ViewCommand<FaceScanView>("recapturePhoto", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FaceScanView) {
            view.recapturePhoto()
        }
    }


    /**
     * apply repeats the call on a view that attaches later, such as a recreated screen, which then
     * sets up its camera again.
     */
    inner class SetupCameraCommand :
        ViewCommand<FaceScanView>("setupCamera", AddToEndSingleStrategy::class.java) {
        override fun apply(view: FaceScanView) {
            view.setupCamera()
        }
    }

}
