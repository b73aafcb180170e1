/*
 * Tells the Moxy library that the premium screen has a single presenter field, declared LOCAL. It
 * says how to create that presenter and how to assign it to the activity.
 */
package com.android.stretching_app.presentation.premium

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `PremiumActivity$$PresentersBinder` : PresenterBinder<PremiumActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<PremiumActivity>> {
        return mutableListOf(presenterBinder())
    }

    inner class presenterBinder :
        PresenterField<PremiumActivity>("presenter", PresenterType.LOCAL, null, PremiumPresenter::class.java) {

        override fun bind(target: PremiumActivity, presenter: MvpPresenter<*>) {
            // The cast throws if any presenter other than PremiumPresenter is passed in.
            target.presenter = presenter as PremiumPresenter
        }

        override fun providePresenter(activity: PremiumActivity): MvpPresenter<*> {
            // Every call builds a new presenter, and the activity argument is ignored.
            return PremiumPresenter()
        }
    }
}
