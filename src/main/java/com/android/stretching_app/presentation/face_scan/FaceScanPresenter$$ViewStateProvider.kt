/*
 * Gives the MVP library the view state for FaceScanPresenter, building a new `FaceScanView$$State`
 * on every call.
 */
package com.android.stretching_app.presentation.face_scan

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `FaceScanPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FaceScanView$$State`()
    }
}
