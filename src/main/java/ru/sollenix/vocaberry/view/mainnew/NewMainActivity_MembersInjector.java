/*
 * Dagger members injector for NewMainActivity. It holds providers for a NavigatorHolder and an
 * ActivityReferenceHolder. On injectMembers it takes one instance from each provider and hands
 * them to ActivityBase_MembersInjector's static methods. Only those two members are set;
 * NewMainActivity adds no injected fields of its own here.
 */
package ru.sollenix.vocaberry.view.mainnew;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase_MembersInjector;
import ru.sollenix.vocaberry.view.mainnew.billing.ActivityReferenceHolder;
import ru.terrakok.cicerone.NavigatorHolder;

public final class NewMainActivity_MembersInjector implements MembersInjector<NewMainActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<ActivityReferenceHolder> activityReferenceHolderProvider;

  public NewMainActivity_MembersInjector(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<ActivityReferenceHolder> activityReferenceHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.activityReferenceHolderProvider = activityReferenceHolderProvider;
  }

  public static MembersInjector<NewMainActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<ActivityReferenceHolder> activityReferenceHolderProvider) {
    return new NewMainActivity_MembersInjector(
        navigatorHolderProvider, activityReferenceHolderProvider);
  }

  @Override
  public void injectMembers(NewMainActivity instance) {
    // get() is called on every injection, so whether two activities share an instance depends on
    // the provider's binding scope.
    ActivityBase_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
    ActivityBase_MembersInjector.injectActivityReferenceHolder(
        instance, activityReferenceHolderProvider.get());
  }
}
