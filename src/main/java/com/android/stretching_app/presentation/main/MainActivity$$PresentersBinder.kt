/*
 * Tells Moxy how to fill MainActivity.presenter. getPresenterFields lists one PresenterField of
 * LOCAL type with a null tag. Its providePresenter makes a fresh MainPresenter, and its bind casts
 * that presenter and assigns it to the activity's field.
 */
package com.android.stretching_app.presentation.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

// Moxy finds this binder by its class name
class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<MainActivity>> {
        val presenterFields = ArrayList<PresenterField<MainActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<MainActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        MainPresenter::class.java) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter on this field only ever returns a
            // MainPresenter.
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegateView: MainActivity): MvpPresenter<*> {
            return MainPresenter()
        }
    }
}
