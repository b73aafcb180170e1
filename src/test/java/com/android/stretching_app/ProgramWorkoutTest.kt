/*
 * Robolectric tests that drive the program details screen, reached through Splash as a returning
 * user would reach it, and the workout screen it opens. openProgramDetails marks onboarding and
 * the plan as done, waits for programs to be stored in Realm, starts Splash and takes the screen
 * it routed to. rows reads the visible list rows into Row values, and clickedOpens clicks a view
 * and returns the intent that click started. The workout tests register a media duration before
 * pressing Start, advance the main looper past the countdown, and then drive the finish dialog.
 * tearDown resets the shared app state after each test.
 */
package com.android.stretching_app

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.stretching_app.AppTestSupport.app
import com.android.stretching_app.AppTestSupport.idle
import com.android.stretching_app.model.binders.BaseWritableFirestoreBinder
import com.android.stretching_app.model.db.CompletedWorkoutRealm
import com.android.stretching_app.model.db.ProgramRealm
import com.android.stretching_app.model.dto.CompletedWorkout
import com.android.stretching_app.presentation.diet_plan.DietPlanActivity
import com.android.stretching_app.presentation.info.InfoActivity
import com.android.stretching_app.presentation.program.ProgramDetailsActivity
import com.android.stretching_app.presentation.purchases.premium.PremiumActivity
import com.android.stretching_app.presentation.special_gift.SpecialGiftActivity
import com.android.stretching_app.presentation.splash.SplashActivity
import com.android.stretching_app.presentation.workout.WorkoutActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * The !! makes a missing view id fail the test at the lookup itself, not later at the first use of
 * the view.
 */
private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!
private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

/** Program details (the home after onboarding) and the workout it opens. */
@RunWith(RobolectricTestRunner::class)
class ProgramWorkoutTest {
    /**
     * The day the Start button opens while nothing is completed; it is checked against intent
     * extras and against the saved record.
     */
    private val day1 = "flexibility_beginners_day_1"

    @After
    fun tearDown() = AppTestSupport.reset()

    /** Bounded wait for work the app does on Rx io threads. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // At most 1000 rounds with a 10 ms sleep each, so the wait gives up after roughly ten
        // seconds plus idling time. Idling before each check delivers main-thread callbacks that
        // the background work has posted.
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The home as a returning user reaches it: Splash signs in, saves the profile and routes. */
    private fun openProgramDetails(): ProgramDetailsActivity {
        // Both flags must be set before Splash starts, because Splash routes by them: with only
        // the onboarding flag set it opens GetMyPlan instead.
        app.preferences.isOnboardingPassed = true
        app.preferences.planSaved = true
        // Programs are written in the background after the app starts; waiting here lets Splash
        // see them when it routes.
        waitFor("programs") { Realm.getDefaultInstance().where(ProgramRealm::class.java).findAll().isNotEmpty() }
        AppTestSupport.start(SplashActivity::class.java)
        // The cast throws if Splash routed to any other screen, which fails the test at this
        // point.
        return AppTestSupport.startNext() as ProgramDetailsActivity
    }

    /**
     * A null text field means that view was not VISIBLE (either GONE or INVISIBLE).
     */
    private class Row(val title: String, val completed: String?, val duration: String?, val free: Boolean, val next: Boolean)

