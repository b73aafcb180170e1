/*
 * Tells Moxy how to fill the activity's presenter field: getPresenterFields returns a single
 * PresenterField, which creates a new SpecialGiftOfferPresenter with no arguments and then assigns
 * it to the activity.
 */
package com.android.stretching_app.presentation.purchases.special_gift_offer

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SpecialGiftOfferActivity$$PresentersBinder` : PresenterBinder<SpecialGiftOfferActivity>() {

    override fun getPresenterFields() = ArrayList<PresenterField<SpecialGiftOfferActivity>>().apply {
        add(presenterBinder())
    }

    /**
     * PresenterType.LOCAL ties the presenter to this activity rather than sharing it globally.
     */
    inner class presenterBinder : PresenterField<SpecialGiftOfferActivity>(
        "presenter",
        PresenterType.LOCAL, null, SpecialGiftOfferPresenter::class.java) {

        override fun bind(target: SpecialGiftOfferActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SpecialGiftOfferPresenter
        }

        override fun providePresenter(delegated: SpecialGiftOfferActivity): MvpPresenter<*> {
            return SpecialGiftOfferPresenter()
        }
    }
}
