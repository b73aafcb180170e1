/*
 * Gives Moxy a new SpecialGiftOfferView$$State to serve as the presenter's viewState, which queues
 * and replays view commands.
 */
package com.android.stretching_app.presentation.purchases.special_gift_offer

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SpecialGiftOfferPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SpecialGiftOfferView$$State`()
}
