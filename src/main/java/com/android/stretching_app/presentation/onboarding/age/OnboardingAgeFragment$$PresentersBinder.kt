/*
 * Tells Moxy which presenter fields OnboardingAgeFragment has and how to fill them.
 * getPresenterFields returns a single entry. Moxy calls that entry's providePresenter to build an
 * OnboardingAgePresenter, then calls bind to assign it into the fragment's lateinit presenter.
 */
package com.android.stretching_app.presentation.onboarding.age

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OnboardingAgeFragment$$PresentersBinder` : PresenterBinder<OnboardingAgeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<OnboardingAgeFragment>> {
        val presenterFields = mutableListOf<PresenterField<OnboardingAgeFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * The LOCAL type with a null tag ties the presenter to this fragment rather than sharing it
     * under a tag.
     */
    inner class presenterBinder : PresenterField<OnboardingAgeFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        OnboardingAgePresenter::class.java
    ) {
        override fun bind(target: OnboardingAgeFragment, presenter: MvpPresenter<*>) {
            // The cast matches the class passed to the constructor above, so a presenter of any
            // other type would throw ClassCastException here.
            target.presenter = presenter as OnboardingAgePresenter
        }

        override fun providePresenter(delegated: OnboardingAgeFragment): MvpPresenter<*> {
            return OnboardingAgePresenter()
        }
    }
}
