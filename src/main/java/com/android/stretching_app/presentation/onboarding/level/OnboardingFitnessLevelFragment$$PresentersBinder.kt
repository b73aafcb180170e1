/*
 * Tells the MVP library how to fill the fragment's presenter field. It lists one field named
 * "presenter" of local type with a null tag, builds a new presenter when the library asks for one,
 * and assigns the presenter it is given back into the fragment.
 */
package com.android.stretching_app.presentation.onboarding.level

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OnboardingFitnessLevelFragment$$PresentersBinder` :
    PresenterBinder<OnboardingFitnessLevelFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<OnboardingFitnessLevelFragment>> {
        val presenterFields = mutableListOf<PresenterField<OnboardingFitnessLevelFragment>>()
        // There is one entry, matching the fragment's single @InjectPresenter field.
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder :
        PresenterField<OnboardingFitnessLevelFragment>("presenter", PresenterType.LOCAL, null,
            OnboardingFitnessLevelPresenter::class.java) {

        override fun bind(viewInstance: OnboardingFitnessLevelFragment, presenter: MvpPresenter<*>) {
            // The cast matches the type that providePresenter builds.
            viewInstance.presenter = presenter as OnboardingFitnessLevelPresenter
        }

        override fun providePresenter(delegateInstance: OnboardingFitnessLevelFragment): MvpPresenter<*>
            = OnboardingFitnessLevelPresenter()
    }
}
