/*
 * Tells the presenter machinery how DayDietPlanActivity gets its presenter. The list returned by
 * getPresenterFields holds one field entry, which creates the presenter through the activity and
 * writes it back into the activity's presenter property.
 */
package com.android.stretching_app.presentation.diet_plan.day

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `DayDietPlanActivity$$PresentersBinder` : PresenterBinder<DayDietPlanActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<DayDietPlanActivity>> {
        val presenterFields: MutableList<PresenterField<DayDietPlanActivity>> = ArrayList()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * PresenterType.LOCAL scopes the presenter to this activity rather than to a shared global
     * store.
     */
    inner class presenterBinder : PresenterField<DayDietPlanActivity>(
        "presenter", PresenterType.LOCAL, null,
        DayDietPlanPresenter::class.java
    ) {
        override fun bind(viewActivity: DayDietPlanActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below returns a DayDietPlanPresenter.
            viewActivity.presenter = presenter as DayDietPlanPresenter
        }

        override fun providePresenter(viewActivity: DayDietPlanActivity): MvpPresenter<*> {
            return viewActivity.providePresenter()
        }
    }
}
