/*
 * Tells the MVP library how to fill OnboardingActivity's presenter field. getPresenterFields lists
 * one field entry. The library gets a new OnboardingPresenter from that entry's providePresenter
 * and hands it back through bind, which casts it and stores it on the activity.
 */
package com.android.stretching_app.presentation.onboarding

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OnboardingActivity$$PresentersBinder` : PresenterBinder<OnboardingActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<OnboardingActivity>> {
        val presenterFields: MutableList<PresenterField<OnboardingActivity>> = java.util.ArrayList()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Describes the single field: LOCAL type, the name "presenter", and OnboardingPresenter as the
     * class to create.
     */
    inner class presenterBinder : PresenterField<OnboardingActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        OnboardingPresenter::class.java
    ) {
        override fun bind(activity: OnboardingActivity, presenter: MvpPresenter<*>) {
            activity.presenter = presenter as OnboardingPresenter
        }

        override fun providePresenter(activity: OnboardingActivity): MvpPresenter<*> {
            return OnboardingPresenter()
        }
    }
}
