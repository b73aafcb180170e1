/*
 * Supplies the Moxy binding for the activity's presenter field. getPresenterFields returns a
 * single descriptor, registered as LOCAL under the tag "presenter" with no extra tag. When asked,
 * the descriptor builds a fresh GetMyPlanPresenter and assigns it back onto the activity.
 */
package com.android.stretching_app.presentation.get_my_plan

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `GetMyPlanActivity$$PresentersBinder` : PresenterBinder<GetMyPlanActivity>() {

	override fun getPresenterFields(): List<PresenterField<GetMyPlanActivity>> {
		val fields = ArrayList<PresenterField<GetMyPlanActivity>>()
		fields.add(presenterBinder())
		return fields
	}

	inner class presenterBinder :
		PresenterField<GetMyPlanActivity>("presenter", PresenterType.LOCAL, null, GetMyPlanPresenter::class.java) {

		override fun bind(target: GetMyPlanActivity, presenter: MvpPresenter<*>) {
			// The unchecked cast throws ClassCastException if the presenter passed in is not a
			// GetMyPlanPresenter.
			target.presenter = presenter as GetMyPlanPresenter
		}

		override fun providePresenter(target: GetMyPlanActivity): MvpPresenter<*> {
			return GetMyPlanPresenter()
		}
	}
}
