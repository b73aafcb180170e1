/*
 * Stores one workout day as a Realm object and converts it to and from the WorkoutDay document
 * type. Nested text and video are handed to the LocalizedTextRealm and LocalizedVideoRealm
 * companions. ProgramRealm's mapper calls this companion for each day in its list.
 */
package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.WorkoutDay

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class WorkoutDayRealm : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var name: LocalizedTextRealm? = null
    var description: LocalizedTextRealm? = null
    var video: LocalizedVideoRealm? = null
    var order: Int = 0
    var durationInSeconds: Long = 0

    companion object: RealmFirestoreMapper<WorkoutDayRealm, WorkoutDay> {
        /**
         * Order and duration are compared as stored, so a null DTO order differs from the 0 that
         * fromFirestoreObject writes.
         */
        override fun isContentTheSame(r: WorkoutDayRealm?, f: WorkoutDay?): Boolean =
            r?.id == f?.id
                    && LocalizedTextRealm.isContentTheSame(r?.name, f?.name)
                    && LocalizedTextRealm.isContentTheSame(r?.description, f?.description)
                    && LocalizedVideoRealm.isContentTheSame(r?.video, f?.video)
                    && r?.order == f?.order
                    && r?.durationInSeconds == f?.durationInSeconds

        override fun toFirestoreObject(src: WorkoutDayRealm): WorkoutDay = WorkoutDay().apply {
            id = src.id
            name = src.name?.let { LocalizedTextRealm.toFirestoreObject(it) }
            description = src.description?.let { LocalizedTextRealm.toFirestoreObject(it) }
            video = src.video?.let { LocalizedVideoRealm.toFirestoreObject(it) }
            order = src.order
            durationInSeconds = src.durationInSeconds
        }

        override fun fromFirestoreObject(src: WorkoutDay): WorkoutDayRealm = WorkoutDayRealm().apply {
            id = src.id ?: ""
            name = src.name?.let { LocalizedTextRealm.fromFirestoreObject(it) }
            description = src.description?.let { LocalizedTextRealm.fromFirestoreObject(it) }
            video = src.video?.let { LocalizedVideoRealm.fromFirestoreObject(it) }
            // Absent numbers fall back to zero, so a DTO with no duration yields durationInSeconds
            // of 0L.
            order = src.order ?: 0
            durationInSeconds = src.durationInSeconds ?: 0L
        }
    }
}
