/*
 * Lists the activity's one presenter field for the MVP framework. providePresenter makes a new
 * DietPlanPresenter, and bind then stores the presenter the framework holds in the activity's
 * field.
 */
package com.android.stretching_app.presentation.diet_plan

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DietPlanActivity$$PresentersBinder` : PresenterBinder<DietPlanActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<DietPlanActivity>> {
        val presenters = ArrayList<PresenterField<DietPlanActivity>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<DietPlanActivity>(
            "presenter", PresenterType.LOCAL, null, DietPlanPresenter::class.java) {
        override fun bind(target: DietPlanActivity, presenter: MvpPresenter<*>) {
            // The cast assumes the framework passes back a DietPlanPresenter, the class declared
            // for this field.
            target.presenter = presenter as DietPlanPresenter
        }

        override fun providePresenter(delegated: DietPlanActivity) = DietPlanPresenter()
    }
}
