/*
 * Runs the onboarding flow. It holds the current page and moves between pages by their order
 * value. It collects the answers the view reports through the on...Selected callbacks and writes
 * them into the stored profile. Answers stay in plain fields until proceed enters
 * PROGRAM_BUILDING; saveUserData then copies them into the profile in one Realm transaction and
 * logs each one to analytics. onProgramSelected ends the flow by marking onboarding as passed and
 * asking the view to open the plan screen.
 */
package com.android.stretching_app.presentation.onboarding

import android.os.Bundle

import com.android.stretching_app.App
import com.android.stretching_app.enums.Goal
import com.android.stretching_app.enums.LastDidSplitsItem
import com.android.stretching_app.enums.LevelOfTraining
import com.android.stretching_app.model.db.ProfileRealm
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.repos.getSelfProfile
import com.android.stretching_app.utils.AdaptyWrapper
import com.android.stretching_app.utils.withFloat
import com.android.stretching_app.utils.withInt
import com.android.stretching_app.utils.withString
import com.arellomobile.mvp.InjectViewState
import java.util.Locale

@InjectViewState
class OnboardingPresenter : BasePresenter<OnboardingView>() {

    /**
     * The current page, changed only by proceed and onBackPressed; each change is followed by
     * viewState.setupPage, so the view shows this page.
     */
    private lateinit var page: Page

    init {
        // first throws NoSuchElementException when no Page has order 0. The setup calls below go
        // to the view state, which keeps them for a view that attaches later.
        page = Page.values().first { it.order == 0 }
        App.analytics.logScreen("onbording")
        viewState.setupPages(Page.values())
        viewState.setupPage(page)
        AdaptyWrapper.setupInstallSource(preferences)
    }

    /**
     * Each answer stays null or 0 until its callback runs, and saveUserData copies whatever is
     * here, so a step that was never answered stores null or 0.
     */
    internal var selectedGender: String? = null
    internal var selectedAge: Int = 0
    internal var selectedHeightCm: Int = 0
    internal var selectedWeightKg: Int = 0
    internal var selectedFitnessLevel: LevelOfTraining? = null
    internal var selectedGoal: Goal? = null
    internal var selectedLastDidSplits: LastDidSplitsItem? = null
    internal var selectedLeftToSplits = 0

    fun onGenderSelected(gender: String) {
        selectedGender = gender
    }

    fun onAgeSelected(age: Int) {
        selectedAge = age
    }

    fun onHeightSelected(heightCm: Int) {
        selectedHeightCm = heightCm
    }

    fun onWeightSelected(weightKg: Int) {
        selectedWeightKg = weightKg
    }

    /**
     * Steps back one order, for example from order 2 to order 1, and returns true. On the page
     * with order 0 it returns false, so the caller can fall back to its own back handling.
     */
    fun onBackPressed(): Boolean {
        if (page.order > 0) {
            val prevPage = Page.values().first { it.order == page.order - 1 }
            page = prevPage
            viewState.setupPage(prevPage)
            return true
        }

        return false
    }

    fun onFitnessLevelSelected(level: LevelOfTraining) {
        selectedFitnessLevel = level
    }

    fun onGoalSelected(goal: Goal?) {
        selectedGoal = goal
    }

    fun onLastDidSplitsItemSelected(selected: LastDidSplitsItem?) {
        selectedLastDidSplits = selected
    }

    fun onLeftToSplitsSelected(selected: Int) {
        selectedLeftToSplits = selected
    }

    fun onProgramSelected() {
        preferences.isOnboardingPassed = true
        viewState.openGetMyPlanScreen()
    }

    fun onProceedClick() {
        proceed()
    }

    internal fun proceed() {
        // firstOrNull makes a call on the last page do nothing instead of throwing. Answers are
        // saved only when entering PROGRAM_BUILDING, and this happens before the view is told to
        // show that page.
        Page.values().firstOrNull { it.order == page.order + 1 }?.let {
            page = it
            if (it == Page.PROGRAM_BUILDING) {
                saveUserData()
            }
            viewState.setupPage(it)
        }
    }

    private fun saveUserData() {
        // When there is no self profile, nothing is saved or logged. The weight is stored as a
        // Float, so 70 becomes 70.0.
        realm.getSelfProfile()?.let { profile ->
            realm.executeTransaction {
                profile.setGender(selectedGender)
                profile.age = selectedAge
                profile.heightCm = selectedHeightCm
                profile.weightKg = selectedWeightKg.toFloat()
                profile.setLevelOfTraining(selectedFitnessLevel)
                profile.setGoal(selectedGoal)
                profile.setLastDidSplits(selectedLastDidSplits)
                profile.leftToSplitsCm = selectedLeftToSplits

                logToAnalytics(profile)
            }
        }
    }

    /**
     * Reads values back from the saved profile. A null field is sent as an empty string, and line
     * breaks in the goal text become spaces.
     */
    internal fun logToAnalytics(profile: ProfileRealm) {
        App.analytics.logEvent("onbording gender selected", Bundle().withString("gender", profile.gender?.name?.lowercase(Locale.getDefault()) ?: ""))
        App.analytics.logEvent("onbording age selected", Bundle().withInt("age", profile.age))
        App.analytics.logEvent("onbording height selected", Bundle().withInt("height", profile.heightCm))
        App.analytics.logEvent("onbording weight selected", Bundle().withFloat("weight", profile.weightKg))
        App.analytics.logEvent("onbording activity level selected", Bundle().withString("activity level", profile.levelOfTraining?.descriptionResId?.let { context.getString(it) } ?: ""))
        App.analytics.logEvent("onbording goal selected", Bundle().withString("goal", profile.goal?.descriptionResId?.let { context.getString(it) }?.replace("\n", " ") ?: ""))
        App.analytics.logEvent("onbording date of splits selected", Bundle().withString("done splits", profile.lastDidSplits?.descriptionResId?.let { context.getString(it) } ?: ""))
        App.analytics.logEvent("onbording height of splits selected", Bundle().withInt("splits h", profile.leftToSplitsCm))
    }
}
