/*
 * Supplies the presenter's view state by returning a new ProgramDetailsView$$State on each
 * getViewState call.
 */
package com.android.stretching_app.presentation.program

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class ProgramDetailsPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProgramDetailsView$$State`()
    }
}
