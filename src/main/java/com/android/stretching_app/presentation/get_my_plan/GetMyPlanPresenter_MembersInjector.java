/*
 * Sets a GetMyPlanPresenter's billing manager field, either from a stored provider through
 * injectMembers or from a ready value through the static setter, which the component calls. The
 * direct field write needs the field visible within this package.
 */
package com.android.stretching_app.presentation.get_my_plan;

import com.android.stretching_app.billing.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetMyPlanPresenter_MembersInjector implements MembersInjector<GetMyPlanPresenter> {
    private final Provider<BillingManager> billingManagerProvider;

    public GetMyPlanPresenter_MembersInjector(Provider<BillingManager> billingManagerProvider) {
        this.billingManagerProvider = billingManagerProvider;
    }

    public static MembersInjector<GetMyPlanPresenter> create(Provider<BillingManager> billingManagerProvider) {
        return new GetMyPlanPresenter_MembersInjector(billingManagerProvider);
    }

    @Override
    public void injectMembers(GetMyPlanPresenter instance) {
        // Takes a value from the provider on every call, so sharing depends on that provider's
        // caching.
        injectBillingManager(instance, this.billingManagerProvider.get());
    }

    public static void injectBillingManager(GetMyPlanPresenter instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }
}
