/*
 * Injects a BillingManager into the SpecialOfferPresenter of this special_offer package, a class
 * separate from the one of the same name in the purchases package. injectMembers fetches from the
 * stored Provider and assigns through injectBillingManager.
 */
package com.android.stretching_app.presentation.special_offer;

import com.android.stretching_app.billing.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialOfferPresenter_MembersInjector implements MembersInjector<SpecialOfferPresenter> {
  private final Provider<BillingManager> billingManagerProvider;

  public SpecialOfferPresenter_MembersInjector(Provider<BillingManager> billingManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the Dagger interface.
   */
  public static MembersInjector<SpecialOfferPresenter> create(
      Provider<BillingManager> billingManagerProvider) {
    return new SpecialOfferPresenter_MembersInjector(billingManagerProvider);
  }

  @Override
  public void injectMembers(SpecialOfferPresenter instance) {
    injectBillingManager(instance, billingManagerProvider.get());
  }

  public static void injectBillingManager(SpecialOfferPresenter instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
