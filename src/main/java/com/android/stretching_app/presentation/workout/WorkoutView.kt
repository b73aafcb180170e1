/*
 * Lists the workout-screen calls a presenter makes on its view, and each method's annotation picks
 * the strategy WorkoutView$$State uses to queue it. AddToEndSingleStrategy marks state to restore
 * for views that attach later. OneExecutionStateStrategy marks one-off events such as showLabelGo,
 * goBackWithResult and showFinishWorkoutDialog.
 */
package com.android.stretching_app.presentation.workout

import android.media.MediaPlayer
import com.android.stretching_app.model.db.WorkoutDayRealm
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quanevex.common.ui.BaseView

/**
 * Extends BaseView, so its state class also handles the progress, toast and network-error calls.
 */
interface WorkoutView : BaseView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupWorkout(workout: WorkoutDayRealm)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setupVideoViewSize(mediaPlayer: MediaPlayer)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateCountdown(millisUntilFinished: Long)

    /**
     * Changing an annotation here also requires changing the strategy in the matching command
     * class, since that class names its strategy directly.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLabelGo()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setPauseResumeState(isPause: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBackWithResult(result: Int)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateProgressDuration(millisUntilFinished: Long)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFinishWorkoutDialog()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateVolumeState(btnVisible: Boolean, volumeEnabled: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateFullscreenState(fullscreenEnabled: Boolean)
}
