/*
 * Drives the face scan screen by keeping one flag for whether a photo is on screen. The flag
 * decides what back does, and permission answers become camera setup, or a toast followed by an
 * exit.
 */
package com.android.stretching_app.presentation.face_scan

import com.android.stretching_app.presentation.base.BasePresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class FaceScanPresenter : BasePresenter<FaceScanView>() {
    /**
     * Only this presenter changes it; the activity reads it to stop overlay updates.
     */
    var isPhotoTaken = false
        private set

    fun onTakePhotoClick() {
        viewState.takePhoto()
        isPhotoTaken = true
    }

    fun onBackPressed() {
        if (isPhotoTaken) {
            viewState.recapturePhoto()
            // Cleared so that the next back press exits.
            isPhotoTaken = false
        } else {
            viewState.goBack()
        }
    }

    fun onCameraPermissionGranted() {
        viewState.setupCamera()
    }

    fun onCameraPermissionDenied() {
        viewState.toastShort("Should grant camera permission. Try again!")
        viewState.goBack()
    }
}
