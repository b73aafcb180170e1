/*
 * Tells the MVP library how to fill WorkoutActivity's presenter property. getPresenterFields
 * returns a one-entry list. That entry has the library create the presenter through the activity's
 * providePresenter and then assign the result to the activity's presenter field.
 */
package com.android.stretching_app.presentation.workout

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `WorkoutActivity$$PresentersBinder` : PresenterBinder<WorkoutActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<WorkoutActivity>> {
        val presenters = ArrayList<PresenterField<WorkoutActivity>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<WorkoutActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        WorkoutPresenter::class.java
    ) {

        override fun bind(target: WorkoutActivity, presenter: MvpPresenter<*>) {
            // The cast is unchecked, so any presenter that is not a WorkoutPresenter throws
            // ClassCastException here.
            target.presenter = presenter as WorkoutPresenter
        }

        override fun providePresenter(delegateView: WorkoutActivity): MvpPresenter<*> {
            return delegateView.providePresenter()
        }
    }
}
