/*
 * Answers for when the user last did the splits, and each constant points to the string resource
 * that labels it.
 */
package com.android.stretching_app.enums

import com.android.stretching_app.R

enum class LastDidSplitsItem {
    NEVER_BEFORE {
        override val descriptionResId: Int
            get() = R.string.last_did_splits_never_before
    },
    LESS_THAN_YEAR {
        override val descriptionResId: Int
            get() = R.string.last_did_splits_more_less_than_a_year
    },
    ONE_TWO_YEARS_AGO {
        override val descriptionResId: Int
            get() = R.string.last_did_splits_more_one_two_years_ago
    },
    MORE_THAN_THREE_YEARS_AGO {
        override val descriptionResId: Int
            get() = R.string.last_did_splits_more_than_three_years
    };
    /**
     * Each constant must supply its own label resource because this is abstract, which keeps the
     * enum and its screen text in step.
     */
    abstract val descriptionResId: Int
}
