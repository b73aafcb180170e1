/*
 * Supplies Moxy with a new SpecialOfferView$$State, the queue that records and replays this
 * presenter's view commands.
 */
package com.android.stretching_app.presentation.purchases.special_offer

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SpecialOfferPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SpecialOfferView$$State`()

}
