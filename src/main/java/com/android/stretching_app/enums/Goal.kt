/*
 * Each training goal carries its own string resource id, so a screen can show a localized label
 * for any stored goal.
 */
package com.android.stretching_app.enums

import com.android.stretching_app.R

enum class Goal {
    GAIN_BODY {
        override val descriptionResId: Int
            get() = R.string.goal_gain_body_flexability
    },
    DO_THE_SPLITS {
        override val descriptionResId: Int
            get() = R.string.goal_do_the_splits
    },
    LOSE_WEIGHT {
        override val descriptionResId: Int
            get() = R.string.goal_lose_weight
    };
    abstract val descriptionResId: Int
}
