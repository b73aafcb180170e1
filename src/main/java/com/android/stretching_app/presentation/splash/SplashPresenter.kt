/*
 * Decides where the splash screen leads and sets up an anonymous account on first launch.
 * Construction starts the sign-in. The activity's call to one of the two public handlers then
 * picks a route from the stored onboarding, plan and subscription flags. Routing does not wait for
 * the sign-in to finish.
 */
package com.android.stretching_app.presentation.splash

import com.amplitude.api.Amplitude
import com.android.stretching_app.App
import com.android.stretching_app.model.db.ProfileRealm
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.repos.getPublishedPrograms
import com.android.stretching_app.repos.saveProfile
import com.android.stretching_app.utils.AdaptyWrapper
import com.android.stretching_app.utils.getMeasureSystem
import com.appsflyer.AppsFlyerLib
import com.arellomobile.mvp.InjectViewState
import com.google.firebase.auth.FirebaseAuth
import timber.log.Timber

import java.util.Locale

@InjectViewState
class SplashPresenter : BasePresenter<SplashView>() {
    init {
        tryToSignInAnonymously()
    }

    /**
     * Null when no program is published: openProgramDetails then opens nothing, and the welcome back
     * screen opens without program details.
     */
    private fun getProgramId() = realm.getPublishedPrograms()
        .firstOrNull()
        ?.id

    fun onNotificationEmpty() {
        openNextScreen()
    }

    fun onSpecialOfferWelcomeBackNotificationClick() {
        // Welcome back opens only for a user with no subscription who has passed onboarding and
        // saved a plan. For example, subscriptionBought false, onboarding passed and plan saved
        // gives the welcome back screen, and any other mix takes the normal route.
        if (preferences.subscriptionBought || !preferences.isOnboardingPassed || !preferences.planSaved) {
            openNextScreen()
        } else {
            viewState.openWelcomeBackScreenWithProgramDetails(getProgramId())
        }
    }

    private fun tryToSignInAnonymously() {
        // An existing user skips this block, so the profile save and analytics registration run
        // only after a new anonymous sign-in succeeds.
        if (FirebaseAuth.getInstance().currentUser == null) {
            FirebaseAuth.getInstance().signInAnonymously()
                .addOnSuccessListener { result ->
                    val userId = result.user?.uid.orEmpty()
                    realm.saveProfile(
                        ProfileRealm().apply {
                            id = userId
                            setUnits(Locale.getDefault().getMeasureSystem())
                        }
                    )
                    App.analytics.logEvent("new user")
                    App.instance.loadCollection()
                    tryRegisterUserInAnalytics(userId)
                }
                .addOnFailureListener {
                    Timber.e(it)
                }
        }
    }

    private fun openNextScreen() {
        when {
            // The checks run in this order, so a user who has neither passed onboarding nor saved
            // a plan goes to onboarding first.
            !preferences.isOnboardingPassed -> viewState.openOnboarding()
            !preferences.planSaved -> viewState.openGetMyPlanScreen()
            else -> openProgramDetails()
        }
    }

    private fun openProgramDetails() {
        getProgramId()?.let {
            viewState.openProgramDetails(it)
        }
    }

    private fun tryRegisterUserInAnalytics(userId: String) {
        AdaptyWrapper.identify(userId)
        preferences.adaptyIdentified = true
        Amplitude.getInstance().setUserId(userId, true)
        AppsFlyerLib.getInstance().setCustomerIdAndTrack(userId, context)
    }
}
