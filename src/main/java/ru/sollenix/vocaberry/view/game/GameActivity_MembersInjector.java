/*
 * Fills GameActivity's four injected fields: it holds one Provider per dependency, and
 * injectMembers asks each provider for an instance and assigns it through the matching static
 * method, in a fixed order. The static setters write the fields directly, so GameActivity must
 * keep them non-private and in this package.
 */
package ru.sollenix.vocaberry.view.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
  /**
   * Providers are stored, not instances; nothing is obtained until injectMembers runs.
   */
  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<BillingInteractor> billingInteractorProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  public GameActivity_MembersInjector(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.billingInteractorProvider = billingInteractorProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  /**
   * Factory taking the four providers in constructor order.
   */
  public static MembersInjector<GameActivity> create(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    return new GameActivity_MembersInjector(lessonsProgressInteractorProvider, billingInteractorProvider, sharedPrefsProvider, courseRepositoryProvider);
  }

  @Override
  public void injectMembers(GameActivity instance) {
    // get() is called on every injection, so whether the activity receives a shared or a fresh
    // object depends on each provider's scope.
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectBillingInteractor(instance, billingInteractorProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building the injector.
   */
  public static void injectLessonsProgressInteractor(GameActivity instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectBillingInteractor(GameActivity instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }

  public static void injectSharedPrefs(GameActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectCourseRepository(GameActivity instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }
}
