package com.quanevex.core.logger.release

import android.util.Log

import timber.log.Timber

/**
 * Release logging: only warnings and errors reach the system log. Timber has already appended
 * the stack trace of `t` to the message.
 */
class ReleaseTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority < Log.WARN) {
            return
        }
        Log.println(priority, tag, message)
    }
}
