/*
 * Logs the open-gift button click to analytics. It then asks the view state to open the offer
 * screen, a command delivered once.
 */
package com.android.stretching_app.presentation.special_gift

import com.android.stretching_app.App
import com.android.stretching_app.presentation.base.BasePresenter
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class SpecialGiftPresenter : BasePresenter<SpecialGiftView>() {

    fun onOpenGiftClick() {
        App.analytics.logButtonClick("home open gift")
        with(viewState) {
            openSpecialGiftOfferScreen()
        }
    }

}
