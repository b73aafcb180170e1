package com.android.stretching_app.model.dto

class DayDietPlan {
    var id: String? = null
    var order: Int? = null
    var description: LocalizedText? = null
}
