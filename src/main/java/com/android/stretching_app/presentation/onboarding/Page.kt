/*
 * Lists the nine onboarding steps in sequence and ties each step to the fragment that shows it.
 * Each constant carries a hand-written order number, which here equals its declaration position,
 * from GENDER at 0 to PROGRAM_BUILDING at 8. Each constant also holds one fragment instance. Enum
 * constants are created once, so every fragment is built when Page is first initialized, and the
 * same instance comes back on every later read of fragment.
 */
package com.android.stretching_app.presentation.onboarding

import com.android.stretching_app.presentation.onboarding.age.OnboardingAgeFragment
import com.android.stretching_app.presentation.onboarding.gender.OnboardingGenderFragment
import com.android.stretching_app.presentation.onboarding.goal.OnboardingGoalFragment
import com.android.stretching_app.presentation.onboarding.height.OnboardingHeightFragment
import com.android.stretching_app.presentation.onboarding.last_did_splits.OnboardingLastDidSplitsFragment
import com.android.stretching_app.presentation.onboarding.left_to_splits.OnboardingLeftToSplitsFragment
import com.android.stretching_app.presentation.onboarding.level.OnboardingFitnessLevelFragment
import com.android.stretching_app.presentation.onboarding.program_building.OnboardingProgramBuildingFragment
import com.android.stretching_app.presentation.onboarding.weight.OnboardingWeightFragment

enum class Page {
    GENDER {
        override val order: Int = 0
        // GENDER overrides with the concrete OnboardingGenderFragment type. Kotlin allows this
        // narrower override, but callers going through Page still see only OnboardingBaseFragment.
        override val fragment: OnboardingGenderFragment = OnboardingGenderFragment()
    },
    AGE {
        override val order: Int = 1
        override val fragment: OnboardingBaseFragment = OnboardingAgeFragment()
    },
    HEIGHT {
        override val order: Int = 2
        override val fragment: OnboardingBaseFragment = OnboardingHeightFragment()
    },
    WEIGHT {
        override val order: Int = 3
        override val fragment: OnboardingBaseFragment = OnboardingWeightFragment()
    },
    LEVEL {
        override val order: Int = 4
        override val fragment: OnboardingBaseFragment = OnboardingFitnessLevelFragment()
    },
    GOAL {
        override val order: Int = 5
        override val fragment: OnboardingBaseFragment = OnboardingGoalFragment()
    },
    LAST_DID_SPLITS {
        override val order: Int = 6
        override val fragment: OnboardingBaseFragment = OnboardingLastDidSplitsFragment()
    },
    LEFT_TO_SPLITS {
        override val order: Int = 7
        override val fragment: OnboardingBaseFragment = OnboardingLeftToSplitsFragment()
    },
    PROGRAM_BUILDING {
        override val order: Int = 8
        override val fragment: OnboardingBaseFragment = OnboardingProgramBuildingFragment()
    };

    /**
     * order is stated by hand rather than taken from ordinal. Reordering the constants therefore
     * leaves it unchanged, and the two stay equal only while both are edited together.
     */
    abstract val order: Int
    /**
     * Every constant must supply a fragment typed as OnboardingBaseFragment, so code reading
     * Page.fragment can rely only on that base type's members.
     */
    abstract val fragment: OnboardingBaseFragment
}
