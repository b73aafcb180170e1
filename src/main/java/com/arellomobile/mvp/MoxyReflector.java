/*
 * Maps classes to Moxy helper objects. The maps are filled once in a static initializer and read
 * through three static lookups. One map goes from each presenter class to the provider of its view
 * state. The other goes from each view container class (activity or fragment) to a one-element
 * list holding its presenters binder. getViewState looks up the presenter class and asks the
 * provider for a state, getPresenterBinders returns the stored list as it is, and getStrategy
 * answers null for every class. Nothing is added or removed after class initialization.
 */
package com.arellomobile.mvp;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry Moxy looks up at run time: which binders inject the presenters of each view
 * container, and which provider makes the view state of each presenter. moxy-compiler is not
 * used, so the entries are listed here by hand; add one for every new container or presenter.
 */
public final class MoxyReflector {

    /**
     * Keyed by the exact presenter Class, with no lookup of superclasses or interfaces here, so a
     * subclass of a listed presenter needs its own entry. Values are typed Object, but
     * getViewState casts them to ViewStateProvider, so putting anything else here fails with a
     * ClassCastException at lookup time, not at startup.
     */
    private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    /**
     * Keyed by the exact container Class. Both maps are plain HashMaps without locking. That holds
     * up because they are written only in the static block, which the JVM finishes before any
     * thread can call the static methods, and after that they are only read.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();

    static {
        // Each provider is created once here and kept for the life of the process. What is shared
        // is the provider, not the view state, since getViewState asks the provider for a state on
        // each call.
        sViewStateProviders.put(com.android.stretching_app.presentation.diet_plan.DietPlanPresenter.class, new com.android.stretching_app.presentation.diet_plan.DietPlanPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.diet_plan.day.DayDietPlanPresenter.class, new com.android.stretching_app.presentation.diet_plan.day.DayDietPlanPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.diet_plan.info.DietPlanInfoPresenter.class, new com.android.stretching_app.presentation.diet_plan.info.DietPlanInfoPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.face_scan.FaceScanPresenter.class, new com.android.stretching_app.presentation.face_scan.FaceScanPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.get_my_plan.GetMyPlanPresenter.class, new com.android.stretching_app.presentation.get_my_plan.GetMyPlanPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.info.InfoPresenter.class, new com.android.stretching_app.presentation.info.InfoPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.main.MainPresenter.class, new com.android.stretching_app.presentation.main.MainPresenter$$ViewStateProvider());
        // The lookup goes only by the key class, so a provider's own class name plays no part.
        // This provider and the ProgramDetailsPresenter one below are not named in the
        // Presenter$$ViewStateProvider form of the rest, and any class implementing
        // ViewStateProvider may stand here.
        sViewStateProviders.put(com.android.stretching_app.presentation.onboarding.OnboardingPresenter.class, new com.android.stretching_app.presentation.onboarding.OnboardingPresenterViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.onboarding.age.OnboardingAgePresenter.class, new com.android.stretching_app.presentation.onboarding.age.OnboardingAgePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.onboarding.gender.OnboardingGenderPresenter.class, new com.android.stretching_app.presentation.onboarding.gender.OnboardingGenderPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.onboarding.goal.OnboardingGoalPresenter.class, new com.android.stretching_app.presentation.onboarding.goal.OnboardingGoalPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.onboarding.height.OnboardingHeightPresenter.class, new com.android.stretching_app.presentation.onboarding.height.OnboardingHeightPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.onboarding.last_did_splits.OnboardingLastDidSplitsPresenter.class, new com.android.stretching_app.presentation.onboarding.last_did_splits.OnboardingLastDidSplitsPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.onboarding.left_to_splits.OnboardingLeftToSplitsPresenter.class, new com.android.stretching_app.presentation.onboarding.left_to_splits.OnboardingLeftToSplitsPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.onboarding.level.OnboardingFitnessLevelPresenter.class, new com.android.stretching_app.presentation.onboarding.level.OnboardingFitnessLevelPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.onboarding.program_building.OnboardingProgramBuildingPresenter.class, new com.android.stretching_app.presentation.onboarding.program_building.OnboardingProgramBuildingPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.onboarding.weight.OnboardingWeightPresenter.class, new com.android.stretching_app.presentation.onboarding.weight.OnboardingWeightPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.program.ProgramDetailsPresenter.class, new com.android.stretching_app.presentation.program.ProgramDetailsPresenterViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.purchases.premium.PremiumPresenter.class, new com.android.stretching_app.presentation.purchases.premium.PremiumPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.purchases.special_gift_offer.SpecialGiftOfferPresenter.class, new com.android.stretching_app.presentation.purchases.special_gift_offer.SpecialGiftOfferPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferPresenter.class, new com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.purchases.welcome_back.WelcomeBackPresenter.class, new com.android.stretching_app.presentation.purchases.welcome_back.WelcomeBackPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.special_gift.SpecialGiftPresenter.class, new com.android.stretching_app.presentation.special_gift.SpecialGiftPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.android.stretching_app.presentation.splash.SplashPresenter.class, new com.android.stretching_app.presentation.splash.SplashPresenter$$ViewStateProvider());
        // A presenter class left out of this block gets null from getViewState. A duplicate key
        // would keep only the later put, since HashMap.put replaces the earlier value.
        sViewStateProviders.put(com.android.stretching_app.presentation.workout.WorkoutPresenter.class, new com.android.stretching_app.presentation.workout.WorkoutPresenter$$ViewStateProvider());

        // Collections.singletonList gives an immutable one-element list, so every container has
        // exactly one binder here and callers cannot add to or clear the stored list. The binder
        // is created once and reused for every instance of the activity.
        sPresenterBinders.put(com.android.stretching_app.presentation.diet_plan.DietPlanActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.diet_plan.DietPlanActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.diet_plan.day.DayDietPlanActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.diet_plan.day.DayDietPlanActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.diet_plan.info.DietPlanInfoActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.diet_plan.info.DietPlanInfoActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.face_scan.FaceScanActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.face_scan.FaceScanActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.get_my_plan.GetMyPlanActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.get_my_plan.GetMyPlanActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.info.InfoActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.info.InfoActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.main.MainActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.main.MainActivity$$PresentersBinder()));
        // The onboarding activity and the fragments below are separate keys. The map lookup
        // matches only the exact class passed in, so an activity's entry does not cover the
        // fragments it hosts.
        sPresenterBinders.put(com.android.stretching_app.presentation.onboarding.OnboardingActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.onboarding.OnboardingActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.onboarding.age.OnboardingAgeFragment.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.onboarding.age.OnboardingAgeFragment$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.onboarding.gender.OnboardingGenderFragment.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.onboarding.gender.OnboardingGenderFragment$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.onboarding.goal.OnboardingGoalFragment.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.onboarding.goal.OnboardingGoalFragment$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.onboarding.height.OnboardingHeightFragment.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.onboarding.height.OnboardingHeightFragment$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.onboarding.last_did_splits.OnboardingLastDidSplitsFragment.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.onboarding.last_did_splits.OnboardingLastDidSplitsFragment$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.onboarding.left_to_splits.OnboardingLeftToSplitsFragment.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.onboarding.left_to_splits.OnboardingLeftToSplitsFragment$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.onboarding.level.OnboardingFitnessLevelFragment.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.onboarding.level.OnboardingFitnessLevelFragment$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.onboarding.program_building.OnboardingProgramBuildingFragment.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.onboarding.program_building.OnboardingProgramBuildingFragment$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.onboarding.weight.OnboardingWeightFragment.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.onboarding.weight.OnboardingWeightFragment$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.program.ProgramDetailsActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.program.ProgramDetailsActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.purchases.premium.PremiumActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.purchases.premium.PremiumActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.purchases.special_gift_offer.SpecialGiftOfferActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.purchases.special_gift_offer.SpecialGiftOfferActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.purchases.welcome_back.WelcomeBackActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.purchases.welcome_back.WelcomeBackActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.special_gift.SpecialGiftActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.special_gift.SpecialGiftActivity$$PresentersBinder()));
        sPresenterBinders.put(com.android.stretching_app.presentation.splash.SplashActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.splash.SplashActivity$$PresentersBinder()));
        // Twenty-five containers are registered, the same count as the presenters above. Each
        // container sits in the same package as the presenter with the same name stem, and the
        // binder classes themselves decide which presenters they inject.
        sPresenterBinders.put(com.android.stretching_app.presentation.workout.WorkoutActivity.class,
                Collections.<Object>singletonList(new com.android.stretching_app.presentation.workout.WorkoutActivity$$PresentersBinder()));
    }

    /**
     * Every member is static and the maps are filled by the static block, not here, so an instance
     * holds nothing. This constructor only makes the class instantiable.
     */
    public MoxyReflector() {
    }

    /**
     * A new view state on every call, so presenters never share a command queue. Null for a
     * presenter without a provider.
     */
    public static Object getViewState(Class<?> presenterClass) {
        // This unchecked cast is where a wrongly typed value in sViewStateProviders would surface,
        // as a ClassCastException. A missing key gives null, which the cast lets through to the
        // check below.
        ViewStateProvider provider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        // An unregistered presenter class ends here, and so does a null argument, since HashMap
        // accepts a null key and finds nothing for it. The caller gets null rather than an
        // exception.
        if (provider == null) {
            return null;
        }
        // The state comes from the provider's getViewState, and this class keeps no reference to
        // it.
        return provider.getViewState();
    }

    /**
     * Null when the class itself declares no presenters; MvpProcessor then tries its superclass.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        // The stored singleton list itself is returned, not a copy. It is immutable, so a caller
        // that tries to change it gets UnsupportedOperationException and the map stays as built.
        // An unregistered class, or null, gives null.
        return sPresenterBinders.get(delegated);
    }

    /**
     * No strategy is shared: ViewCommands creates its own instance when this gives null.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        // strategyClass is not looked at, and the answer is null for every argument.
        return null;
    }
}
