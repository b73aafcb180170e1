/*
 * Supplies a new Handler bound to the main thread's looper on each invocation.
 */
package com.android.stretching_app.presentation.onboarding

import android.os.Handler
import android.os.Looper

internal object OnboardingPresenterProceedHandler : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
