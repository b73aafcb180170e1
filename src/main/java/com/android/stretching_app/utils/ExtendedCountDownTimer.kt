package com.android.stretching_app.utils

import android.os.CountDownTimer
import android.os.SystemClock

/**
 * A CountDownTimer that can pause and resume from the time left. resume() on a timer that was
 * never started starts it; after it finishes or is cancelled, resume() does nothing.
 */
abstract class ExtendedCountDownTimer(
    millisInFuture: Long,
    private val countDownInterval: Long
) {
    private var timer: CountDownTimer? = null
    private var millisLeft = millisInFuture
    private var stopTimeInFuture = 0L
    private var isStopped = false

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start() {
        run()
    }

    fun pause() {
        timer?.let {
            it.cancel()
            millisLeft = (stopTimeInFuture - SystemClock.elapsedRealtime()).coerceAtLeast(0)
        }
        timer = null
    }

    fun resume() {
        if (timer == null && !isStopped) run()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
        isStopped = true
    }

    private fun run() {
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft
        timer = object : CountDownTimer(millisLeft, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                this@ExtendedCountDownTimer.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                isStopped = true
                this@ExtendedCountDownTimer.onFinish()
            }
        }.start()
    }
}
