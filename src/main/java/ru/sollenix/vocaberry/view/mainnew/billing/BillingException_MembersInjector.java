/*
 * Implements Dagger's MembersInjector for BillingException by filling its package-private context
 * field from a Provider. BillingException's constructor reaches this through the app component.
 * Each injectMembers call takes one Context from the provider and overwrites any earlier value.
 */
package ru.sollenix.vocaberry.view.mainnew.billing;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingException_MembersInjector implements MembersInjector<BillingException> {
  private final Provider<Context> contextProvider;

  public BillingException_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BillingException> create(Provider<Context> contextProvider) {
    return new BillingException_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(BillingException instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(BillingException instance, Context context) {
    instance.context = context;
  }
}
