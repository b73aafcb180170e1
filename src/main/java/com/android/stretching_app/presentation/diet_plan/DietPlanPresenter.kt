/*
 * Loads the first current diet plan from Realm and builds the days adapter from it, then pushes
 * both to the view state at construction. Clicks on the screen come back here to open other
 * screens.
 */
package com.android.stretching_app.presentation.diet_plan

import com.android.stretching_app.model.db.DayDietPlanRealm
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.repos.getCompletedDayDietPlanBy
import com.android.stretching_app.repos.getActualDietsPlans
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class DietPlanPresenter : BasePresenter<DietPlanView>() {

    /**
     * Null when there is no current plan; the adapter then gets an empty list, and screen ids are
     * empty strings.
     */
    private val dietPlan = realm.getActualDietsPlans().firstOrNull()
    private val adapter = DaysDietPlanAdapter(
        dietPlan?.days
            ?: emptyList(),
        preferences::subscriptionBought, { true }, ::getCompletionDayTime,
        ::nextDayId, ::onDayClick
    )
    init {
        dietPlan?.let {
            viewState.setupDietInfo(it)
        }
        viewState.setupAdapter(adapter)
    }

    fun onReadMoreClick() {
        viewState.openDietPlanInfoScreen(dietPlan?.id.orEmpty())
    }

    private fun onDayClick(day: DayDietPlanRealm) {
        viewState.openDayDietPlanScreen(dietPlan?.id.orEmpty(), day.id)
    }

    // Id of the day following the last completed one, or empty if there is none
    private fun nextDayId(): String {
        val days = dietPlan?.days?.sort("order").orEmpty()
        val lastCompleteIndex = days.indexOfLast { getCompletionDayTime(it.id) != null }
        // For example, with days sorted by order and the first two completed, the index is 1, so
        // the third day is returned. With none completed the first day is returned, and when all
        // are completed the result is empty.
        return days.getOrNull(lastCompleteIndex + 1)?.id.orEmpty()
    }

    private fun getCompletionDayTime(dayId: String) =
        realm.getCompletedDayDietPlanBy(dayId)?.completedAt

    fun updateDays() {
        adapter.notifyDataSetChanged()
    }
}
