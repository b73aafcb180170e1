/*
 * Decides whether a day of a diet plan may be marked done and saves it as completed. Everything it
 * needs is read from realm once, at construction, and init sends the day to the view. onDoneClick
 * then writes a completion record and asks the view to close.
 */
package com.android.stretching_app.presentation.diet_plan.day

import com.android.stretching_app.model.db.CompletedDayDietPlanRealm
import com.android.stretching_app.presentation.base.BasePresenter
import com.android.stretching_app.repos.getAllCompletedDaysByDietPlanId
import com.android.stretching_app.repos.getCompletedDayDietPlanBy
import com.android.stretching_app.repos.getDayDietPlanById
import com.android.stretching_app.repos.saveCompletedDayDietPlan
import com.android.stretching_app.utils.getCurrentTimeMillis
import com.android.stretching_app.utils.getRandomId
import com.arellomobile.mvp.InjectViewState

@InjectViewState
class DayDietPlanPresenter(
    private val dietPlanId: String, private val dayId: String
) : BasePresenter<DayDietPlanView>() {
    /**
     * Highest order among this plan's completed days; completed entries whose day cannot be found
     * are dropped, and no completed days gives 0. For example, if days with orders 1, 2 and 3 are
     * done, the value is 3.
     */
    private val maxOrderCompletedDay =
        realm.getAllCompletedDaysByDietPlanId(dietPlanId)
            .map { realm.getDayDietPlanById(it.dayId)?.order }
            .mapNotNull { it }
            .maxOrNull() ?: 0
    private val completedDay = realm.getCompletedDayDietPlanBy(dayId)
    private val day = realm.getDayDietPlanById(dayId)

    init {
        // The day can be completed only if it is the first one or directly follows the last completed day
        val visibleBtnDone = completedDay == null
                && (day?.order == maxOrderCompletedDay + 1 || day?.order == 1)
        // With a max of 3, the button shows only for order 4, and only if that day has no
        // completion record; if the day is not found, nothing reaches the view.
        day?.let {
            viewState.setupInfo(dayDietPlan = it, visibleBtnDone = visibleBtnDone)
        }
    }

    fun onDoneClick() {
        saveCompletedDay()
        viewState.goBack()
    }

    private fun saveCompletedDay() {
        // A missing day saves nothing, but goBack in onDoneClick still runs.
        day?.let {
            CompletedDayDietPlanRealm().apply {
                id = getRandomId()
                this.userId = this@DayDietPlanPresenter.userId
                this.dietPlanId = this@DayDietPlanPresenter.dietPlanId
                this.dayId = this@DayDietPlanPresenter.dayId
                completedAt = getCurrentTimeMillis()
            }.let { completedDay ->
                realm.saveCompletedDayDietPlan(completedDay)
            }
        }
    }
}
