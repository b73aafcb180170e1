/*
 * Tells the MVP library that OnboardingProgramBuildingFragment has one presenter field,
 * "presenter", of LOCAL type with a null tag. When asked, it creates a new
 * OnboardingProgramBuildingPresenter and writes the given instance back into that field.
 */
package com.android.stretching_app.presentation.onboarding.program_building

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

open class `OnboardingProgramBuildingFragment$$PresentersBinder` :
    PresenterBinder<OnboardingProgramBuildingFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<OnboardingProgramBuildingFragment>> {
        val presenters = ArrayList<PresenterField<OnboardingProgramBuildingFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    open inner class presenterBinder :
        PresenterField<OnboardingProgramBuildingFragment>(
            "presenter",
            PresenterType.LOCAL,
            null,
            OnboardingProgramBuildingPresenter::class.java
        ) {

        override fun bind(
            delegate: OnboardingProgramBuildingFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if a presenter of another class is passed.
            delegate.presenter = presenter as OnboardingProgramBuildingPresenter

        }

        /**
         * The delegate is ignored, and each call builds a new presenter with no arguments.
         */
        override fun providePresenter(delegate: OnboardingProgramBuildingFragment): MvpPresenter<*> =
            OnboardingProgramBuildingPresenter()

    }
}
