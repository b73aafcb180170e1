/*
 * Connects SpecialOfferActivity to its presenter for the MVP library: one field descriptor names
 * the activity's presenter field. It supplies a new SpecialOfferPresenter through providePresenter
 * and writes it back into the activity through bind.
 */
package com.android.stretching_app.presentation.purchases.special_offer

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `SpecialOfferActivity$$PresentersBinder` : PresenterBinder<SpecialOfferActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<SpecialOfferActivity>> {
        val presenterFields = ArrayList<PresenterField<SpecialOfferActivity>>()

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    /**
     * A LOCAL type with a null tag ties the presenter to this activity rather than sharing it
     * across screens.
     */
    inner class presenterBinder : PresenterField<SpecialOfferActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        SpecialOfferPresenter::class.java
    ) {

        override fun bind(target: SpecialOfferActivity, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if given any other presenter type.
            target.presenter = presenter as SpecialOfferPresenter
        }

        /**
         * Created without arguments. The presenter injects its own dependencies in its init block.
         */
        override fun providePresenter(delegated: SpecialOfferActivity): MvpPresenter<*> {
            return SpecialOfferPresenter()
        }
    }
}
