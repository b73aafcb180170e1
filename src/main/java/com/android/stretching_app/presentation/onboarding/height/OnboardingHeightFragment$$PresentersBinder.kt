/*
 * Tells the MVP framework how to give OnboardingHeightFragment its presenter. getPresenterFields
 * returns one field description, using the LOCAL type and a null tag. That description creates a
 * new OnboardingHeightPresenter when asked and assigns it to the fragment's presenter property.
 */
package com.android.stretching_app.presentation.onboarding.height

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OnboardingHeightFragment$$PresentersBinder` : PresenterBinder<OnboardingHeightFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<OnboardingHeightFragment>>? {
        val presentersList = mutableListOf<PresenterField<OnboardingHeightFragment>>()

        presentersList.add(presenterBinder())

        return presentersList
    }

    inner class presenterBinder : PresenterField<OnboardingHeightFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        OnboardingHeightPresenter::class.java
    ) {
        override fun bind(
            fragment: OnboardingHeightFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast depends on the presenter having come from providePresenter, which returns
            // an OnboardingHeightPresenter.
            fragment.presenter = presenter as OnboardingHeightPresenter
        }

        override fun providePresenter(fragment: OnboardingHeightFragment): MvpPresenter<*> {
            return OnboardingHeightPresenter()
        }
    }
}
