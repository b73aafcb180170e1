/*
 * Gives presenters a Realm instance, the application context and preferences from a
 * UtilityWrapper, and the signed-in user's id and profile. A subclass that overrides onDestroy
 * must call super so that the Realm is closed.
 */
package com.android.stretching_app.presentation.base

import android.content.Context
import com.android.stretching_app.Preferences
import com.android.stretching_app.model.db.ProfileRealm
import com.android.stretching_app.repos.getSelfProfile
import com.android.stretching_app.utils.UtilityWrapper
import com.arellomobile.mvp.MvpPresenter
import com.google.firebase.auth.FirebaseAuth
import io.realm.Realm

abstract class BasePresenter<T : com.quanevex.common.ui.BaseView> : MvpPresenter<T>() {

    private val utilityWrapper = UtilityWrapper()

    protected val context: Context = utilityWrapper.applicationContext
    /**
     * One Realm instance, obtained when the presenter is constructed, serves all queries and
     * transactions in subclasses, and is closed with the presenter.
     */
    protected val realm: Realm = Realm.getDefaultInstance()
    protected val preferences: Preferences = utilityWrapper.preferences

    /**
     * This is read from FirebaseAuth on every access and is an empty string while no user is
     * signed in.
     */
    protected val userId: String
        get() = FirebaseAuth.getInstance().currentUser?.uid ?: ""

    override fun onDestroy() {
        super.onDestroy()
        // This runs after the superclass teardown. After this point, selfProfile and any queries
        // on this realm must not be used.
        realm.close()
    }

    /**
     * By default an error is only printed. Subclasses override this to report errors to the view.
     */
    protected open fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * The profile is fetched from the realm again on every read, so it reflects the latest stored
     * data.
     */
    protected val selfProfile: ProfileRealm?
        get() = realm.getSelfProfile()
}
