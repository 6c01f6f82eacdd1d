/*
 * Sets SubscriptionDialogFragment's billingInteractor field to the value of the provider's get(),
 * called each time injectMembers runs. The static injectBillingInteractor assigns an instance the
 * caller already has, which is possible because the field is package-private. create is a factory
 * equal to calling the constructor.
 */
package ru.sollenix.vocaberry.view.game.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;

public final class SubscriptionDialogFragment_MembersInjector
    implements MembersInjector<SubscriptionDialogFragment> {
  private final Provider<BillingInteractor> billingInteractorProvider;

  public SubscriptionDialogFragment_MembersInjector(
      Provider<BillingInteractor> billingInteractorProvider) {
    this.billingInteractorProvider = billingInteractorProvider;
  }

  public static MembersInjector<SubscriptionDialogFragment> create(
      Provider<BillingInteractor> billingInteractorProvider) {
    return new SubscriptionDialogFragment_MembersInjector(billingInteractorProvider);
  }

  @Override
  public void injectMembers(SubscriptionDialogFragment instance) {
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  public static void injectBillingInteractor(
      SubscriptionDialogFragment instance, BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }
}
