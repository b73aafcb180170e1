/*
 * View contract shared by purchase screens, adding one command that opens a URL in a browser.
 */
package com.android.stretching_app.presentation.purchases.base

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface BasePurchaseView : BaseView {
    /**
     * Run once and not replayed to a reattached view, so rotating the screen does not reopen the
     * page.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openUrl(url: String)
}