    /**
     * Only the children the RecyclerView has laid out are read, so the result covers on-screen
     * rows; all four days fit here.
     */
    private fun rows(activity: ProgramDetailsActivity): List<Row> {
        val rv = activity.find<RecyclerView>(R.id.rvWorkouts)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map { v ->
            fun text(id: Int) = v.find<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()
            // The title must be visible or the !! fails. free is true when the free label is
            // visible, and next is true when the next-workout indicator is visible.
            Row(text(R.id.tvTitle)!!, text(R.id.tvCompletedDate), text(R.id.tvDuration),
                text(R.id.labelFree) != null, v.find<View>(R.id.indicatorNextWorkout).visibility == View.VISIBLE)
        }
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only what its own click
     * started, and it returns null if the click started nothing.
     */
    private fun clickedOpens(view: View): Intent? {
        view.performClick()
        idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun programDetailsListsDaysAndOpensFreeDayOrPremium() {
        val home = openProgramDetails()
        assertEquals("Flexibility for Beginners", home.find<TextView>(R.id.tvTraining).text.toString())
        val rows = rows(home)
        assertEquals(listOf("Day 1", "Day 2", "Day 3", "Day 4"), rows.map { it.title })
        assertEquals(listOf("10 minutes", "12 minutes", "13 minutes", "15 minutes"), rows.map { it.duration })
        // free_days_count is 2 in the remote config; nothing done yet, so day 1 is next.
        assertEquals(listOf(true, true, false, false), rows.map { it.free })
        assertEquals(listOf(true, false, false, false), rows.map { it.next })

        val rv = home.find<RecyclerView>(R.id.rvWorkouts)
        // Child 1 is Day 2, which lies within the two free days, so it opens the workout with the
        // program and day extras.
        val free = clickedOpens(rv.getChildAt(1))!!
        assertEquals(WorkoutActivity::class.java.name, free.component!!.className)
        assertEquals("program_flexibility_beginners", free.getStringExtra("program_id"))
        assertEquals("flexibility_beginners_day_2", free.getStringExtra("workout_day_id"))
        // Day 3 is past the two free days, so its click opens Premium instead of the workout.
        assertEquals(PremiumActivity::class.java.name, clickedOpens(rv.getChildAt(2))!!.component!!.className)
        // Start opens the day marked as next, which is Day 1 because nothing is completed yet.
        assertEquals(day1, clickedOpens(home.find<View>(R.id.btnStart))!!.getStringExtra("workout_day_id"))
        assertEquals(InfoActivity::class.java.name, clickedOpens(home.find<View>(R.id.btnMenu))!!.component!!.className)
        assertEquals(SpecialGiftActivity::class.java.name, clickedOpens(home.find<View>(R.id.btnOpenMessage))!!.component!!.className)
        assertEquals(DietPlanActivity::class.java.name, clickedOpens(home.find<View>(R.id.btnDietPlan))!!.component!!.className)
    }

    /** Start on the home, the media registered as the device would know it; the countdown runs and the video starts. */
    private fun startDay1Workout(home: ProgramDetailsActivity, videoMillis: Int): WorkoutActivity {
        val uri = Uri.parse("https://example.com/videos/day1.mp4")
        // Gives the shadow media player this URI's length in milliseconds and a preparation delay
        // of 0, so the video prepares at once and ends after videoMillis of played time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(videoMillis, 0))
        home.find<View>(R.id.btnStart).performClick()
        idle()
        val workout = AppTestSupport.startNext() as WorkoutActivity
        // The countdown starts at 3; five seconds of main-looper time are enough for it to finish
        // and for the video to start.
        assertEquals("3", workout.find<TextView>(R.id.tvCountdown).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, workout.find<View>(R.id.btnFinish).visibility)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(workout)).state)
        return workout
    }

    /**
     * Reads the private mediaPlayer field of the video view by reflection, so renaming that field
     * breaks every workout test.
     */
    private fun player(workout: WorkoutActivity): MediaPlayer =
        workout.find<View>(R.id.videoView).let { v ->
            v.javaClass.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(v) as MediaPlayer
        }

    /**
     * The last fragment is taken as the finish dialog. The result is null when that fragment is
     * not a DialogFragment or is no longer added, which is how the cancel case checks that the
     * dialog closed.
     */
    private fun finishDialog(workout: WorkoutActivity): View? =
        (workout.supportFragmentManager.fragments.lastOrNull() as? DialogFragment)?.takeIf { it.isAdded }?.view

