/*
 * Dagger members injector for the bottom-navigation container presenter. injectMembers takes a
 * billing interactor and a lesson-progress interactor from their providers and assigns them to the
 * presenter's fields. The presenter's constructor requests injection and then subscribes to both
 * interactors, so both fields must be set when injection returns.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.container;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;

public final class BottomSheetContainerPresenter_MembersInjector implements MembersInjector<BottomSheetContainerPresenter> {
  private final Provider<BillingInteractor> billingInteractorProvider;

  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  public BottomSheetContainerPresenter_MembersInjector(
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider) {
    this.billingInteractorProvider = billingInteractorProvider;
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
  }

  public static MembersInjector<BottomSheetContainerPresenter> create(
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider) {
    return new BottomSheetContainerPresenter_MembersInjector(billingInteractorProvider, lessonsProgressInteractorProvider);
  }

  @Override
  public void injectMembers(BottomSheetContainerPresenter instance) {
    // Each call asks the providers again, so whether the presenter gets shared interactors depends
    // on how the providers are bound.
    injectBillingInteractor(instance, billingInteractorProvider.get());
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
  }

  public static void injectBillingInteractor(BottomSheetContainerPresenter instance,
      BillingInteractor billingInteractor) {
    // Static so that injection can also be done with an interactor already in hand.
    instance.billingInteractor = billingInteractor;
  }

  public static void injectLessonsProgressInteractor(BottomSheetContainerPresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }
}
