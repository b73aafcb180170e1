/*
 * Links programs in a Firestore collection to Realm through the readable base binder and the
 * ProgramRealm companion mapper.
 */
package com.android.stretching_app.model.binders

import com.android.stretching_app.Consts
import com.android.stretching_app.model.db.ProgramRealm
import com.android.stretching_app.model.dto.Program

class ProgramRealmBinder : BaseReadableRealmFirestoreBinder<ProgramRealm, Program>(
    Consts.Collections.PROGRAMS,
    Program::class.java,
    ProgramRealm::class.java,
    ProgramRealm
) {
    override fun getIdFromRealmObj(obj: ProgramRealm): String = obj.id
    /**
     * A null DTO id becomes an empty string.
     */
    override fun getIdFromFirebaseObj(obj: Program): String  = obj.id ?: ""
}
