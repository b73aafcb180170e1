/*
 * Gives the MVP library a new SpecialOfferView$$State whenever it builds this presenter's view
 * state.
 */
package com.android.stretching_app.presentation.special_offer

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SpecialOfferPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SpecialOfferView$$State`()
}
