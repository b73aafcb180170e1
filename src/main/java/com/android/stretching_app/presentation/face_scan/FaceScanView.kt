package com.android.stretching_app.presentation.face_scan

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

/**
 * goBack runs once per call; setupCamera, takePhoto and recapturePhoto are kept and replayed to a
 * view that reattaches, so a recreated screen shows whether a photo is taken.
 */
interface FaceScanView : BaseView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupCamera()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun recapturePhoto()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun takePhoto()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()

}
