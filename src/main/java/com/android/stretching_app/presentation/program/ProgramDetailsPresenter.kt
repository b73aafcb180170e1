/*
 * Drives the program details screen by loading one program from Realm by id, then pushing its
 * header info and a freshly built WorkoutsAdapter to the view. Both are rebuilt on every change
 * callback from doOnChanged. A workout day is open when a subscription is bought or its order is
 * within RemoteConfiguration.freeDaysCount; tapping a locked day opens the premium purchase screen
 * instead. The next workout is the day right after the last completed one, found by querying a
 * completion record for each day. Subscription state changes toggle the message view and refresh
 * the adapter once it exists.
 */
package com.android.stretching_app.presentation.program

import android.os.Bundle
import com.amplitude.api.Amplitude
import com.android.stretching_app.App
import com.android.stretching_app.RemoteConfiguration
import com.android.stretching_app.model.db.WorkoutDayRealm
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.repos.getCompletedWorkoutByWorkoutId
import com.android.stretching_app.repos.getProgramById
import com.android.stretching_app.utils.AdaptyWrapper
import com.android.stretching_app.utils.doOnChanged
import com.android.stretching_app.utils.withInt
import com.appsflyer.AppsFlyerLib
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class ProgramDetailsPresenter(private val programId: String) : BasePresenter<ProgramDetailsView>() {

    /**
     * Null when no program matches programId; the screen then never receives program info or an
     * adapter.
     */
    private val program = realm.getProgramById(programId)
    /**
     * Assigned only in updateProgramInfo and replaced on every program change, which is why the
     * subscription listener checks isInitialized first.
     */
    private lateinit var adapter: WorkoutsAdapter

    init {
        App.analytics.logScreen("home")

        if (program != null) {
            updateProgramInfo()
        }

        program?.doOnChanged {
            updateProgramInfo()
        }

        setupNewMessageView()
        tryRegisterUserInAnalytics()

        // Purchases are synced only when the stored flag already says a subscription was bought.
        if (preferences.subscriptionBought) {
            AdaptyWrapper.syncPurchases()
        }
    }

    private fun updateProgramInfo() {
        if (program == null) return
        viewState.setupProgramInfo(program, getCompletedWorkoutCount())

        // Days are sorted by their order field so the list, and the next-day search below, follow
        // the program's sequence.
        val workouts = program.workoutsDays.sort(WorkoutDayRealm::order.name)
        // The subscription flag and the helpers are passed as function references rather than
        // current values, so each call reads the state at that moment.
        adapter = WorkoutsAdapter(
            data = workouts,
            isPremiumUser = preferences::subscriptionBought,
            availableWorkout = ::isAvailableWorkout,
            completionWorkoutTimeProvider = ::getCompletionWorkoutTime,
            nextWorkoutDayId = ::nextWorkoutDayId,
            onWorkoutClickListener = ::onWorkoutClick
        )
        viewState.setupWorkouts(adapter)
    }

    private fun isAvailableWorkout(workout: WorkoutDayRealm): Boolean {
        // With freeDaysCount 3, a day of order 3 is open to everyone while order 4 needs a
        // subscription.
        return preferences.subscriptionBought || workout.order <= RemoteConfiguration.freeDaysCount
    }

    private fun setupNewMessageView() {
        viewState.setVisibilityNewMessageView(!preferences.subscriptionBought)
        // Runs on each subscription state change: the message view shows only while nothing is
        // bought.
        preferences.setOnSubscriptionsStateListener { isBought ->
            viewState.setVisibilityNewMessageView(!isBought)
            if (this::adapter.isInitialized) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun onStartClick() {
        val nextWorkout = nextWorkout()
        if (nextWorkout != null) {
            // The logged day number is the workout's order, not its list position.
            val logBundle = Bundle().withInt("day number", nextWorkout.order)
            App.analytics.logEvent("home start clicked", logBundle)
            if (isAvailableWorkout(nextWorkout)) {
                viewState.openWorkoutScreen(programId, nextWorkout.id)
            } else {
                viewState.openPremiumPurchaseScreen()
            }
        }
    }

    fun onWorkoutCompleted() {
        adapter.notifyDataSetChanged()
    }

    fun onMenuClick() {
        App.analytics.logButtonClick("home info")
        viewState.openMenuScreen()
    }

    fun onOpenMessageClick() {
        App.analytics.logButtonClick("home message")
        viewState.openSpecialGiftScreen()
    }

    fun onDietPlanClick() {
        App.analytics.logButtonClick("diet plan")
        viewState.openDietPlanScreen()
    }

    // Current day number: completed workouts plus one
    private fun getCompletedWorkoutCount(): Int {
        // Without a program the day number falls back to 1.
        val workouts = program?.workoutsDays ?: return 1
        // Example: two days with completion records gives day 3.
        return 1 + workouts.count { getCompletionWorkoutTime(it.id) != null }
    }

    private fun nextWorkoutDayId(): String {
        val workouts = program?.workoutsDays?.sort(WorkoutDayRealm::order.name) ?: listOf()
        // Based on the last completed day, not the first missing one: with days 1 and 3 completed,
        // day 4 comes next; indexOfLast gives -1 when none are done, so the first day is picked.
        val lastCompletedWorkoutIndex = workouts.indexOfLast { getCompletionWorkoutTime(it.id) != null }
        val nextWorkout = workouts.getOrNull(lastCompletedWorkoutIndex + 1)
        // Returns an empty id when every day up to the last is completed or the program is
        // missing.
        return nextWorkout?.id ?: ""
    }

    private fun nextWorkout(): WorkoutDayRealm? {
        val workouts = program?.workoutsDays?.sort(WorkoutDayRealm::order.name) ?: listOf()
        val lastCompletedWorkoutIndex = workouts.indexOfLast { getCompletionWorkoutTime(it.id) != null }
        return workouts.getOrNull(lastCompletedWorkoutIndex + 1)
    }

    private fun getCompletionWorkoutTime(workoutId: String): Long? {
        // One Realm query per call, and the count and next-day searches call it once per day.
        val completedWorkout = realm.getCompletedWorkoutByWorkoutId(workoutId)
        return completedWorkout?.completedAt
    }

    private fun onWorkoutClick(workout: WorkoutDayRealm) {
        App.analytics.logEvent(
            "home training day clicked",
            Bundle().withInt("day number", workout.order)
        )
        if (isAvailableWorkout(workout)) {
            viewState.openWorkoutScreen(programId, workout.id)
        } else {
            viewState.openPremiumPurchaseScreen()
        }
    }

    private fun tryRegisterUserInAnalytics() {
        // Skipped entirely when there is no profile; Adapty identification runs once per
        // install-level flag, while Amplitude and AppsFlyer receive the id every time the
        // presenter is created.
        selfProfile?.run {
            if (!preferences.adaptyIdentified) {
                AdaptyWrapper.identify(this.id)
                preferences.adaptyIdentified = true
            }

            Amplitude.getInstance().setUserId(this.id, true)

            AppsFlyerLib.getInstance().setCustomerIdAndTrack(this.id, context)
        }
    }
}
