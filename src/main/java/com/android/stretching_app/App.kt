/*
 * Application subclass that sets up logging, dependency injection, the Realm database, analytics,
 * remote config and billing when the process starts, then tracks app-level sessions through
 * activity lifecycle callbacks. onCreate runs these steps in a fixed order. Injection must finish
 * before analytics and billing, because both read injected fields. A count of started activities
 * turns per-activity start and stop events into app start and app stop. The first start bumps the
 * active-day count and stamps the launch time, and the last stop adds the time elapsed since that
 * stamp to the running total. Every activity resume refreshes the subscription state.
 */
package com.android.stretching_app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.android.stretching_app.analytics.AmplitudeAnalyticsImpl
import com.android.stretching_app.analytics.AppsflyerAnalyticsImpl
import com.android.stretching_app.analytics.CompositeAnalytics
import com.android.stretching_app.analytics.ConsoleLogAnalyticsImpl
import com.android.stretching_app.analytics.FacebookAnalyticsImpl
import com.android.stretching_app.analytics.FirebaseAnalyticsImpl
import com.android.stretching_app.analytics.IAnalytics
import com.android.stretching_app.billing.BillingManager
import com.android.stretching_app.billing.model.GooglePlayPurchaseInfo
import com.android.stretching_app.dagger.component.AppComponent
import com.android.stretching_app.dagger.component.DaggerAppComponent
import com.android.stretching_app.dagger.module.AppModule
import com.android.stretching_app.dagger.module.StorageModule
import com.android.stretching_app.model.binders.CompletedDayDietPlanBinder
import com.android.stretching_app.model.binders.CompletedWorkoutBinder
import com.android.stretching_app.model.binders.DietPlanRealmBinder
import com.android.stretching_app.model.binders.ProfileRealmBinder
import com.android.stretching_app.model.binders.ProgramRealmBinder
import com.android.stretching_app.utils.AdaptyWrapper
import com.android.stretching_app.utils.getCurrentTimeMillis
import com.quanevex.core.logger.release.ReleaseTree
import com.google.firebase.auth.FirebaseAuth
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class App : Application(), CameraXConfig.Provider,
    Application.ActivityLifecycleCallbacks {

    /**
     * Binders are built lazily, on first use, which is the first loadCollection call made from
     * onCreate.
     */
    private val profileBinder by lazy { ProfileRealmBinder() }
    private val programBinder by lazy { ProgramRealmBinder() }
    private val completedWorkoutBinder by lazy { CompletedWorkoutBinder() }
    private val dietsPlansBinder by lazy { DietPlanRealmBinder() }
    private val completedDayDietPlanBinder by lazy { CompletedDayDietPlanBinder() }

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var preferences: Preferences

    /**
     * Number of activities between onStart and onStop; going from 0 to 1 marks app start and
     * returning to 0 marks app stop.
     */
    private var activityActiveCounter = 0

    /**
     * Process-wide handles assigned in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var analytics: IAnalytics
        lateinit var instance: App
        lateinit var appComponent: AppComponent
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        // Registered first so the app receives this class's own lifecycle callbacks for every
        // activity.
        registerActivityLifecycleCallbacks(this)
        setupLogger()
        appContext = this
        instance = this
        // Must precede setupAnalytics and billingManager.init, which use the injected preferences
        // and billingManager; the lateinit fields would throw otherwise.
        configureDagger()
        configureRealm()
        setupAnalytics()
        loadCollection()
        RemoteConfiguration.initialize()
        billingManager.init()
    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    /**
     * Program and diet-plan collections are fetched for everyone; profile and completion history
     * only when a Firebase user is signed in.
     */
    fun loadCollection() {
        programBinder.loadAllFromFirestore()
        dietsPlansBinder.loadAllFromFirestore()

        // User signed in
        if (FirebaseAuth.getInstance().currentUser != null) {
            profileBinder.loadAllFromFirestore()
            completedWorkoutBinder.loadAllFromFirestore()
            completedDayDietPlanBinder.loadAllFromFirestore()
        }
    }

    private fun setupLogger() {
        Timber.plant(ReleaseTree())
    }

    private fun configureDagger() {
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .storageModule(StorageModule(this))
            .build()
        appComponent.inject(this)
    }

    private fun setupAnalytics() {
        AdaptyWrapper.activate(this)
        // The filled composite is stored as the single static analytics instance, and the
        // app-start event is logged through it.
        CompositeAnalytics().let {
            it.addAnalytics(AmplitudeAnalyticsImpl(this, this))
            it.addAnalytics(FacebookAnalyticsImpl(this))
            it.addAnalytics(ConsoleLogAnalyticsImpl(this))
            it.addAnalytics(AppsflyerAnalyticsImpl(this, preferences))
            it.addAnalytics(FirebaseAnalyticsImpl(this))
            analytics = it
        }
        analytics.logEvent("app start")
    }

    private fun configureRealm() {
        Realm.init(this)
        // Schema version 1 with RealmMigrations becomes the default configuration, so later
        // default Realm instances open with it.
        val realmConfig = RealmConfiguration.Builder()
            .schemaVersion(1)
            .migration(RealmMigrations())
            .build()

        Realm.setDefaultConfiguration(realmConfig)
    }

    private fun saveQuantityActiveDays() {
        val curDate = Calendar.getInstance()
        val lastDate = Calendar.getInstance()
        lastDate.timeInMillis = preferences.lastLaunchAppTime
        // Year is compared too, so the same day-of-year in a later year still counts as a new
        // active day, e.g. day 64 of one year and day 64 of the next adds one.
        if (curDate.get(Calendar.DAY_OF_YEAR) != lastDate.get(Calendar.DAY_OF_YEAR) || curDate.get(Calendar.YEAR) != lastDate.get(Calendar.YEAR)) {
            preferences.quantityActiveDays = preferences.quantityActiveDays + 1
        }
        // This stamp is the session start that saveTotalTimeActiveApp subtracts at app stop.
        preferences.lastLaunchAppTime = getCurrentTimeMillis()
    }

    private fun saveTotalTimeActiveApp() {
        // E.g. launch stamped at time t and last activity stopped five minutes later adds 300000
        // ms to the total.
        val prevSessionTime = getCurrentTimeMillis() - preferences.lastLaunchAppTime
        preferences.totalTimeActiveApp = preferences.totalTimeActiveApp + prevSessionTime
    }

    private fun onSuccessLoadingUserSubscriptions(subs: List<GooglePlayPurchaseInfo>) {
        // Any non-empty result means a subscription is active; an empty list resets the flag to
        // false.
        preferences.subscriptionBought = subs.isNotEmpty()
        if (subs.isNotEmpty()) {
            if (!preferences.trialToPurchaseLogged) {
                if (preferences.trialStartedMillis > 0) {
                    // toDays truncates, so 71 hours gives 2 and leaves the flag unset, while 72
                    // hours gives 3 and sets it. Once set, the check is never repeated.
                    val daysBetweenTrialAndPurchase = TimeUnit.MILLISECONDS.toDays(
                        getCurrentTimeMillis() - preferences.trialStartedMillis
                    )
                    if (daysBetweenTrialAndPurchase >= 3) {
                        preferences.trialToPurchaseLogged = true
                    }
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        Timber.d("onActivityStarted counter=$activityActiveCounter")

        // Only the transition from zero started activities counts as an app start, so moving
        // between activities does not add days.
        if (activityActiveCounter == 0) {
            Timber.d("app-start")
            saveQuantityActiveDays()
            //app-start
        }
        activityActiveCounter++
    }

    override fun onActivityResumed(activity: Activity) {
        // Runs on every resume, including when switching between the app's own activities;
        // failures are only printed.
        billingManager.loadUserSubscriptions(
            { onSuccessLoadingUserSubscriptions(it) },
            { it.printStackTrace() })
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        Timber.d("onActivityStopped counter=${activityActiveCounter}")
        // Stop of the last visible activity ends the session and adds its duration to the total.
        activityActiveCounter--
        if (activityActiveCounter == 0) {
            saveTotalTimeActiveApp()
            Timber.d("app-stop")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
