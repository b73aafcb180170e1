/*
 * Handles the info screen's clicks. Link and email clicks log an analytics event, then ask the
 * view to open the address. Logout clears the Realm database and preferences, signs out of
 * Firebase, calls AdaptyWrapper.logout, then opens the splash screen.
 */
package com.android.stretching_app.presentation.info

import com.android.stretching_app.App
import com.android.stretching_app.analytics.IAnalytics
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.utils.AdaptyWrapper
import com.android.stretching_app.utils.clearDB
import com.arellomobile.mvp.InjectViewState
import com.google.firebase.auth.FirebaseAuth

@InjectViewState
class InfoPresenter : BasePresenter<InfoView>() {

    fun onPrivacyPolicyClick() {
        App.analytics.logEvent("info privecy policy clicked")
        viewState.openUrl("http://vendor.example/privacypolicy.php")
    }

    fun onTermsOfUseClick() {
        App.analytics.logEvent("info terms of use clicked")
        viewState.openUrl("http://vendor.example/oferta.php")
    }

    fun onEmailClick() {
        App.analytics.logEvent("info email clicked")
        viewState.openEmailClient("support@vendor.example")
    }

    /**
     * Navigation comes last, so the splash screen starts only after the stores and sessions above
     * have been cleared.
     */
    fun onLogoutClick() {
        clearDB(realm)
        preferences.clear()
        FirebaseAuth.getInstance().signOut()
        AdaptyWrapper.logout()
        viewState.openSplashScreen()
    }

}
