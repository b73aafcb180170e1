/*
 * Links diet plans in a Firestore collection to Realm by handing the readable base binder the
 * collection constant, both classes and the DietPlanRealm companion mapper.
 */
package com.android.stretching_app.model.binders

import com.android.stretching_app.Consts
import com.android.stretching_app.model.db.DietPlanRealm
import com.android.stretching_app.model.dto.DietPlan

class DietPlanRealmBinder : BaseReadableRealmFirestoreBinder<DietPlanRealm, DietPlan>(
    Consts.Collections.DIETS_PLANS,
    DietPlan::class.java,
    DietPlanRealm::class.java,
    DietPlanRealm
) {
    override fun getIdFromRealmObj(obj: DietPlanRealm): String = obj.id


    /**
     * A DTO without an id yields an empty string.
     */
    override fun getIdFromFirebaseObj(obj: DietPlan): String = obj.id ?: ""
}
