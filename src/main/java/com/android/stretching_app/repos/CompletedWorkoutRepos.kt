/*
 * Realm extensions that save a completed workout inside a transaction and fetch it back by workout
 * id, giving null when no record matches.
 */
package com.android.stretching_app.repos

import com.android.stretching_app.model.db.CompletedWorkoutRealm
import io.realm.Realm

fun Realm.saveCompletedWorkout(workout: CompletedWorkoutRealm) {
    executeTransaction {
        copyToRealmOrUpdate(workout)
    }
}

fun Realm.getCompletedWorkoutByWorkoutId(workoutId: String): CompletedWorkoutRealm? {
    return where(CompletedWorkoutRealm::class.java)
        .equalTo("workoutId", workoutId).findFirst()
}
