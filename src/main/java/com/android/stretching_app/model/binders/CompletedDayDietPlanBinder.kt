/*
 * Binds the completed diet-plan-day collection to its Realm table through the writable base
 * binder, whose mapper is the Realm class's companion object. A missing Firestore id is mapped to
 * an empty string.
 */
package com.android.stretching_app.model.binders

import com.android.stretching_app.Consts
import com.android.stretching_app.model.db.CompletedDayDietPlanRealm
import com.android.stretching_app.model.dto.CompletedDayDietPlan

class CompletedDayDietPlanBinder :
    BaseWritableFirestoreBinder<CompletedDayDietPlanRealm, CompletedDayDietPlan>(
        Consts.Collections.COMPLETED_DAYS_DIETS_PLANS,
        CompletedDayDietPlan::class.java,
        CompletedDayDietPlanRealm::class.java,
        CompletedDayDietPlanRealm
    ) {
    override fun getIdFromRealmObj(obj: CompletedDayDietPlanRealm): String = obj.id
    override fun getIdFromFirebaseObj(obj: CompletedDayDietPlan): String = obj.id ?: ""
}
