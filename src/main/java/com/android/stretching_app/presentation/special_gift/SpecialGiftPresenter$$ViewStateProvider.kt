/*
 * Gives the presenter a new SpecialGiftView$$State whenever its view state is needed, and that
 * object queues its view commands.
 */
package com.android.stretching_app.presentation.special_gift

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SpecialGiftPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SpecialGiftView$$State`()
}
