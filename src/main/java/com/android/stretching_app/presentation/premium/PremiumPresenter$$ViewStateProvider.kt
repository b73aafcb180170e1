/*
 * Hands Moxy a fresh PremiumView$$State whenever it asks for the view state of PremiumPresenter.
 */
package com.android.stretching_app.presentation.premium

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PremiumPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PremiumView$$State`()
}
