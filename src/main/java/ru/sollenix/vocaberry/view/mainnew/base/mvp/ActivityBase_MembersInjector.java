/*
 * Implements Dagger's MembersInjector for ActivityBase by copying values from two providers into
 * its package-private @Inject fields. injectMembers takes one value from each provider per call
 * and assigns it directly. This only works because the fields are not private and this class
 * shares their package. The static inject methods let a component set one field at a time without
 * holding an injector instance.
 */
package ru.sollenix.vocaberry.view.mainnew.base.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.billing.ActivityReferenceHolder;
import ru.terrakok.cicerone.NavigatorHolder;

public final class ActivityBase_MembersInjector implements MembersInjector<ActivityBase> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<ActivityReferenceHolder> activityReferenceHolderProvider;

  public ActivityBase_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<ActivityReferenceHolder> activityReferenceHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.activityReferenceHolderProvider = activityReferenceHolderProvider;
  }

  public static MembersInjector<ActivityBase> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<ActivityReferenceHolder> activityReferenceHolderProvider) {
    return new ActivityBase_MembersInjector(navigatorHolderProvider, activityReferenceHolderProvider);
  }

  @Override
  public void injectMembers(ActivityBase instance) {
    // Each get() returns a shared or a new object according to how the provider's binding is
    // scoped, and each assignment overwrites any earlier value in the field.
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectActivityReferenceHolder(instance, activityReferenceHolderProvider.get());
  }

  public static void injectNavigatorHolder(ActivityBase instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectActivityReferenceHolder(ActivityBase instance,
      ActivityReferenceHolder activityReferenceHolder) {
    instance.activityReferenceHolder = activityReferenceHolder;
  }
}
