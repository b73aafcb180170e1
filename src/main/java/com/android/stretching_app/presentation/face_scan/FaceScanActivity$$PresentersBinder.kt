/*
 * Lets the MVP library fill in the presenter of FaceScanActivity: the one declared field is named
 * "presenter", its factory builds a new FaceScanPresenter, and bind writes that instance into the
 * activity's property.
 */
package com.android.stretching_app.presentation.face_scan

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType
import java.util.ArrayList

class `FaceScanActivity$$PresentersBinder` : PresenterBinder<FaceScanActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<FaceScanActivity>> {
        val presenterFields = ArrayList<PresenterField<FaceScanActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<FaceScanActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        FaceScanPresenter::class.java
    ) {
        override fun bind(target: FaceScanActivity, presenter: MvpPresenter<*>) {
            // The cast cannot fail for presenters made by providePresenter, because that method
            // only ever returns a FaceScanPresenter.
            target.presenter = presenter as FaceScanPresenter
        }

        override fun providePresenter(delegated: FaceScanActivity): MvpPresenter<*> {
            return FaceScanPresenter()
        }
    }
}
