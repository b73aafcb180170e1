/*
 * Supplies and attaches the fragment's presenter for the MVP library. getPresenterFields returns a
 * single field descriptor: its providePresenter builds a new OnboardingGoalPresenter, and its bind
 * stores the presenter it is handed into the fragment's presenter property.
 */
package com.android.stretching_app.presentation.onboarding.goal

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OnboardingGoalFragment$$PresentersBinder` : PresenterBinder<OnboardingGoalFragment>() {

    inner class presenterBinder :
        PresenterField<OnboardingGoalFragment>("presenter", PresenterType.LOCAL, null, OnboardingGoalPresenter::class.java) {

        override fun bind(target: OnboardingGoalFragment, presenter: MvpPresenter<*>) {
            // The cast works because the presenter passed in comes from providePresenter below;
            // returning another class there would make this throw ClassCastException.
            target.presenter = presenter as OnboardingGoalPresenter
        }

        override fun providePresenter(delegated: OnboardingGoalFragment): MvpPresenter<*> {
            return OnboardingGoalPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<OnboardingGoalFragment>> {
        val presenters = ArrayList<PresenterField<OnboardingGoalFragment>>()
        // A new descriptor is built on each call, and the list holds one entry because the
        // fragment declares one injected presenter.
        presenters.add(presenterBinder())
        return presenters
    }
}
