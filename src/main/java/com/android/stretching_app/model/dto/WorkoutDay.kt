/*
 * One workout day: localized texts, per-language video, duration in seconds and order.
 */
package com.android.stretching_app.model.dto

class WorkoutDay {
    var id: String = ""
    var name: LocalizedText? = null
    var video: LocalizedVideo? = null
    var description: LocalizedText? = null
    var durationInSeconds: Long? = null
    var order: Int? = null
}
