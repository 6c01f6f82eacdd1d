/*
 * Fills RateAppPresenter's three injected fields from providers, one get each, in the order prefs,
 * router, analytics. The static inject methods write the package-visible fields directly, so this
 * class depends on those fields not being private.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.rate_app;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public final class RateAppPresenter_MembersInjector implements MembersInjector<RateAppPresenter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<AnalyticEvents> analyticEventsProvider;

  public RateAppPresenter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Router> routerProvider, Provider<AnalyticEvents> analyticEventsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.routerProvider = routerProvider;
    this.analyticEventsProvider = analyticEventsProvider;
  }

  public static MembersInjector<RateAppPresenter> create(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Router> routerProvider, Provider<AnalyticEvents> analyticEventsProvider) {
    return new RateAppPresenter_MembersInjector(sharedPrefsProvider, routerProvider, analyticEventsProvider);
  }

  @Override
  public void injectMembers(RateAppPresenter instance) {
    // Providers are queried at injection time; a scoped binding returns its shared instance, an
    // unscoped one a new object.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRouter(instance, routerProvider.get());
    injectAnalyticEvents(instance, analyticEventsProvider.get());
  }

  public static void injectSharedPrefs(RateAppPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRouter(RateAppPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectAnalyticEvents(RateAppPresenter instance,
      AnalyticEvents analyticEvents) {
    instance.analyticEvents = analyticEvents;
  }
}
