/*
 * Drives one workout-day screen: it picks the day from the program's days sorted by order, passes
 * it to the view and starts a 3-second countdown. When the view hands over a MediaPlayer, volume,
 * fullscreen and video size are applied, and a timer spanning the video's duration takes over as
 * the target of pause and resume. That video timer tracks elapsed video time, which decides
 * whether finishing saves a completed workout with RESULT_OK or closes with RESULT_CANCELED.
 * onDestroy releases the player and cancels the timers.
 */
package com.android.stretching_app.presentation.workout

import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle

import com.android.stretching_app.App
import com.android.stretching_app.RemoteConfiguration
import com.android.stretching_app.model.db.CompletedWorkoutRealm
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.repos.getProgramById
import com.android.stretching_app.repos.saveCompletedWorkout
import com.android.stretching_app.utils.ExtendedCountDownTimer
import com.android.stretching_app.utils.getCurrentTimeMillis
import com.android.stretching_app.utils.getRandomId
import com.android.stretching_app.utils.withInt
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class WorkoutPresenter(
    private val programId: String,
    private val workoutDayId: String
) : BasePresenter<WorkoutView>() {

    private val workouts = realm.getProgramById(programId)?.workoutsDays?.sort("order")
    /**
     * If no day matches workoutDayId, the lowest-ordered day is used; the value is null only when
     * the program is missing or has no days.
     */
    private val workout = workouts?.firstOrNull { it.id == workoutDayId } ?: workouts?.firstOrNull()

    private var mediaPlayer: MediaPlayer? = null
    private var fullscreenEnabled: Boolean = false
    private var volumeEnabled: Boolean = true
    /**
     * One flag shared by the user's pause button and the lifecycle onPause, so both stay in step.
     */
    private var isPause: Boolean = false
    /**
     * Elapsed video time, updated only by the video timer's ticks; it stays 0 if setMediaPlayer is
     * never called.
     */
    private var currentVideoMillis: Long = 0

    private var timer: ExtendedCountDownTimer? = null
    private var countdownTimer: ExtendedCountDownTimer? = null

    init {
        // Logs -1 as the day number when no workout day was found.
        App.analytics.logEvent("training has begun", Bundle().withInt("day number", workout?.order ?: -1))
        workout?.run { viewState.setupWorkout(this) }
        startTimer()
    }

    override fun onDestroy() {
        super.onDestroy()

        mediaPlayer?.release()
        mediaPlayer = null

        timer?.cancel()
        countdownTimer?.cancel()
    }

    fun onPauseResumeClick() {
        App.analytics.logButtonClick("training pause")
        pauseResumeVideo()
    }

    fun onFinishClick() {
        App.analytics.logButtonClick("training finish")
        tryToFinishWorkout()
    }

    fun onCancelWorkoutConfirmed() {
        tryToFinishWorkout()
    }

    /**
     * Each call reapplies the current volume and fullscreen flags and starts a fresh video timer
     * from this player's duration.
     */
    fun setMediaPlayer(mediaPlayer: MediaPlayer?) {
        this.mediaPlayer = mediaPlayer

        setupVolume()
        setupDuration()
        setupFullscreen()
        updateVideoViewSize()
    }

    fun onLandscapeOrientation() {
        updateVideoViewSize()
        fullscreenEnabled = true
        setupFullscreen()
    }

    fun onPortraitOrientation() {
        updateVideoViewSize()
        fullscreenEnabled = false
        setupFullscreen()
    }

    /**
     * Only pauses, never resumes: after the screen returns, playback stays paused until the user
     * taps resume.
     */
    fun onPause() {
        if (!isPause) {
            pauseResumeVideo()
        }
    }

    fun onVolumeClick() {
        App.analytics.logButtonClick("training sound")
        volumeEnabled = !volumeEnabled
        setupVolume()
    }

    fun onFullscreenClick() {
        App.analytics.logButtonClick("training fullscreen")
        fullscreenEnabled = !fullscreenEnabled
        setupFullscreen()
    }

    fun startVideo() {
        mediaPlayer?.start()
    }

    fun onBackPressed() {
        App.analytics.logButtonClick("training back")
        viewState.showFinishWorkoutDialog()
    }

    private fun startTimer() {
        countdownTimer = scheduleTimer(
            3000,
            viewState::updateCountdown,
            viewState::showLabelGo
        )
        // Until setMediaPlayer runs, both fields hold the same timer, so pause and resume act on
        // the countdown.
        timer = countdownTimer
        timer?.start()
    }

    private fun setupVolume() {
        // A remote switch that disables sound forces volume 0 whatever the user toggle says; the
        // view gets both flags to show the right state.
        val value = if (volumeEnabled && RemoteConfiguration.videoSoundEnabled) 1f else 0f
        mediaPlayer?.setVolume(value, value)
        viewState.updateVolumeState(RemoteConfiguration.videoSoundEnabled, volumeEnabled)
    }

    private fun setupFullscreen() {
        viewState.updateFullscreenState(fullscreenEnabled)
    }

    // A workout is saved as completed only after more than 10 seconds of video
    private fun tryToFinishWorkout() {
        // For example, 10000 ms elapsed closes with RESULT_CANCELED, while 10001 ms saves and
        // returns RESULT_OK.
        if (currentVideoMillis > 10 * 1000) {
            saveCompletedWorkout()
            viewState.goBackWithResult(Activity.RESULT_OK)
        } else {
            viewState.goBackWithResult(Activity.RESULT_CANCELED)
        }
    }

    private fun saveCompletedWorkout() {
        // With no workout day, nothing is saved, yet the caller still reports RESULT_OK.
        workout?.let { workout ->
            realm.saveCompletedWorkout(CompletedWorkoutRealm().apply {
                id = getRandomId()
                userId = this@WorkoutPresenter.userId
                programId = this@WorkoutPresenter.programId
                workoutId = workout.id
                completedAt = getCurrentTimeMillis()
            })
        }
    }

    private fun updateVideoViewSize() {
        mediaPlayer?.let { viewState.setupVideoViewSize(it) }
    }

    private fun setupDuration() {
        // A null player gives a duration of 0.
        val duration = mediaPlayer?.duration?.toLong() ?: 0L

        // This replaces the 3-second countdown timer in `timer`, so pause and resume now act on the
        // video timer; the countdown runs on to "Go". A video timer from an earlier player stops.
        timer?.takeIf { it !== countdownTimer }?.cancel()
        timer = scheduleTimer(
            duration,
            {
                // For example, with a 60000 ms video and 45000 ms left, elapsed time becomes 15000
                // ms, enough for the workout to be saved.
                currentVideoMillis = duration - it
                viewState.updateProgressDuration(it)
            }, {
                App.analytics.logEvent("training finish successfully", Bundle().withInt("day number", workout?.order ?: -1))
                viewState.showFinishWorkoutDialog()
            })
        timer?.start()
    }

    private fun pauseResumeVideo() {
        // Toggles first, so the branch below acts on the new state and the view receives it.
        isPause = !isPause

        if (isPause) {
            mediaPlayer?.pause()
            timer?.pause()
        } else {
            mediaPlayer?.start()
            timer?.resume()
        }

        viewState.setPauseResumeState(isPause)
    }

    private fun scheduleTimer(
        duration: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit
    ): ExtendedCountDownTimer {
        // Ticks once per 1000 ms and forwards each tick and the finish to the given callbacks.
        return object : ExtendedCountDownTimer(duration, 1000) {
            override fun onFinish() {
                onFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                onTick(millisUntilFinished)
            }
        }
    }
}
