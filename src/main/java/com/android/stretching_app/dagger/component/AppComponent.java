package com.android.stretching_app.dagger.component;

import com.android.stretching_app.App;
import com.android.stretching_app.dagger.module.AppModule;
import com.android.stretching_app.dagger.module.StorageModule;
import com.android.stretching_app.presentation.get_my_plan.GetMyPlanPresenter;
import com.android.stretching_app.presentation.main.MainPresenter;
import com.android.stretching_app.presentation.purchases.premium.PremiumPresenter;
import com.android.stretching_app.presentation.purchases.special_gift_offer.SpecialGiftOfferPresenter;
import com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferPresenter;
import com.android.stretching_app.presentation.purchases.welcome_back.WelcomeBackPresenter;
import com.android.stretching_app.utils.UtilityWrapper;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Implemented by the hand-kept DaggerAppComponent; no annotation processor runs.
 */
@Singleton
@Component(modules = {AppModule.class, StorageModule.class})
public interface AppComponent {
    void inject(App app);

    void inject(UtilityWrapper utilityWrapper);

    void inject(PremiumPresenter premiumPresenter);

    void inject(SpecialOfferPresenter specialOfferPresenter);

    void inject(SpecialGiftOfferPresenter specialGiftOfferPresenter);

    void inject(WelcomeBackPresenter welcomeBackPresenter);

    void inject(GetMyPlanPresenter getMyPlanPresenter);

    void inject(MainPresenter mainPresenter);
}
