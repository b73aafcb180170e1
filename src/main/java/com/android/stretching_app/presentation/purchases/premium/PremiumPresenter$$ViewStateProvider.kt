/*
 * Supplies the presenter's view state: each getViewState call returns a new PremiumView$$State,
 * which queues and replays view commands.
 */
package com.android.stretching_app.presentation.purchases.premium

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PremiumPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PremiumView$$State`()
    }
}
