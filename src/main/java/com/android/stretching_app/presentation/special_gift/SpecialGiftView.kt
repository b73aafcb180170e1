/*
 * Adds one-shot navigation to the gift offer screen to the progress, toast and error calls that
 * BaseView supplies.
 */
package com.android.stretching_app.presentation.special_gift

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

interface SpecialGiftView : BaseView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openSpecialGiftOfferScreen()
}
