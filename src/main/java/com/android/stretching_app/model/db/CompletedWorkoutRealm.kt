/*
 * Stores a completed workout for a user in Realm, keyed by id, and converts it to and from its
 * Firestore DTO through the companion mapper. Reading from Firestore replaces nulls with empty
 * strings or zero, writing back copies every field unchanged, and isContentTheSame compares all
 * five fields.
 */
package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.CompletedWorkout

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CompletedWorkoutRealm : RealmObject() {

    @PrimaryKey
    var id: String = ""
    var userId: String = ""
    var programId: String = ""
    var workoutId: String = ""
    var completedAt: Long = 0L

    companion object : RealmFirestoreMapper<CompletedWorkoutRealm, CompletedWorkout> {

        /**
         * Nulls become defaults, so a DTO with no workoutId maps to an empty string.
         */
        override fun fromFirestoreObject(src: CompletedWorkout): CompletedWorkoutRealm =
            CompletedWorkoutRealm().apply {
                id = src.id ?: ""
                userId = src.userId ?: ""
                programId = src.programId ?: ""
                workoutId = src.workoutId ?: ""
                completedAt = src.completedAt ?: 0L
            }

        override fun toFirestoreObject(src: CompletedWorkoutRealm): CompletedWorkout =
            CompletedWorkout().apply {
                id = src.id
                userId = src.userId
                programId = src.programId
                workoutId = src.workoutId
                completedAt = src.completedAt
            }

        override fun isContentTheSame(
            r: CompletedWorkoutRealm?,
            f: CompletedWorkout?
        ): Boolean {
            // Safe calls let two nulls compare equal, yet a Realm completedAt of 0L does not match
            // a DTO null completedAt.
            return r?.id == f?.id &&
                    r?.userId == f?.userId &&
                    r?.programId == f?.programId &&
                    r?.workoutId == f?.workoutId &&
                    r?.completedAt == f?.completedAt
        }
    }
}
