/*
 * Sets a PremiumPresenter's billing manager field. injectMembers reads a value from the stored
 * provider each time it runs, whereas the static setter takes a ready value and assigns it without
 * touching any provider.
 */
package com.android.stretching_app.presentation.premium;

import com.android.stretching_app.billing.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumPresenter_MembersInjector implements MembersInjector<PremiumPresenter> {
    private final Provider<BillingManager> billingManagerProvider;

    public PremiumPresenter_MembersInjector(Provider<BillingManager> billingManagerProvider) {
        this.billingManagerProvider = billingManagerProvider;
    }

    public static MembersInjector<PremiumPresenter> create(Provider<BillingManager> billingManagerProvider) {
        return new PremiumPresenter_MembersInjector(billingManagerProvider);
    }

    @Override
    public void injectMembers(PremiumPresenter instance) {
        injectBillingManager(instance, this.billingManagerProvider.get());
    }

    public static void injectBillingManager(PremiumPresenter instance, BillingManager billingManager) {
        // Overwrites any value already in the field; a null argument is stored as is.
        instance.billingManager = billingManager;
    }
}
