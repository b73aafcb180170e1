/*
 * Fills an App's billing manager and preferences fields from two providers. The component calls
 * the static setters directly with values it already holds, while injectMembers pulls values from
 * the stored providers itself.
 */
package com.android.stretching_app;

import com.android.stretching_app.billing.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
    private final Provider<BillingManager> billingManagerProvider;

    private final Provider<Preferences> preferencesProvider;

    public App_MembersInjector(Provider<BillingManager> billingManagerProvider, Provider<Preferences> preferencesProvider) {
        this.billingManagerProvider = billingManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<App> create(Provider<BillingManager> billingManagerProvider, Provider<Preferences> preferencesProvider) {
        return new App_MembersInjector(billingManagerProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(App instance) {
        // Each call asks both providers again, so whether every App shares one object depends on
        // the providers' own caching.
        injectBillingManager(instance, this.billingManagerProvider.get());
        injectPreferences(instance, this.preferencesProvider.get());
    }

    public static void injectBillingManager(App instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }

    public static void injectPreferences(App instance, Preferences preferences) {
        instance.preferences = preferences;
    }
}
