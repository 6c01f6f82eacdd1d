/*
 * Sets the injected BillingInteractor on a SubscriptionActivity. It takes the value from a
 * provider each time injectMembers runs, and the static injectBillingInteractor method writes that
 * value straight into the activity's package-visible field.
 */
package ru.sollenix.vocaberry.view.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;

public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
  private final Provider<BillingInteractor> billingInteractorProvider;

  public SubscriptionActivity_MembersInjector(Provider<BillingInteractor> billingInteractorProvider) {
    this.billingInteractorProvider = billingInteractorProvider;
  }

  public static MembersInjector<SubscriptionActivity> create(Provider<BillingInteractor> billingInteractorProvider) {
    return new SubscriptionActivity_MembersInjector(billingInteractorProvider);
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    // The provider is asked once per injection, so whether activities share an interactor depends
    // on the provider's scope.
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  public static void injectBillingInteractor(SubscriptionActivity instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }
}