    private fun completedWorkoutBinderSubscribed(): Boolean {
        // Kotlin keeps a by-lazy property in a field with the $delegate suffix. Reading the Lazy
        // through it and checking isInitialized avoids creating the binder just to look at it. The
        // result is true only once the binder exists and shouldUpdateFirestore is set.
        val field = App::class.java.getDeclaredField("completedWorkoutBinder\$delegate").apply { isAccessible = true }
        val binder = field.get(app) as Lazy<*>
        return binder.isInitialized() && (binder.value as BaseWritableFirestoreBinder<*, *>).shouldUpdateFirestore
    }

    @Test
    fun finishedWorkoutIsSavedAndShownAsCompleted() {
        val home = openProgramDetails()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The test waits for the binder before the workout starts, and later expects the completed
        // workout in the remote collection as well as in Realm.
        waitFor("completed workouts loaded") { completedWorkoutBinderSubscribed() }
        // A 60-second video does not end during the 12 seconds played, so the dialog opens only
        // from Back.
        val workout = startDay1Workout(home, 60_000)

        // Pause/resume is a single toggle button: the first click pauses the player and the second
        // click starts it again.
        workout.find<View>(R.id.btnPauseResume).performClick()
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player(workout)).state)
        workout.find<View>(R.id.btnPauseResume).performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(workout)).state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))

        workout.onBackPressed()
        idle()
        finishDialog(workout)!!.find<View>(R.id.btnPositive).performClick()
        idle()
        assertTrue(workout.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(workout).resultCode)

        // single() fails on zero records and on more than one, so exactly one completion must be
        // saved.
        val saved = Realm.getDefaultInstance().where(CompletedWorkoutRealm::class.java).findAll().single()
        assertEquals(day1, saved.workoutId)
        assertEquals(uid, saved.userId)
        val remote = FirebaseFirestore.getInstance().collection("completed_workouts")
            .whereEqualTo("userId", uid).get().result.documents.single()
        assertEquals(day1, remote.toObject(CompletedWorkout::class.java)!!.workoutId)

        // The home started the workout for a result; handing RESULT_OK back to it makes it reload
        // the list before the rows are read.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        idle()
        val rows = rows(home)
        // A completed day shows its completion date and hides its duration, and the next-workout
        // marker moves on to Day 2.
        assertTrue(rows[0].completed!!.startsWith("Completed "))
        assertNull(rows[0].duration)
        assertEquals(listOf(false, true, false, false), rows.map { it.next })
    }

    @Test
    fun finishDialogKeepsItsTextAndActionsWhenTheScreenIsRecreated() {
        val workout = startDay1Workout(openProgramDetails(), 60_000)
        workout.onBackPressed()
        idle()

        // Recreating the activity rebuilds the dialog from the fragment manager, so the test
        // checks its title and that its positive action still finishes the screen.
        val recreated = AppTestSupport.controllerOf(workout).recreate().get() as WorkoutActivity
        idle()
        val dialog = finishDialog(recreated)!!
        assertEquals(app.getString(R.string.title_workout_finish), dialog.find<TextView>(R.id.tvTitle).text.toString())
        dialog.find<View>(R.id.btnPositive).performClick()
        idle()
        assertTrue(recreated.isFinishing)
    }

    @Test
    fun workoutEndedEarlyIsNotSavedAndCancelStays() {
        val home = openProgramDetails()
        // The 8-second video ends during the following 9-second advance, and its end opens the
        // finish dialog without Back being pressed.
        val workout = startDay1Workout(home, 8_000)

        // The end of the video opens the dialog; cancel keeps the workout open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        finishDialog(workout)!!.find<View>(R.id.btnNegative).performClick()
        idle()
        assertFalse(workout.isFinishing)
        assertNull(finishDialog(workout))

        workout.onBackPressed()
        idle()
        finishDialog(workout)!!.find<View>(R.id.btnPositive).performClick()
        idle()
        assertTrue(workout.isFinishing)
        // Finishing after the video ended early gives RESULT_CANCELED, and no completed workout is
        // written to Realm.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(workout).resultCode)
        assertTrue(Realm.getDefaultInstance().where(CompletedWorkoutRealm::class.java).findAll().isEmpty())
    }
}
