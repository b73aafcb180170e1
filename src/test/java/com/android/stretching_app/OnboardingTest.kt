/*
 * Walks a new user through onboarding from Splash, checks what each page saves to the Realm
 * profile and to Firestore's profiles collection, and follows the move to GetMyPlanActivity.
 * openOnboarding runs Splash, then builds OnboardingActivity from the intent Splash started and
 * keeps its controller for recreation and teardown. Pages are reached through Page.fragment and
 * answered with clicks, list rows and NumberPicker values set by reflection, each followed by
 * proceed. The default locale, set per test, decides which units the pickers start in.
 */
package com.android.stretching_app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.stretching_app.AppTestSupport.app
import com.android.stretching_app.AppTestSupport.idle
import com.android.stretching_app.custom_view.ProgressBar
import com.android.stretching_app.enums.Gender
import com.android.stretching_app.enums.Goal
import com.android.stretching_app.enums.LastDidSplitsItem
import com.android.stretching_app.enums.LevelOfTraining
import com.android.stretching_app.enums.MeasureSystem
import com.android.stretching_app.model.dto.Profile
import com.android.stretching_app.presentation.get_my_plan.GetMyPlanActivity
import com.android.stretching_app.presentation.onboarding.OnboardingActivity
import com.android.stretching_app.presentation.onboarding.Page
import com.android.stretching_app.presentation.onboarding.age.OnboardingAgeFragment
import com.android.stretching_app.presentation.splash.SplashActivity
import com.android.stretching_app.repos.getSelfProfile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.shawnlin.numberpicker.NumberPicker
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** Onboarding as a new user meets it: Splash signs in anonymously, then the nine pages. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * Saved so tearDown can restore the JVM default locale that openOnboarding changes.
     */
    private val locale = Locale.getDefault()
    /**
     * Null until openOnboarding runs, which is why tearDown uses safe calls.
     */
    private var onboarding: ActivityController<OnboardingActivity>? = null

    // The profile binder loads on Schedulers.io() and uploads only once that load is done: run it in turn.
    @Before fun ioInTurn() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    // Page keeps one fragment per page for the whole process: the next onboarding gets them back
    // once this one is left and destroyed, as on a device.
    @After fun tearDown() {
        // finish before destroy, so the activity ends as one the user left rather than one torn
        // down for recreation.
        onboarding?.get()?.finish()
        onboarding?.pause()?.stop()?.destroy()
        AppTestSupport.reset()
        // Drops the trampoline io handler set in ioInTurn.
        RxJavaPlugins.reset()
        Locale.setDefault(locale)
    }

    @Test
    fun newUserAnswersEveryPage_profileSavedAndBuildingOpensGetMyPlan() {
        // With the UK locale the pickers start in metric: 160 for height and 60 for weight.
        val screen = openOnboarding(Locale.UK)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid

        val genderPage = page(Page.GENDER)
        // Female is preselected, so the click on male is what changes the answer.
        assertTrue(genderPage.requireViewById<View>(R.id.itemFemale).isSelected)
        genderPage.requireViewById<View>(R.id.itemMale).performClick()
        proceed(screen)
        assertEquals(Page.AGE.order, pager(screen).currentItem)
        // Back goes one page back and keeps the answer already given.
        screen.requireViewById<View>(R.id.btnBack).performClick(); idle()
        assertEquals(Page.GENDER.order, pager(screen).currentItem)
        assertTrue(genderPage.requireViewById<View>(R.id.itemMale).isSelected)
        proceed(screen)

        // Each answerPicker call asserts the page and its starting label, sets the answer, then
        // proceeds.
        answerPicker(screen, Page.AGE, R.id.agePicker, "25", "31")
        answerPicker(screen, Page.HEIGHT, R.id.heightPicker, "160", "175")
        answerPicker(screen, Page.WEIGHT, R.id.weightPicker, "60", "72")
        answerList(screen, Page.LEVEL, R.id.rvLevelOfTrainings,
            LevelOfTraining.WALKS_ONLY.descriptionResId, LevelOfTraining.THREE_FIVE_TIMES_PER_WEEK.descriptionResId)
        val goalPage = page(Page.GOAL)
        assertTrue(goalPage.requireViewById<View>(R.id.itemDoSplits).isSelected)
        goalPage.requireViewById<View>(R.id.itemLoseWeight).performClick()
        proceed(screen)
        answerList(screen, Page.LAST_DID_SPLITS, R.id.rvItems,
            LastDidSplitsItem.NEVER_BEFORE.descriptionResId, LastDidSplitsItem.ONE_TWO_YEARS_AGO.descriptionResId)
        // Uptime before the last answer, to time the building animation that this answer starts.
        val buildingFrom = SystemClock.uptimeMillis()
        // The LEFT_TO_SPLITS page reuses the heightPicker id in its own layout.
        answerPicker(screen, Page.LEFT_TO_SPLITS, R.id.heightPicker, "50", "30")

        assertEquals(Page.PROGRAM_BUILDING.order, pager(screen).currentItem)
        // The building page has no proceed button shown.
        assertFalse(screen.requireViewById<View>(R.id.btnProceed).isShown)
        val profile = Realm.getDefaultInstance().getSelfProfile()!!
        assertEquals(uid, profile.id)
        // Weight is compared as the Float 72f; the other values are Ints or enums, in this order.
        assertEquals(
            listOf(Gender.MALE, 31, 175, 72f, LevelOfTraining.THREE_FIVE_TIMES_PER_WEEK, Goal.LOSE_WEIGHT,
                LastDidSplitsItem.ONE_TWO_YEARS_AGO, 30),
            with(profile) { listOf(gender, age, heightCm, weightKg, levelOfTraining, goal, lastDidSplits, leftToSplitsCm) })
        // The profile is found by its id field, not the document id; single() fails if the upload
        // left zero or several documents.
        val stored = FirebaseFirestore.getInstance().collection("profiles").whereEqualTo("id", uid).get()
            .result.documents.single().toObject(Profile::class.java)!!
        // The stored copy keeps enums as their names and also records units, METRIC under the UK
        // locale.
        assertEquals(
            listOf("MALE", 31, 175, 72f, "THREE_FIVE_TIMES_PER_WEEK", "LOSE_WEIGHT", "ONE_TWO_YEARS_AGO", 30, "METRIC"),
            with(stored) { listOf(gender, age, heightCm, weightKg, levelOfTraining, goal, lastDidSplits, leftToSplitsCm, units) })

        // idle() ran the building animation through (2 stages of 1 s delay + 3 s); only its end opens the plan.
        assertTrue(SystemClock.uptimeMillis() - buildingFrom >= 8_000)
        // 100% shows that the animation reached its last value before the plan opened.
        assertEquals("100%", page(Page.PROGRAM_BUILDING).requireViewById<TextView>(R.id.tvBuildingValue).text.toString())
        assertTrue(app.preferences.isOnboardingPassed)
        assertEquals(GetMyPlanActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun cmToggleSwitchesProfileAndBothPickers_backOnFirstPageLeaves() {
        // Under the US locale height starts as 5'3" and weight as 132, the imperial forms of 160
        // cm and about 60 kg.
        val screen = openOnboarding(Locale.US)
        // Two proceeds pass GENDER and AGE with their defaults and land on HEIGHT.
        proceed(screen)
        proceed(screen)
        val height = page(Page.HEIGHT)
        val weight = page(Page.WEIGHT)
        assertTrue(height.requireViewById<View>(R.id.btnFt).isSelected)
        assertEquals("5'3\"", shown(height.requireViewById<NumberPicker>(R.id.heightPicker)))
        assertEquals("132", shown(weight.requireViewById<NumberPicker>(R.id.weightPicker)))

        // The toggle on the height page saves METRIC to the profile and also switches the weight
        // page to kg.
        height.requireViewById<View>(R.id.btnCm).performClick()
        idle()

        assertEquals(MeasureSystem.METRIC, Realm.getDefaultInstance().getSelfProfile()!!.units)
        assertTrue(height.requireViewById<View>(R.id.btnCm).isSelected)
        assertFalse(height.requireViewById<View>(R.id.btnFt).isSelected)
        assertEquals("160", shown(height.requireViewById<NumberPicker>(R.id.heightPicker)))
        assertTrue(weight.requireViewById<View>(R.id.btnKg).isSelected)
        assertEquals("60", shown(weight.requireViewById<NumberPicker>(R.id.weightPicker)))

        // From HEIGHT, two back presses reach GENDER without leaving; the third, on the first
        // page, finishes the activity.
        screen.onBackPressed(); idle()
        screen.onBackPressed(); idle()
        assertEquals(Page.GENDER.order, pager(screen).currentItem)
        assertFalse(screen.isFinishing)
        screen.onBackPressed(); idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun recreatedPagesShowTheirAnswers_andTheOldListsLetGoOfTheAdapters() {
        val screen = openOnboarding(Locale.UK)
        proceed(screen)
        answerPicker(screen, Page.AGE, R.id.agePicker, "25", "31")
        // The old list view is kept so that, after recreation, the test can check it released its
        // adapter.
        val splitsList = page(Page.LAST_DID_SPLITS).requireViewById<RecyclerView>(R.id.rvItems)

        // Recreated (e.g. rotated), the pages get new views that their presenters set up again.
        val recreated = onboarding!!.recreate().get()
        idle()
        // The old RecyclerView no longer holds an adapter after its page got a new view.
        assertNull(splitsList.adapter)
        // single() fails if the recreated activity holds no age fragment or more than one.
        val age = recreated.supportFragmentManager.fragments.filterIsInstance<OnboardingAgeFragment>().single()
        // The answer 31 given before recreation is shown again in the new picker.
        assertEquals("31", shown(age.requireView().requireViewById<NumberPicker>(R.id.agePicker)))
    }

    @Test
    fun progressBarMadeInCodeDraws() {
        // Built with a null AttributeSet, as from code instead of XML; it must lay out and draw
        // with default attributes without throwing.
        ProgressBar(app, null).apply { layout(0, 0, 100, 100) }
            .draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
    }

    /** As AppTestSupport.startNext(), but keeps the controller: the page fragments outlive the activity. */
    private fun openOnboarding(locale: Locale): OnboardingActivity {
        // Set before any screen starts, so Splash and onboarding both read this locale.
        Locale.setDefault(locale)
        AppTestSupport.start(SplashActivity::class.java)
        // Built from the intent Splash started, so onboarding receives whatever that intent
        // carries.
        onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
        return onboarding!!.get()
    }

    private fun pager(screen: OnboardingActivity) = screen.requireViewById<ViewPager>(R.id.viewPager)

    /**
     * requireView throws if the page's fragment has no view yet.
     */
    private fun page(page: Page): View = page.fragment.requireView()

    private fun proceed(screen: OnboardingActivity) {
        screen.requireViewById<View>(R.id.btnProceed).performClick()
        idle()
    }

    /**
     * With displayedValues, value - minValue indexes the label, e.g. minValue 10 and value 12 read
     * label 2; without them the number itself is the label.
     */
    private fun shown(picker: NumberPicker): String =
        picker.displayedValues?.get(picker.value - picker.minValue) ?: picker.value.toString()

    /** Checks the label the picker starts on, then scrolls it to another as a user's fling would. */
    private fun answerPicker(screen: OnboardingActivity, page: Page, pickerId: Int, shownFirst: String, answer: String) {
        assertEquals(page.order, pager(screen).currentItem)
        val picker = page(page).requireViewById<NumberPicker>(pickerId)
        assertEquals(shownFirst, shown(picker))
        // The reverse of shown: a label's index plus minValue gives the value, and without labels
        // the answer is parsed as the number.
        val index = picker.displayedValues?.let { it.indexOf(answer) + picker.minValue } ?: answer.toInt()
        // setValueInternal is not public; the true argument asks it to notify the change listener,
        // as a user's scroll would.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }
            .invoke(picker, index, true)
        proceed(screen)
    }

    private fun answerList(screen: OnboardingActivity, page: Page, listId: Int, selectedFirst: Int, answer: Int) {
        assertEquals(page.order, pager(screen).currentItem)
        val list = page(page).requireViewById<RecyclerView>(listId)
        // Each laid-out row is a TextView holding a description string.
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        // Exactly one row is selected at first, and it is the expected default.
        assertEquals(listOf(app.getString(selectedFirst)), rows.filter { it.isSelected }.map { it.text.toString() })
        // Picks the row whose text equals the answer's string resource.
        rows.first { it.text == app.getString(answer) }.performClick()
        proceed(screen)
    }
}
