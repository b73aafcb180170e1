/*
 * Builds the app's object graph from two modules and hands shared objects to the App, a utility
 * wrapper and several presenters by writing their fields. Creation goes through Builder, which
 * needs both modules; the constructor then wires three providers, each cached so every get()
 * returns the same instance for this component. Each inject call forwards to a private helper that
 * passes the cached values to the generated member injectors' static setters, so one
 * BillingManager, one Context and one Preferences are shared by all injected objects.
 */
package com.android.stretching_app.dagger.component;

import android.content.Context;

import com.android.stretching_app.App;
import com.android.stretching_app.App_MembersInjector;
import com.android.stretching_app.Preferences;
import com.android.stretching_app.billing.BillingManager;
import com.android.stretching_app.billing.BillingManager_Factory;
import com.android.stretching_app.dagger.module.AppModule;
import com.android.stretching_app.dagger.module.AppModule_ProvideApplicationContextFactory;
import com.android.stretching_app.dagger.module.StorageModule;
import com.android.stretching_app.dagger.module.StorageModule_ProvidePreferencesFactory;
import com.android.stretching_app.presentation.get_my_plan.GetMyPlanPresenter;
import com.android.stretching_app.presentation.get_my_plan.GetMyPlanPresenter_MembersInjector;
import com.android.stretching_app.presentation.main.MainPresenter;
import com.android.stretching_app.presentation.purchases.premium.PremiumPresenter;
import com.android.stretching_app.presentation.purchases.premium.PremiumPresenter_MembersInjector;
import com.android.stretching_app.presentation.purchases.special_gift_offer.SpecialGiftOfferPresenter;
import com.android.stretching_app.presentation.purchases.special_gift_offer.SpecialGiftOfferPresenter_MembersInjector;
import com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferPresenter;
import com.android.stretching_app.presentation.purchases.special_offer.SpecialOfferPresenter_MembersInjector;
import com.android.stretching_app.presentation.purchases.welcome_back.WelcomeBackPresenter;
import com.android.stretching_app.presentation.purchases.welcome_back.WelcomeBackPresenter_MembersInjector;
import com.android.stretching_app.utils.UtilityWrapper;
import com.android.stretching_app.utils.UtilityWrapper_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<BillingManager> billingManagerProvider;

    /**
     * Application context from AppModule, cached; it is also the context source passed into
     * BillingManager's factory.
     */
    private Provider<Context> provideApplicationContextProvider;

    /**
     * Preferences from StorageModule, cached and independent of the other two providers.
     */
    private Provider<Preferences> providePreferencesProvider;

    private DaggerAppComponent(AppModule appModuleParam, StorageModule storageModuleParam) {
        initialize(appModuleParam, storageModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wrapping each factory in DoubleCheck means the first get() creates the object and later
     * calls, from any thread, reuse it.
     */
    private void initialize(AppModule appModuleParam, StorageModule storageModuleParam) {
        this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
        // Runs after the context provider is assigned because that field's value is passed here;
        // swapping these lines would pass null as BillingManager's context source.
        this.billingManagerProvider = DoubleCheck.provider(BillingManager_Factory.create(this.provideApplicationContextProvider));
        this.providePreferencesProvider = DoubleCheck.provider(StorageModule_ProvidePreferencesFactory.create(storageModuleParam));
    }

    public void inject(App app) {
        injectApp(app);
    }

    public void inject(UtilityWrapper utilityWrapper) {
        injectUtilityWrapper(utilityWrapper);
    }

    public void inject(PremiumPresenter premiumPresenter) {
        injectPremiumPresenter(premiumPresenter);
    }

    public void inject(SpecialOfferPresenter specialOfferPresenter) {
        injectSpecialOfferPresenter(specialOfferPresenter);
    }

    public void inject(SpecialGiftOfferPresenter specialGiftOfferPresenter) {
        injectSpecialGiftOfferPresenter(specialGiftOfferPresenter);
    }

    public void inject(WelcomeBackPresenter welcomeBackPresenter) {
        injectWelcomeBackPresenter(welcomeBackPresenter);
    }

    public void inject(GetMyPlanPresenter getMyPlanPresenter) {
        injectGetMyPlanPresenter(getMyPlanPresenter);
    }

  public void inject(MainPresenter mainPresenter) {
  }

    /**
     * Uses the static setters rather than an App_MembersInjector instance, reading from this
     * component's cached providers so App gets the same BillingManager as the presenters.
     */
    private App injectApp(App instance) {
        App_MembersInjector.injectBillingManager(instance, this.billingManagerProvider.get());
        App_MembersInjector.injectPreferences(instance, this.providePreferencesProvider.get());
      return instance;
    }

    /**
     * UtilityWrapper receives the application context and preferences but no billing manager.
     */
    private UtilityWrapper injectUtilityWrapper(UtilityWrapper instance) {
        UtilityWrapper_MembersInjector.injectApplicationContext(instance, this.provideApplicationContextProvider.get());
        UtilityWrapper_MembersInjector.injectPreferences(instance, this.providePreferencesProvider.get());
      return instance;
    }

    /**
     * Each presenter helper sets only the billing manager field, and all of them receive the one
     * instance held by billingManagerProvider.
     */
    private PremiumPresenter injectPremiumPresenter(PremiumPresenter instance) {
        PremiumPresenter_MembersInjector.injectBillingManager(instance, this.billingManagerProvider.get());
      return instance;
    }

    private SpecialOfferPresenter injectSpecialOfferPresenter(SpecialOfferPresenter instance) {
        SpecialOfferPresenter_MembersInjector.injectBillingManager(instance, this.billingManagerProvider.get());
      return instance;
    }

    private SpecialGiftOfferPresenter injectSpecialGiftOfferPresenter(SpecialGiftOfferPresenter instance) {
        SpecialGiftOfferPresenter_MembersInjector.injectBillingManager(instance, this.billingManagerProvider.get());
      return instance;
    }

    private WelcomeBackPresenter injectWelcomeBackPresenter(WelcomeBackPresenter instance) {
        WelcomeBackPresenter_MembersInjector.injectBillingManager(instance, this.billingManagerProvider.get());
      return instance;
    }

    private GetMyPlanPresenter injectGetMyPlanPresenter(GetMyPlanPresenter instance) {
        GetMyPlanPresenter_MembersInjector.injectBillingManager(instance, this.billingManagerProvider.get());
      return instance;
    }

    /**
     * Collects the two modules; the setters may be called in either order, but build() needs both.
     */
    public static final class Builder {
        private AppModule appModule;

        private StorageModule storageModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModuleBuilder) {
            // Rejects a null module at once with a NullPointerException instead of waiting for
            // build().
            this.appModule = Preconditions.<AppModule>checkNotNull(appModuleBuilder);
            return this;
        }

        public Builder storageModule(StorageModule storageModuleBuilder) {
            this.storageModule = Preconditions.<StorageModule>checkNotNull(storageModuleBuilder);
            return this;
        }

        public AppComponent build() {
            // Throws an IllegalStateException naming the module class if its setter was never
            // called.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(this.storageModule, StorageModule.class);
            // Each build() makes a new component with its own caches, so objects are shared only
            // among callers of the same component.
            return new DaggerAppComponent(this.appModule, this.storageModule);
        }
    }
}
