/*
 * Tells the MVP library how to fill the fragment's presenter field. It has one LOCAL
 * PresenterField with no tag. When the library needs a presenter, it creates a new
 * OnboardingWeightPresenter, and bind assigns it back to the fragment.
 */
package com.android.stretching_app.presentation.onboarding.weight

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `OnboardingWeightFragment$$PresentersBinder` : PresenterBinder<OnboardingWeightFragment>() {

    override fun getPresenterFields() = ArrayList<PresenterField<OnboardingWeightFragment>>()
        .apply {
            add(presenterBinder())
        }

    inner class presenterBinder : PresenterField<OnboardingWeightFragment>(
        "presenter",
        PresenterType.LOCAL,
        null,
        OnboardingWeightPresenter::class.java
    ) {
        override fun bind(
            view: OnboardingWeightFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if a presenter of another class is passed in.
            view.presenter = presenter as OnboardingWeightPresenter
        }

        override fun providePresenter(view: OnboardingWeightFragment): MvpPresenter<*> =
            OnboardingWeightPresenter()
    }
}
