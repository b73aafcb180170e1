/*
 * Tells the MVP library how to create PremiumActivity's presenter and hand it over:
 * getPresenterFields gives one field descriptor, providePresenter builds a new PremiumPresenter,
 * and bind stores it in the activity's presenter field.
 */
package com.android.stretching_app.presentation.purchases.premium

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `PremiumActivity$$PresentersBinder` : PresenterBinder<PremiumActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<PremiumActivity>> {
        // A new list and a new field descriptor are built on each call.
        return mutableListOf(presenterBinder())
    }

    /**
     * The field name "presenter", LOCAL type and null tag must match the lateinit field in
     * PremiumActivity.
     */
    inner class presenterBinder :
        PresenterField<PremiumActivity>("presenter", PresenterType.LOCAL, null, PremiumPresenter::class.java) {

        override fun bind(target: PremiumActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PremiumPresenter
        }

        override fun providePresenter(activity: PremiumActivity): MvpPresenter<*> {
            return PremiumPresenter()
        }
    }
}
