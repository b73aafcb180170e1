/*
 * Tells the MVP library how to create and attach InfoActivity's presenter. getPresenterFields
 * returns one LOCAL field descriptor for the "presenter" property. The library calls
 * providePresenter to get a new InfoPresenter, then calls bind to store it on the activity.
 */
package com.android.stretching_app.presentation.info

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `InfoActivity$$PresentersBinder` : PresenterBinder<InfoActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<InfoActivity>> {
        return mutableListOf<PresenterField<InfoActivity>>()
            .apply {
                this += presenterBinder()
            }
    }

    inner class presenterBinder : PresenterField<InfoActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        InfoPresenter::class.java
    ) {

        /**
         * Creates a new presenter instance.
         */
        override fun providePresenter(delegateView: InfoActivity): MvpPresenter<*> {
            return InfoPresenter()
        }

        /**
         * Save presenter in a delegate view (Activity or Fragment).
         */
        override fun bind(delegateView: InfoActivity, presenter: MvpPresenter<*>?) {
            // The cast throws if the library passes null or a presenter of another type, so the
            // property only ever holds an InfoPresenter.
            delegateView.presenter = presenter as InfoPresenter
        }
    }

}
