/*
 * Fills the three @Inject fields of App from Dagger providers. injectMembers takes one value from
 * each provider and assigns it, in order: receiver, network interactor, then billing interactor.
 * The static inject methods write the package-private fields directly, which is why those fields
 * in App are not private. Each call of injectMembers asks the providers again, so whether the
 * objects are new depends on the providers.
 */
package ru.sollenix.vocaberry;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.NetworkStateChangeInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.NetworkChangeReceiver;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  private final Provider<NetworkStateChangeInteractor> networkStateChangeInteractorProvider;

  private final Provider<BillingInteractor> billingInteractorProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public App_MembersInjector(
      Provider<NetworkChangeReceiver> networkChangeReceiverProvider,
      Provider<NetworkStateChangeInteractor> networkStateChangeInteractorProvider,
      Provider<BillingInteractor> billingInteractorProvider) {
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    this.networkStateChangeInteractorProvider = networkStateChangeInteractorProvider;
    this.billingInteractorProvider = billingInteractorProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the same three providers.
   */
  public static MembersInjector<App> create(
      Provider<NetworkChangeReceiver> networkChangeReceiverProvider,
      Provider<NetworkStateChangeInteractor> networkStateChangeInteractorProvider,
      Provider<BillingInteractor> billingInteractorProvider) {
    return new App_MembersInjector(
        networkChangeReceiverProvider, networkStateChangeInteractorProvider, billingInteractorProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
    injectNetworkStateChangeInteractor(instance, networkStateChangeInteractorProvider.get());
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  /**
   * These static setters can also be called directly with a ready object, bypassing the providers.
   */
  public static void injectNetworkChangeReceiver(
      App instance, NetworkChangeReceiver networkChangeReceiver) {
    instance.networkChangeReceiver = networkChangeReceiver;
  }

  public static void injectNetworkStateChangeInteractor(
      App instance, NetworkStateChangeInteractor networkStateChangeInteractor) {
    instance.networkStateChangeInteractor = networkStateChangeInteractor;
  }

  public static void injectBillingInteractor(App instance, BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }
}
