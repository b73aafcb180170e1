/*
 * Supplies WelcomeBackActivity with its presenter through the MVP library. getPresenterFields
 * returns a list with one field description, which the library uses to create a
 * WelcomeBackPresenter via providePresenter and then hand it to the activity via bind.
 */
package com.android.stretching_app.presentation.purchases.welcome_back

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `WelcomeBackActivity$$PresentersBinder` : PresenterBinder<WelcomeBackActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<WelcomeBackActivity>> {
        val presenterFields = arrayListOf<PresenterField<WelcomeBackActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Describes the activity's "presenter" property as a LOCAL presenter of type
     * WelcomeBackPresenter.
     */
    inner class presenterBinder : PresenterField<WelcomeBackActivity>(
            "presenter",
            PresenterType.LOCAL,
            null,
            WelcomeBackPresenter::class.java) {

        override fun bind(target: WelcomeBackActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns a WelcomeBackPresenter;
            // any other presenter type would throw ClassCastException here.
            target.presenter = presenter as WelcomeBackPresenter
        }

        override fun providePresenter(delegated: WelcomeBackActivity): MvpPresenter<*> {
            return WelcomeBackPresenter()
        }
    }
}
