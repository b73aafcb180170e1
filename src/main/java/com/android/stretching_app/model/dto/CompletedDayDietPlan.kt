package com.android.stretching_app.model.dto

class CompletedDayDietPlan {
    var id: String? = null
    var userId: String? = null
    var dietPlanId: String? = null
    var dayId: String? = null
    var completedAt: Long? = null
}
