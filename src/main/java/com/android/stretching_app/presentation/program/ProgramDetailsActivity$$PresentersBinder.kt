/*
 * Registers one presenter field for ProgramDetailsActivity with the Moxy binding library: a local
 * presenter of type ProgramDetailsPresenter stored under the name "presenter" with no tag. The
 * library gets the instance through providePresenter, which asks the activity to build it, and
 * then hands it to bind, which assigns it to the activity's presenter property.
 */
package com.android.stretching_app.presentation.program

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `ProgramDetailsActivity$$PresentersBinder` : PresenterBinder<ProgramDetailsActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<ProgramDetailsActivity>> {
        val presenters = ArrayList<PresenterField<ProgramDetailsActivity>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<ProgramDetailsActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        ProgramDetailsPresenter::class.java
    ) {
        override fun bind(target: ProgramDetailsActivity?, presenter: MvpPresenter<*>?) {
            // The cast assumes the library passes back the ProgramDetailsPresenter that
            // providePresenter created.
            target!!.presenter = presenter as ProgramDetailsPresenter
        }

        override fun providePresenter(target: ProgramDetailsActivity?): MvpPresenter<*> {
            return target!!.providePresenter()
        }

    }
}
