/*
 * Runnable that advances onboarding by calling presenter.proceed() when run.
 */
package com.android.stretching_app.presentation.onboarding

internal class OnboardingPresenterProceedWithDelay(
    private val presenter: OnboardingPresenter
) : Runnable {
    override fun run() {
        presenter.proceed()
    }
}
