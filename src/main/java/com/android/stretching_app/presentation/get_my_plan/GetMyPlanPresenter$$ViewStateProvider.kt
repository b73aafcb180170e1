/*
 * Hands Moxy the GetMyPlanView$$State instance that records and replays view commands for
 * GetMyPlanPresenter.
 */
package com.android.stretching_app.presentation.get_my_plan

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `GetMyPlanPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GetMyPlanView$$State`()
    }

}
