/*
 * Tells the presenter framework how to fill SplashActivity's injected presenter field. It lists
 * one field descriptor, which builds a new SplashPresenter and assigns it to the activity's
 * presenter property.
 */
package com.android.stretching_app.presentation.splash

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SplashActivity$$PresentersBinder` : PresenterBinder<SplashActivity>() {
    inner class presenterBinder : PresenterField<SplashActivity>(
        "presenter", PresenterType.LOCAL, null, SplashPresenter::class.java
    ) {
        override fun bind(target: SplashActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only ever creates a SplashPresenter.
            target.presenter = presenter as SplashPresenter
        }

        override fun providePresenter(delegateTarget: SplashActivity): MvpPresenter<*> = SplashPresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<SplashActivity>> {
        val fields: MutableList<PresenterField<SplashActivity>> = ArrayList()
        fields.add(presenterBinder())
        return fields
    }
}
