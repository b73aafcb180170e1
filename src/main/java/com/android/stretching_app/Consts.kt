/*
 * Groups the app's string constants into nested objects: collection names, intent extra keys,
 * legal page URLs and the support email address.
 */
package com.android.stretching_app

object Consts {

    object Collections {
        const val PROFILES: String = "profiles"
        const val PROGRAMS: String = "programs"
        const val COMPLETED_WORKOUTS: String = "completed_workouts"
        const val DIETS_PLANS: String = "diets_plans"
        const val COMPLETED_DAYS_DIETS_PLANS: String = "completed_days_diets_plans"
    }

    object Intents {
        /**
         * Keys under which program and diet-plan ids travel in intent extras between screens.
         */
        const val PROGRAM_ID: String = "program_id"
        const val DIET_PLAN_ID: String = "diet_plan_id"
        const val DAY_DIET_PLAN_ID: String = "day_diet_plan_id"
    }

    object Url {
        const val PRIVACY_POLICY = "http://app.example/privacypolicy.php"
        const val TERMS_OF_USE = "http://app.example/oferta.php"
    }

    const val SUPPORT_EMAIL: String = "support@app.example"

}
