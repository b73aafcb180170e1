/*
 * Tells the com.arellomobile.mvp library how to fill the activity's presenter field: one LOCAL
 * presenter named "presenter" is created by providePresenter and handed to bind, which stores it
 * on the activity.
 */
package com.android.stretching_app.presentation.special_offer

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SpecialOfferActivity$$PresentersBinder` : PresenterBinder<SpecialOfferActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SpecialOfferActivity>> =
        arrayListOf(
            presenterBinder()
        )

    inner class presenterBinder : PresenterField<SpecialOfferActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        SpecialOfferPresenter::class.java
    ) {

        override fun bind(activity: SpecialOfferActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type arrives, though
            // providePresenter only creates SpecialOfferPresenter.
            activity.presenter = presenter as SpecialOfferPresenter
        }

        override fun providePresenter(activity: SpecialOfferActivity): MvpPresenter<*> = SpecialOfferPresenter()
    }
}
