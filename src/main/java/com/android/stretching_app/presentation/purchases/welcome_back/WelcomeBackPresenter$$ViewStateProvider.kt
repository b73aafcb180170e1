/*
 * Gives the MVP library a new WelcomeBackView$$State, which records the presenter's view commands
 * and replays them to attached views.
 */
package com.android.stretching_app.presentation.purchases.welcome_back

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `WelcomeBackPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WelcomeBackView$$State`()
    }
}
