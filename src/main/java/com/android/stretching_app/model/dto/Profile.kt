package com.android.stretching_app.model.dto

/**
 * A "profiles" document. id is the Firebase user id. Enum values are stored as their names.
 */
class Profile {
    var id: String = ""
    var name: String? = null
    var avatarUrl: String? = null
    var age: Int? = null
    var weightKg: Float? = null
    var heightCm: Int? = null
    var gender: String? = null
    var levelOfTraining: String? = null
    var createdAt: Long? = null
    var goal: String? = null
    var units: String? = null
    var lastDidSplits: String? = null
    var leftToSplitsCm: Int? = null
}
