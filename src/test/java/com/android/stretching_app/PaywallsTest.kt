/*
 * Checks the paywall screens: their catalog prices and savings, their timed animations and
 * countdown, and that purchases and links behave as expected when no purchase is ever paid.
 * advance moves main-looper time explicitly. Because setUp pauses the choreographer, animation
 * frames only run as that clock moves, so a repeating animation cannot keep the looper busy
 * forever. Each test starts its screen with AppTestSupport.start, and tearDown resets shared app
 * state.
 */
package com.android.stretching_app

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.android.stretching_app.presentation.purchases.premium.PremiumActivity
import com.android.stretching_app.presentation.purchases.special_gift_offer.SpecialGiftOfferActivity
import com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferActivity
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
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The paywalls, priced by the billing stand-in's catalog, where every purchase is answered unpaid. */
@RunWith(RobolectricTestRunner::class)
class PaywallsTest {
    /**
     * Runs the main looper forward by whole seconds, running what falls due along the way.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Before
    fun setUp() {
        // The premium screen's pulse animation repeats forever: let frames run only as the clock advances.
        ShadowChoreographer.setPaused(true)
        // Runs pending main-looper work before a screen starts.
        AppTestSupport.idle()
    }

    @After
    fun tearDown() = AppTestSupport.reset()

    @Test
    fun premiumShowsTheCatalogPricesAndTheSaving() {
        val screen = AppTestSupport.start(PremiumActivity::class.java)

        assertTrue(screen.view(R.id.btnMonthlyPlan).isSelected)
        assertEquals("$4.99 / week", screen.text(R.id.tvWeeklyPlanPricePerWeek))
        assertEquals("$9.99 / month", screen.text(R.id.tvDescriptionMonthlyPlan))
        // The monthly price per week is 9.99 / 4 = 2.4975, shown as $2.50, so a month counts as
        // four weeks.
        assertEquals("$2.50 / week", screen.text(R.id.tvMonthlyPlanPricePerWeek))
        // 4.99 × 100 / 9.99 ≈ 49.95, which rounds to 50.
        assertEquals("Save 50%", screen.text(R.id.tvLabelSaving)) // 4.99 * 100 / 9.99, rounded
    }

    @Test
    fun premiumAnimationsStopWithTheScreen() {
        val screen = AppTestSupport.start(PremiumActivity::class.java)
        val arrow = screen.view(R.id.ivArrow)
        // Two seconds let the arrow animation start moving before the screen is destroyed.
        advance(2)
        // controllerOf returns the controller behind the started activity, so the screen can be
        // taken through its lifecycle.
        AppTestSupport.controllerOf(screen).pause().stop().destroy()

        // The arrow falls again and again while the screen lives.
        val arrowY = arrow.translationY
        // After destroy, 2.5 s more must leave the arrow where it was, so its animation is
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(arrowY, arrow.translationY)
    }

    @Test
    fun anUnpaidPurchaseLeavesTheUserUnsubscribed() {
        val screen = AppTestSupport.start(PremiumActivity::class.java)
        screen.view(R.id.btnWeeklyPlan).performClick()
        // Selection moves from the preselected monthly plan to the weekly one.
        assertTrue(screen.view(R.id.btnWeeklyPlan).isSelected)

        screen.view(R.id.btnProceed).performClick()
        AppTestSupport.idle()

        assertFalse(App.instance.preferences.subscriptionBought)
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theGiftOfferClosesWhenItsCountdownEnds() {
        val screen = AppTestSupport.start(SpecialGiftOfferActivity::class.java)
        assertEquals("$9.99", screen.text(R.id.tvOldPrice))
        // The old price is struck through by its paint flag rather than by text styling.
        assertTrue(screen.findViewById<TextView>(R.id.tvOldPrice)!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("$4.99", screen.text(R.id.tvNewPrice))

        // At 59 s one second remains, so the countdown is 60 s long and closes the screen when it
        // reaches zero.
        advance(59)
        assertEquals("00:00:01", screen.text(R.id.tvTimer))
        assertFalse(screen.isFinishing)
        advance(1)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun thePrivacyPolicyLinkOpensItsUrl() {
        val screen = AppTestSupport.start(SpecialOfferActivity::class.java)
        val info = screen.findViewById<TextView>(R.id.tvTermOfUseInfo)!!
        val text = info.text as Spanned
        val at = text.indexOf("Privacy Policy")

        // Clicks the span under the phrase's first character, as a tap there would.
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(info)
        AppTestSupport.idle()

        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://vendor.example/privacypolicy.php", opened.dataString)
    }
}

/**
 * File-private, so these do not clash with GetMyPlanTest.kt's helpers of the same names.
 */
private fun Activity.view(id: Int): View = findViewById<View>(id)!!
private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
