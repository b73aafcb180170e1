/*
 * Robolectric tests of the app start (content, remote config and products loaded) and of
 * SplashActivity's routing. launchSplash waits for a program in Realm, starts Splash with an
 * optional "type" extra, and drains every intent started. Each routing test sets preference flags
 * before launching: no flags opens Onboarding, onboarding alone opens GetMyPlan, and both flags
 * open ProgramDetails. The welcome-back type adds WelcomeBackActivity over ProgramDetails unless a
 * subscription is bought. tearDown resets the app state after each test.
 */
package com.android.stretching_app

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.android.stretching_app.AppTestSupport.app
import com.android.stretching_app.AppTestSupport.idle
import com.android.stretching_app.custom_view.ProgressBar
import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.db.ProfileRealm
import com.android.stretching_app.model.db.ProgramRealm
import com.android.stretching_app.presentation.get_my_plan.GetMyPlanActivity
import com.android.stretching_app.presentation.onboarding.OnboardingActivity
import com.android.stretching_app.presentation.program.ProgramDetailsActivity
import com.android.stretching_app.presentation.purchases.welcome_back.WelcomeBackActivity
import com.android.stretching_app.presentation.splash.SplashActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start (App.onCreate) and SplashActivity's routes. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
    @After
    fun tearDown() = AppTestSupport.reset()

    /** Starts Splash as the launcher (or a notification) does; returns the screens it started, the top one first. */
    private fun launchSplash(type: String? = null): List<Intent> {
        // use closes the Realm instance after each check, so the repeated checks do not leave
        // instances open.
        AppTestSupport.await { Realm.getDefaultInstance().use { it.where(ProgramRealm::class.java).findFirst() != null } }
        val intent = Intent(app, SplashActivity::class.java)
        // The extra is added only when a type is given, so a plain launch carries no "type" extra
        // at all.
        type?.let { intent.putExtra("type", it) }
        AppTestSupport.start(SplashActivity::class.java, intent)
        // generateSequence stops at the first null. Draining the queue also empties it, so a
        // second launch within the same test sees only its own intents.
        return generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    private fun onboardedWithPlan() {
        app.preferences.isOnboardingPassed = true
        app.preferences.planSaved = true
    }

    @Test
    fun appStartLoadsContentConfigAndProducts() {
        // Exactly two programs are expected to be stored; the remote config gives two free days,
        // and the billing manager holds five subscriptions.
        AppTestSupport.await { Realm.getDefaultInstance().use { it.where(ProgramRealm::class.java).findAll().size == 2 } }
        assertEquals(2L, RemoteConfiguration.freeDaysCount)
        assertEquals(5, app.billingManager.subscriptionsInfo.size)
    }

    @Test
    fun freshInstallSignsInSavesProfileAndOpensOnboarding() {
        val started = launchSplash()
        idle()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        Realm.getDefaultInstance().use { realm ->
            val profile = realm.where(ProfileRealm::class.java).equalTo("id", uid).findFirst()!!
            assertEquals(MeasureSystem.IMPERIAL, profile.units) // Robolectric's locale is en_US
        }
        // One profile document for this uid is expected, which shows that Splash wrote the profile
        // remotely as well as in Realm.
        val docs = FirebaseFirestore.getInstance().collection("profiles").whereEqualTo("id", uid).get().result.documents
        assertEquals(1, docs.size)
        assertEquals(listOf(OnboardingActivity::class.java.name), started.map { it.component!!.className })
    }

    @Test
    fun onboardedWithoutPlanOpensGetMyPlan() {
        app.preferences.isOnboardingPassed = true
        assertEquals(listOf(GetMyPlanActivity::class.java.name), launchSplash().map { it.component!!.className })
    }

    @Test
    fun onboardedWithPlanOpensFirstPublishedProgram() {
        onboardedWithPlan()
        // single() fails if Splash started more than one screen, for example a welcome-back screen
        // without that notification type.
        val started = launchSplash().single()
        assertEquals(ProgramDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("program_flexibility_beginners", started.getStringExtra("program_id"))
    }

    @Test
    fun welcomeBackNotificationOpensOverProgramDetailsOnlyForUnsubscribed() {
        onboardedWithPlan()
        val started = launchSplash("SPECIAL_OFFER_WELCOME_BACK").map { it.component!!.className }
        assertEquals(listOf(WelcomeBackActivity::class.java.name, ProgramDetailsActivity::class.java.name), started)

        // With a subscription bought, the same notification type opens only ProgramDetails.
        app.preferences.subscriptionBought = true
        assertEquals(listOf(ProgramDetailsActivity::class.java.name),
            launchSplash("SPECIAL_OFFER_WELCOME_BACK").map { it.component!!.className })
    }

    @Test
    fun progressBarReadsItsStyledAttributes() {
        // The theme wrapper lets the layout's styled attributes resolve during inflation, which
        // the bar needs to read its angle and stroke.
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_onboarding_program_building, null)
        val bar = view.findViewById<ProgressBar>(R.id.progressBar)!!
        assertEquals(-90f, bar.angle)
        // Stroke is expected as 8dp in pixels: for example, at xhdpi density 2.0 that is 16
        // pixels.
        assertEquals(8 * app.resources.displayMetrics.density, bar.stroke)
        assertTrue(bar.value == 0f)
    }
}
