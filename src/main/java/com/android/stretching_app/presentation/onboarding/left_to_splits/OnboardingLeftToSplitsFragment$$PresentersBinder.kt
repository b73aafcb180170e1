/*
 * Tells the MVP library how to supply and attach the fragment's presenter. getPresenterFields
 * returns one field description: providePresenter builds a new OnboardingLeftToSplitsPresenter,
 * and bind stores the instance it is handed in the fragment's presenter property.
 */
package com.android.stretching_app.presentation.onboarding.left_to_splits

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OnboardingLeftToSplitsFragment$$PresentersBinder` : PresenterBinder<OnboardingLeftToSplitsFragment>() {
    override fun getPresenterFields(): List<PresenterField<OnboardingLeftToSplitsFragment>> {
        val presenters = ArrayList<PresenterField<OnboardingLeftToSplitsFragment>>()
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Describes the property named presenter with LOCAL type, so each fragment gets its own
     * presenter. The cast in bind holds because providePresenter only creates this class.
     */
    inner class presenterBinder : PresenterField<OnboardingLeftToSplitsFragment>("presenter", PresenterType.LOCAL, null, OnboardingLeftToSplitsPresenter::class.java) {
        override fun bind(target: OnboardingLeftToSplitsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OnboardingLeftToSplitsPresenter
        }

        override fun providePresenter(delegated: OnboardingLeftToSplitsFragment): MvpPresenter<*> = OnboardingLeftToSplitsPresenter()
    }
}
