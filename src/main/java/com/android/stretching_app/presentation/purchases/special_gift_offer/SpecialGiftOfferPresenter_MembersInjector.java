/*
 * Sets the billingManager field of a SpecialGiftOfferPresenter for Dagger. injectMembers pulls a
 * BillingManager from the stored Provider and routes it through the static injectBillingManager,
 * which does the assignment.
 */
package com.android.stretching_app.presentation.purchases.special_gift_offer;

import com.android.stretching_app.billing.BillingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialGiftOfferPresenter_MembersInjector implements MembersInjector<SpecialGiftOfferPresenter> {
  private final Provider<BillingManager> billingManagerProvider;

  public SpecialGiftOfferPresenter_MembersInjector(
      Provider<BillingManager> billingManagerProvider) {
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<SpecialGiftOfferPresenter> create(
      Provider<BillingManager> billingManagerProvider) {
    return new SpecialGiftOfferPresenter_MembersInjector(billingManagerProvider);
  }

  @Override
  public void injectMembers(SpecialGiftOfferPresenter instance) {
    injectBillingManager(instance, billingManagerProvider.get());
  }

  /**
   * Static so code that already holds a BillingManager can set the field without a provider; the
   * field has to be reachable from this package for the write to compile.
   */
  public static void injectBillingManager(SpecialGiftOfferPresenter instance,
      BillingManager billingManager) {
    instance.billingManager = billingManager;
  }
}
