/*
 * Checks the personal plan screen: it shows the profile's distance to splits, a 30-day date range
 * and subscription texts filled from the purchase catalog, and it routes its buttons. setUp saves
 * a metric profile with 30 cm left, which the screen reads when started. The tests set and check
 * the planSaved and subscriptionBought flags directly through App.instance.preferences. tearDown
 * resets shared app state.
 */
package com.android.stretching_app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.db.ProfileRealm
import com.android.stretching_app.presentation.get_my_plan.GetMyPlanActivity
import com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferActivity
import com.android.stretching_app.repos.saveProfile
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

/** The personal plan screen after onboarding: the plan, the trial offer from the catalog, and where its buttons lead. */
@RunWith(RobolectricTestRunner::class)
class GetMyPlanTest {
    /**
     * A getter, so each use reads App.instance at that moment rather than once when the test class
     * is built.
     */
    private val prefs get() = App.instance.preferences

    @Before
    fun setUp() {
        // Runs pending main-looper work before the profile is written.
        AppTestSupport.idle()
        Realm.getDefaultInstance().saveProfile(ProfileRealm().apply {
            id = "me"
            leftToSplitsCm = 30
            setUnits(MeasureSystem.METRIC)
        })
    }

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun showsThePlanAndTheTrialPriceFromTheCatalog() {
        val screen = AppTestSupport.start(GetMyPlanActivity::class.java)
        // Two seconds of main-looper time let delayed work run before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals("30 cm", screen.text(R.id.tvLabelCm))
        val format = SimpleDateFormat("d MMM")
        // The end date is today plus 30 days in the same day and short month format, e.g. a start
        // of 5 Jan gives 4 Feb.
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 30) }
        assertEquals(format.format(java.util.Date()), screen.text(R.id.tvCurrentDate))
        assertEquals(format.format(end.time), screen.text(R.id.tvEndDate))
        assertEquals(View.VISIBLE, screen.view(R.id.ivChart).visibility)
        // Remote config's template, with {price} from the catalog's weekly_subscription_with_trial.
        assertEquals("Start with a free trial, then $4.99 per week. Cancel anytime.", screen.text(R.id.tvSubsInfo))
        assertEquals("then $4.99 / week", screen.text(R.id.tvBtnSubsInfo))
        assertEquals(View.VISIBLE, screen.view(R.id.toolbar).visibility) // an organic install
    }

    @Test
    fun getMyPlanOpensSpecialOfferForAnUnsubscribedUser() {
        val screen = AppTestSupport.start(GetMyPlanActivity::class.java)
        // Cleared after start, so only the click can set it back to true.
        prefs.planSaved = false

        screen.view(R.id.btnGetMyPlan).performClick()
        AppTestSupport.idle()

        assertTrue(prefs.planSaved)
        assertTrue(screen.isFinishing)
        // Reading nextStartedActivity from the shadow takes that intent off the queue.
        assertEquals(SpecialOfferActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedTrialPurchaseKeepsTheUserUnsubscribedOnThisScreen() {
        val screen = AppTestSupport.start(GetMyPlanActivity::class.java)

        // btnContinue starts the trial purchase; purchases here come back unpaid, so no flag
        // changes and no screen opens.
        screen.view(R.id.btnContinue).performClick()
        AppTestSupport.idle()

        assertFalse(prefs.subscriptionBought)
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}

/**
 * Private top-level helpers are file-scoped, so PaywallsTest.kt can declare the same names in this
 * package.
 */
private fun Activity.view(id: Int): View = findViewById<View>(id)!!
private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
