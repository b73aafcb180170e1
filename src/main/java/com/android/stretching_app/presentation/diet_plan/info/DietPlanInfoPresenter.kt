/*
 * Looks up one diet plan by id from the presenter's realm at construction. If found, it queues
 * setupInfo on the view state; with no match, setupInfo is never sent.
 */
package com.android.stretching_app.presentation.diet_plan.info

import com.android.stretching_app.model.db.DietPlanRealm
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.repos.getDietPlanById
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class DietPlanInfoPresenter(dietPlanId: String) : BasePresenter<DietPlanInfoView>() {

    private val dietPlan: DietPlanRealm?

    init {
        dietPlan = realm.getDietPlanById(dietPlanId)

        dietPlan?.let { viewState.setupInfo(it) }
    }
}
