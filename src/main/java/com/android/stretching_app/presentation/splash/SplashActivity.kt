/*
 * Routes the user onward from the splash screen. The launch intent's notification type picks which
 * presenter handler runs, and the presenter answers by calling one of the open methods. Each of
 * those methods starts the chosen screen and clears the splash task.
 */
package com.android.stretching_app.presentation.splash

import android.content.Intent
import android.os.Bundle

import com.android.stretching_app.R
import com.android.stretching_app.presentation.get_my_plan.GetMyPlanActivity
import com.android.stretching_app.presentation.main.MainActivity
import com.android.stretching_app.presentation.onboarding.OnboardingActivity
import com.android.stretching_app.presentation.program.ProgramDetailsActivity
import com.android.stretching_app.presentation.purchases.welcome_back.WelcomeBackActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quanevex.common.ui.BaseActivityView

import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivityView(), SplashView {
    @InjectPresenter
    lateinit var presenter: SplashPresenter

    override fun getLayoutResID() = R.layout.activity_splash

    override fun setupView(savedInstanceState: Bundle?) {
        checkIntentNotificationData(intent)
    }

    private fun checkIntentNotificationData(intent: Intent?) {
        // A null intent, or one without a type extra, takes the else branch, so an ordinary launch
        // follows the same path as an unrecognised notification.
        when (intent?.getStringExtra("type")) {
            "SPECIAL_OFFER_WELCOME_BACK" ->
                presenter.onSpecialOfferWelcomeBackNotificationClick()
            else ->
                presenter.onNotificationEmpty()
        }
    }

    override fun openOnboarding() {
        startActivity<OnboardingActivity>()
        // finishAffinity closes this activity and those beneath it in the same task, so Back from
        // the next screen does not return to the splash.
        finishAffinity()
    }

    override fun openMainScreen() {
        startActivity<MainActivity>()
        finishAffinity()
    }

    override fun openProgramDetails(programId: String) {
        startActivity(ProgramDetailsActivity.createIntent(this, programId))
        finishAffinity()
    }

    override fun openGetMyPlanScreen() {
        startActivity<GetMyPlanActivity>()
        finishAffinity()
    }

    override fun openWelcomeBackScreenWithProgramDetails(programId: String?) {
        // Program details, when present, stays below the welcome back screen in the back stack
        val intents = listOfNotNull(
            programId?.let {
                ProgramDetailsActivity.createIntent(this, it)
            },
            Intent(this, WelcomeBackActivity::class.java)
        ).toTypedArray()
        // With a null programId the array holds only the welcome back intent; otherwise both
        // intents start together and the last one is shown on top.
        startActivities(intents)
        finishAffinity()
    }
}
