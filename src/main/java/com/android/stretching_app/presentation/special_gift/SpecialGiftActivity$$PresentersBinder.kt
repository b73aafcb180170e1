/*
 * Lets the MVP library create SpecialGiftActivity's presenter and inject it: getPresenterFields
 * returns a one-item list, providePresenter builds a SpecialGiftPresenter, and bind assigns it to
 * the activity's presenter field.
 */
package com.android.stretching_app.presentation.special_gift

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `SpecialGiftActivity$$PresentersBinder`: PresenterBinder<SpecialGiftActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<SpecialGiftActivity>> {
        val list: MutableList<PresenterField<SpecialGiftActivity>> = ArrayList()
        list.add(presenterBinder())
        return list
    }

    /**
     * The string "presenter" must name the activity's field, and the class given here must match
     * what providePresenter returns and what bind casts to.
     */
    inner class presenterBinder : PresenterField<SpecialGiftActivity>("presenter",
        PresenterType.LOCAL, null,
        SpecialGiftPresenter::class.java
    ) {
        override fun bind(target: SpecialGiftActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SpecialGiftPresenter
        }

        override fun providePresenter(delegated: SpecialGiftActivity): MvpPresenter<*> =
            SpecialGiftPresenter()
    }
}
