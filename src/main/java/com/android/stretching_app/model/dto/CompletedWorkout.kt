package com.android.stretching_app.model.dto

class CompletedWorkout {
    var id: String? = null
    var userId: String? = null
    var programId: String? = null
    var workoutId: String? = null
    var completedAt: Long? = null
}
