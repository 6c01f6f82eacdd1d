/*
 * Fills MyProgressFragmentPresenter's four injected fields from Dagger providers. create, or the
 * constructor, stores one provider per field. injectMembers then takes a value from each provider
 * and writes it through the matching static helper, in this order: shared preferences, router,
 * course repository, billing interactor. The static helpers write the package-private fields
 * directly, so they can also be called on their own.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.progress;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

@SuppressWarnings("WeakerAccess")
public final class MyProgressFragmentPresenter_MembersInjector
    implements MembersInjector<MyProgressFragmentPresenter> {
  /**
   * Each provider is queried on every injectMembers call, so whether instances are shared depends
   * on how the provider is scoped.
   */
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<BillingInteractor> billingInteractorProvider;

  public MyProgressFragmentPresenter_MembersInjector(
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<BillingInteractor> billingInteractorProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.billingInteractorProvider = billingInteractorProvider;
  }

  public static MembersInjector<MyProgressFragmentPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<BillingInteractor> billingInteractorProvider) {
    return new MyProgressFragmentPresenter_MembersInjector(
        sharedPrefsProvider, routerProvider, courseRepositoryProvider, billingInteractorProvider);
  }

  @Override
  public void injectMembers(MyProgressFragmentPresenter instance) {
    // get is called here, at injection time, not when the presenter later uses the field.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  public static void injectSharedPrefs(
      MyProgressFragmentPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRouter(
      MyProgressFragmentPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(
      MyProgressFragmentPresenter instance, CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectBillingInteractor(
      MyProgressFragmentPresenter instance, BillingInteractor billingInteractor) {
    // The presenter's constructor calls subscribe on this field right after its inject call, so
    // that call has to leave it set.
    instance.billingInteractor = billingInteractor;
  }
}
