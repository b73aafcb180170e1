/*
 * Links profiles in a Firestore collection to Realm through the writable base binder, which also
 * receives the field name "id"; both sides expose a non-null id read directly.
 */
package com.android.stretching_app.model.binders

import com.android.stretching_app.Consts
import com.android.stretching_app.model.db.ProfileRealm
import com.android.stretching_app.model.dto.Profile

class ProfileRealmBinder : BaseWritableFirestoreBinder<ProfileRealm, Profile>(
    Consts.Collections.PROFILES,
    Profile::class.java,
    ProfileRealm::class.java,
    ProfileRealm,
    "id"
) {
    override fun getIdFromRealmObj(obj: ProfileRealm): String = obj.id
    override fun getIdFromFirebaseObj(obj: Profile): String  = obj.id
}
