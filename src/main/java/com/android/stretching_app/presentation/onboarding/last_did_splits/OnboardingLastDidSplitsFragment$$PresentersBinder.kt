/*
 * Tells Moxy that OnboardingLastDidSplitsFragment has one presenter field, how to create that
 * presenter and how to assign it to the fragment.
 */
package com.android.stretching_app.presentation.onboarding.last_did_splits

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OnboardingLastDidSplitsFragment$$PresentersBinder`: PresenterBinder<OnboardingLastDidSplitsFragment>() {


    override fun getPresenterFields(): MutableList<PresenterField<OnboardingLastDidSplitsFragment>> {
        
        val presenters = mutableListOf<PresenterField<OnboardingLastDidSplitsFragment>>()
        presenters += presenterBinder()

        return presenters
    }
    /**
     * Registers the field named presenter as LOCAL with no custom tag. providePresenter builds a
     * new presenter with no arguments each time Moxy asks for one, and bind casts it back before
     * assigning it.
     */
    inner class presenterBinder() : PresenterField<OnboardingLastDidSplitsFragment>(
        "presenter", 
        PresenterType.LOCAL, null, 
        OnboardingLastDidSplitsPresenter::class.java) {
        
        override fun bind(target: OnboardingLastDidSplitsFragment,  presenter: MvpPresenter<*>) {
            target.presenter = presenter as OnboardingLastDidSplitsPresenter
        }

        override fun providePresenter(delegated: OnboardingLastDidSplitsFragment): MvpPresenter<*> {
            return OnboardingLastDidSplitsPresenter()
        }
    }

}
