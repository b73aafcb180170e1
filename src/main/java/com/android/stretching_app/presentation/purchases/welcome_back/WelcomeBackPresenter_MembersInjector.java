/*
 * Gives a WelcomeBackPresenter its BillingManager via Dagger member injection. create and the
 * constructor store the Provider; injectMembers obtains one BillingManager from it and assigns it
 * through injectBillingManager, replacing any value the field held before.
 */
package com.android.stretching_app.presentation.purchases.welcome_back;

import com.android.stretching_app.billing.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeBackPresenter_MembersInjector implements MembersInjector<WelcomeBackPresenter> {
  private final Provider<BillingManager> billingManagerProvider;

  public WelcomeBackPresenter_MembersInjector(Provider<BillingManager> billingManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<WelcomeBackPresenter> create(
      Provider<BillingManager> billingManagerProvider) {
    return new WelcomeBackPresenter_MembersInjector(billingManagerProvider);
  }

  @Override
  public void injectMembers(WelcomeBackPresenter instance) {
    // If the provider's get() throws, the exception propagates and the field keeps its earlier
    // value.
    injectBillingManager(instance, billingManagerProvider.get());
  }

  public static void injectBillingManager(WelcomeBackPresenter instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
