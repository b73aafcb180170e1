/*
 * Tells Moxy which field of DietPlanInfoActivity holds its presenter. The one PresenterField it
 * lists asks the activity's providePresenter for an instance and then stores it in the activity's
 * presenter property.
 */
package com.android.stretching_app.presentation.diet_plan.info

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `DietPlanInfoActivity$$PresentersBinder` : PresenterBinder<DietPlanInfoActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<DietPlanInfoActivity>> {
        val presenterFields = ArrayList<PresenterField<DietPlanInfoActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * The cast in bind depends on the class given here, DietPlanInfoPresenter, matching what the
     * activity's providePresenter returns. The field is LOCAL with a null tag.
     */
    inner class presenterBinder : PresenterField<DietPlanInfoActivity>(
        "presenter", PresenterType.LOCAL, null, DietPlanInfoPresenter::class.java) {

        override fun bind(target: DietPlanInfoActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DietPlanInfoPresenter
        }

        override fun providePresenter(delegated: DietPlanInfoActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
