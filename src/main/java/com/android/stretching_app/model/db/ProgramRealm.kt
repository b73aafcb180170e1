/*
 * Stores a program as a Realm object and converts it to and from the Program document type through
 * its companion mapper. Nested text and workout days are handed to the LocalizedTextRealm and
 * WorkoutDayRealm companions, so each level converts and compares only its own fields.
 */
package com.android.stretching_app.model.db

import com.android.stretching_app.model.binders.RealmFirestoreMapper
import com.android.stretching_app.model.dto.Program
import com.android.stretching_app.utils.isRealmAndDtoListsSame

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ProgramRealm : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var name: LocalizedTextRealm? = null
    var description: LocalizedTextRealm? = null
    var cover: String = ""
    /**
     * Starts empty so that fromFirestoreObject can add into it, and toFirestoreObject maps it into
     * a plain list of WorkoutDay values.
     */
    var workoutsDays: RealmList<WorkoutDayRealm> = RealmList()
    var status: String = ""

    companion object : RealmFirestoreMapper<ProgramRealm, Program> {
        /**
         * Compares scalars with raw equality, so an empty stored cover or status does not match a
         * null DTO field.
         */
        override fun isContentTheSame(r: ProgramRealm?, f: Program?): Boolean =
            r?.id == f?.id
                    && LocalizedTextRealm.isContentTheSame(r?.name, f?.name)
                    && LocalizedTextRealm.isContentTheSame(r?.description, f?.description)
                    && r?.cover == f?.cover
                    && isRealmAndDtoListsSame(r?.workoutsDays, f?.workoutsDays, WorkoutDayRealm)
                    && r?.status == f?.status

        override fun toFirestoreObject(src: ProgramRealm): Program = Program().apply {
            id = src.id
            name = src.name?.let { LocalizedTextRealm.toFirestoreObject(it) }
            description = src.description?.let { LocalizedTextRealm.toFirestoreObject(it) }
            cover = src.cover
            workoutsDays = src.workoutsDays.map { WorkoutDayRealm.toFirestoreObject(it) }
            status = src.status
        }

        override fun fromFirestoreObject(src: Program): ProgramRealm = ProgramRealm().apply {
            id = src.id ?: ""
            name = src.name?.let { LocalizedTextRealm.fromFirestoreObject(it) }
            description = src.description?.let { LocalizedTextRealm.fromFirestoreObject(it) }
            cover = src.cover ?: ""
            // A null day list in the DTO leaves the Realm list empty.
            src.workoutsDays?.let {
                workoutsDays.addAll(it.map { day -> WorkoutDayRealm.fromFirestoreObject(day) })
            }
            status = src.status ?: ""
        }
    }
}
