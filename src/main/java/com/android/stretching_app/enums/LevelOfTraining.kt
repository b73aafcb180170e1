/*
 * Orders training frequency from none to daily, and each level names the string resource that
 * describes it on screen.
 */
package com.android.stretching_app.enums

import com.android.stretching_app.R

enum class LevelOfTraining {
    NONE {
        override val descriptionResId: Int
            get() = R.string.description_level_of_trainings_none
    },
    WALKS_ONLY {
        override val descriptionResId: Int
            get() = R.string.description_level_of_trainings_walks_only
    },
    ONE_TWO_TIMES_PER_WEEK {
        override val descriptionResId: Int
            get() = R.string.description_level_of_trainings_one_two_times_per_week
    },
    THREE_FIVE_TIMES_PER_WEEK {
        override val descriptionResId: Int
            get() = R.string.description_level_of_trainings_three_five_times_per_week
    },
    TRAIN_EVERY_DAY {
        override val descriptionResId: Int
            get() = R.string.description_level_of_trainings_train_every_day
    };
    /**
     * A new level without a description resource will not compile because this is abstract, and
     * callers read it to show the text for a chosen level.
     */
    abstract val descriptionResId: Int
}
