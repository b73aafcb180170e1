/*
 * Drives the diet plan screens under Robolectric and checks which days show as done and which as
 * next, and that marking a day done records it in Realm and in Firestore. Each test first waits
 * with await until the plan, and any completion seeded on the server, has reached Realm. It then
 * starts DietPlanActivity, clicks a day row and opens the started screen with startNext.
 * markingTheNextDayDone delivers the day screen's result to the list by hand with receiveResult,
 * using the request captured at the click. tearDown calls AppTestSupport.reset after each test.
 */
package com.android.stretching_app

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.stretching_app.AppTestSupport.app
import com.android.stretching_app.AppTestSupport.await
import com.android.stretching_app.AppTestSupport.idle
import com.android.stretching_app.AppTestSupport.start
import com.android.stretching_app.AppTestSupport.startNext
import com.android.stretching_app.AppTestSupport.visibleTexts
import com.android.stretching_app.model.db.CompletedDayDietPlanRealm
import com.android.stretching_app.model.db.ProfileRealm
import com.android.stretching_app.model.dto.CompletedDayDietPlan
import com.android.stretching_app.presentation.diet_plan.DietPlanActivity
import com.android.stretching_app.presentation.diet_plan.day.DayDietPlanActivity
import com.android.stretching_app.presentation.diet_plan.info.DietPlanInfoActivity
import com.android.stretching_app.repos.getActualDietsPlans
import com.android.stretching_app.repos.saveProfile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DietPlanTest {

    @After
    fun tearDown() = AppTestSupport.reset()

    /**
     * Diet plan id expected in the loaded catalog; day ids are built from it as "<plan>_day_<n>",
     * e.g. "diet_light_balanced_day_2".
     */
    private val plan = "diet_light_balanced"

    /**
     * Throws a NullPointerException instead of returning null when the id is not in the activity's
     * layout.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /**
     * order is 1-based, so day 1 is child 0; only rows the RecyclerView has laid out are children,
     * so a day outside them fails the !!.
     */
    private fun day(activity: Activity, order: Int): View = activity.view<RecyclerView>(R.id.rvDietPlan).getChildAt(order - 1)!!

    private fun completedDate(activity: Activity, order: Int) = day(activity, order).findViewById<TextView>(R.id.tvCompletedDate)!!

    /**
     * A day counts as next only when its indicator is VISIBLE; GONE and INVISIBLE both read as not
     * next.
     */
    private fun isNext(activity: Activity, order: Int) =
        day(activity, order).findViewById<View>(R.id.indicatorNextWorkout)!!.visibility == View.VISIBLE


    /**
     * Task.result throws IllegalStateException on a task that has not completed, so the query must
     * be finished when it is read.
     */
    private fun firestoreCompletedDays(userId: String) = FirebaseFirestore.getInstance()
        .collection("completed_days_diets_plans").whereEqualTo("userId", userId).get().result.documents
        .map { it.toObject(CompletedDayDietPlan::class.java)!! }

    @Test
    fun markingTheNextDayDone() {
        // Signed in with a profile, as Splash does; the server already holds day 1 done by this user.
        val uid = FirebaseAuth.getInstance().signInAnonymously().result.user!!.uid
        // Saves a profile under the signed-in uid, the same id the new completion's userId is
        // later checked against.
        Realm.getDefaultInstance().saveProfile(ProfileRealm().apply { id = uid })
        // Day 1 is seeded only on the server; the await below expects loadCollection to bring it
        // into Realm as the single completed day.
        FirebaseFirestore.getInstance().collection("completed_days_diets_plans").document("done-1")
            .set(CompletedDayDietPlan().apply {
                id = "done-1"; userId = uid; dietPlanId = plan; dayId = "${plan}_day_1"; completedAt = 1_600_000_000_000
            })
        app.loadCollection()
        val realm = Realm.getDefaultInstance()
        // Waits for both the plan and the one seeded completion, so the list opens with day 1 done
        // and day 2 next.
        await {
            realm.getActualDietsPlans().isNotEmpty() && realm.where(CompletedDayDietPlanRealm::class.java).findAll().size == 1
        }

        val dietPlan = start(DietPlanActivity::class.java)
        val texts = visibleTexts(dietPlan.window.decorView)
        // The failure message is the whole list of visible texts, so a miss shows what was
        // actually rendered.
        assertTrue(texts.toString(), texts.containsAll(listOf("Light Balanced Menu", "3 days",
            "Three days of simple meals to support your training.", "Day 1", "Day 2", "Day 3")))
        assertEquals(View.VISIBLE, completedDate(dietPlan, 1).visibility)
        // An undone day keeps its date view INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, completedDate(dietPlan, 2).visibility)
        assertTrue(isNext(dietPlan, 2))

        day(dietPlan, 2).performClick()
        // Taken before startNext so the same request can be answered later with receiveResult.
        val request = shadowOf(dietPlan).peekNextStartedActivityForResult().intent
        val dayScreen = startNext() as DayDietPlanActivity
        assertTrue(visibleTexts(dayScreen.window.decorView).any { it.contains("yogurt with nuts") })
        val done = dayScreen.view<View>(R.id.btnDone)
        assertTrue(done.isShown)
        // On the next day, done should save the completion, set RESULT_OK and finish the day
        // screen.
        done.performClick()
        idle()
        assertTrue(dayScreen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(dayScreen).resultCode)

        // The new Realm row is found by its day id; its id must then match the Firestore
        // document's id.
        val saved = realm.where(CompletedDayDietPlanRealm::class.java).equalTo("dayId", "${plan}_day_2").findFirst()!!
        assertEquals(uid, saved.userId)
        assertEquals(plan, saved.dietPlanId)
        // The upload is polled until a document with the same id and day appears, so the upload
        // may finish after the click returns.
        await { firestoreCompletedDays(uid).any { it.dayId == "${plan}_day_2" && it.id == saved.id } }

        // Hands the OK result to the list, which should refresh: day 2 now shows its date and the
        // next marker moves to day 3.
        shadowOf(dietPlan).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        assertEquals(View.VISIBLE, completedDate(dietPlan, 2).visibility)
        assertTrue(isNext(dietPlan, 3))
        assertFalse(isNext(dietPlan, 2))
    }

    @Test
    fun readMoreAndDoneHiddenOnADayNotNext() {
        // Only the catalog is awaited here; nothing signs in, saves a profile or seeds a
        // completion.
        await { Realm.getDefaultInstance().getActualDietsPlans().isNotEmpty() }
        val dietPlan = start(DietPlanActivity::class.java)
        dietPlan.view<View>(R.id.btnReadMore).performClick()
        val info = startNext() as DietPlanInfoActivity
        val infoText = info.view<TextView>(R.id.tvDescription).text.toString()
        // Both phrases must come from the plan's description shown on the info screen.
        assertTrue(infoText, infoText.contains("Follow each day's menu in order") && infoText.contains("Light, regular meals"))

        // Nothing done yet: day 1 is next, day 3 is not.
        day(dietPlan, 3).performClick()
        // A day that is not next still opens, but its screen hides the done button.
        val dayScreen = startNext() as DayDietPlanActivity
        assertTrue(visibleTexts(dayScreen.window.decorView).contains("Day 3"))
        assertFalse(dayScreen.view<View>(R.id.btnDone).isShown)
    }
}
