package com.android.stretching_app.presentation.face_scan

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

/**
 * takePhoto and goBack run once per call; setupCamera and recapturePhoto are kept and replayed to
 * a view that reattaches.
 */
interface FaceScanView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupCamera()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun recapturePhoto()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun takePhoto()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()

}
