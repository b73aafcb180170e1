/*
 * Injects a BillingManager into a SpecialOfferPresenter in this purchases package. The Provider
 * passed to create or the constructor is queried on each injectMembers call, and
 * injectBillingManager writes the result to the presenter's field.
 */
package com.android.stretching_app.presentation.purchases.special_offer;

import com.android.stretching_app.billing.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialOfferPresenter_MembersInjector implements MembersInjector<SpecialOfferPresenter> {
  private final Provider<BillingManager> billingManagerProvider;

  public SpecialOfferPresenter_MembersInjector(Provider<BillingManager> billingManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
  }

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
    // Plain field write with no check, so a null BillingManager is stored as is.
    instance.billingManager = billingManager;
  }
}
