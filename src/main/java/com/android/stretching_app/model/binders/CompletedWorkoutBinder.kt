/*
 * Binds the completed-workout collection to its Realm table through the writable base binder,
 * using the Realm class's companion object as mapper. Null ids become empty strings.
 */
package com.android.stretching_app.model.binders

import com.android.stretching_app.Consts
import com.android.stretching_app.model.db.CompletedWorkoutRealm
import com.android.stretching_app.model.dto.CompletedWorkout

class CompletedWorkoutBinder :
    BaseWritableFirestoreBinder<CompletedWorkoutRealm, CompletedWorkout>(
        Consts.Collections.COMPLETED_WORKOUTS,
        CompletedWorkout::class.java,
        CompletedWorkoutRealm::class.java,
        CompletedWorkoutRealm
    ) {
    override fun getIdFromRealmObj(obj: CompletedWorkoutRealm): String = obj.id
    override fun getIdFromFirebaseObj(obj: CompletedWorkout): String = obj.id ?: ""
}
