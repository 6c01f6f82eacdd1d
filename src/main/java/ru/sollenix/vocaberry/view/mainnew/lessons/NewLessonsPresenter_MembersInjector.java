/*
 * Fills the router and api fields of an existing NewLessonsPresenter. create wraps two providers,
 * and injectMembers asks each provider for a value on every call. It assigns the values through
 * the static helpers, which write the package-private fields directly.
 */
package ru.sollenix.vocaberry.view.mainnew.lessons;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.api.SheetsApi;
import ru.terrakok.cicerone.Router;

public final class NewLessonsPresenter_MembersInjector implements MembersInjector<NewLessonsPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<SheetsApi> apiProvider;

  public NewLessonsPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<SheetsApi> apiProvider) {
    this.routerProvider = routerProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<NewLessonsPresenter> create(Provider<Router> routerProvider,
      Provider<SheetsApi> apiProvider) {
    return new NewLessonsPresenter_MembersInjector(routerProvider, apiProvider);
  }

  @Override
  public void injectMembers(NewLessonsPresenter instance) {
    // The router is injected before the api. Whether get returns a fresh or a shared instance
    // depends on how each provider is bound.
    injectRouter(instance, routerProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectRouter(NewLessonsPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectApi(NewLessonsPresenter instance, SheetsApi api) {
    instance.api = api;
  }
}
