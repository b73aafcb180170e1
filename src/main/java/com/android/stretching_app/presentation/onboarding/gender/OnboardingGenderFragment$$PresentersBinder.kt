/*
 * Tells the MVP library how to create and attach the fragment's presenter. It lists one local
 * field named presenter, builds it as a new OnboardingGenderPresenter and assigns it back onto the
 * fragment when bound.
 */
package com.android.stretching_app.presentation.onboarding.gender

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Presenters binder for fragments
 */
class `OnboardingGenderFragment$$PresentersBinder` : PresenterBinder<OnboardingGenderFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<OnboardingGenderFragment>> =
        mutableListOf<PresenterField<OnboardingGenderFragment>>().apply {
            add(presenterBinder())
        }

    /**
     * The name passed here must match the fragment's property. The cast in bind holds only because
     * providePresenter always returns OnboardingGenderPresenter.
     */
    inner class presenterBinder : PresenterField<OnboardingGenderFragment>("presenter", PresenterType.LOCAL, null, OnboardingGenderPresenter::class.java) {
        override fun bind(target: OnboardingGenderFragment, presenter: MvpPresenter<*>) { target.presenter = presenter as OnboardingGenderPresenter }
        override fun providePresenter(delegated: OnboardingGenderFragment): MvpPresenter<*> = OnboardingGenderPresenter()
    }
}
