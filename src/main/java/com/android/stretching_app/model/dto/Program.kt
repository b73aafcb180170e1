/*
 * A program: localized name and description, cover, status and its workout days.
 */
package com.android.stretching_app.model.dto

class Program {
    var id: String = ""
    var description: LocalizedText? = null
    var name: LocalizedText? = null
    var cover: String? = null
    var workoutsDays: List<WorkoutDay>? = null
    var status: String? = null
}
