/*
 * Dagger members injector that sets ResultDialogVocaberry's billingInteractor field from a
 * provider.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;

public final class ResultDialogVocaberry_MembersInjector implements MembersInjector<ResultDialogVocaberry> {
  private final Provider<BillingInteractor> billingInteractorProvider;

  public ResultDialogVocaberry_MembersInjector(
      Provider<BillingInteractor> billingInteractorProvider) {
    this.billingInteractorProvider = billingInteractorProvider;
  }

  public static MembersInjector<ResultDialogVocaberry> create(
      Provider<BillingInteractor> billingInteractorProvider) {
    return new ResultDialogVocaberry_MembersInjector(billingInteractorProvider);
  }

  @Override
  public void injectMembers(ResultDialogVocaberry instance) {
    // A value is fetched from the provider on every injection, so whether instances are shared
    // depends on the provider's binding.
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  public static void injectBillingInteractor(
      ResultDialogVocaberry instance, BillingInteractor billingInteractor) {
    // The target field must be non-private, since it is written directly from this package.
    instance.billingInteractor = billingInteractor;
  }
}
