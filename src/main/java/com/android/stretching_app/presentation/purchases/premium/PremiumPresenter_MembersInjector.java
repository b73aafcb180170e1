/*
 * Supplies a PremiumPresenter's billingManager field through Dagger member injection. The
 * constructor keeps a Provider; injectMembers asks it for a BillingManager and passes that to the
 * static injectBillingManager, which assigns the field directly.
 */
package com.android.stretching_app.presentation.purchases.premium;

import com.android.stretching_app.billing.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumPresenter_MembersInjector implements MembersInjector<PremiumPresenter> {
  private final Provider<BillingManager> billingManagerProvider;

  public PremiumPresenter_MembersInjector(Provider<BillingManager> billingManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<PremiumPresenter> create(
      Provider<BillingManager> billingManagerProvider) {
    return new PremiumPresenter_MembersInjector(billingManagerProvider);
  }

  @Override
  public void injectMembers(PremiumPresenter instance) {
    // A fresh get() runs on every call, so whether presenters share one BillingManager depends on
    // how the provider is bound.
    injectBillingManager(instance, billingManagerProvider.get());
  }

  public static void injectBillingManager(PremiumPresenter instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
