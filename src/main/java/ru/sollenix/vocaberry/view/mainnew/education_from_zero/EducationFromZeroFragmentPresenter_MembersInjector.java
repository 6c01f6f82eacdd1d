/*
 * Fills four fields of an EducationFromZeroFragmentPresenter that already exists: the billing
 * interactor, the lessons progress interactor, the router and the course repository. Each value
 * comes from its own Provider. The constructor and create only store the providers, and no value
 * is fetched until injectMembers runs. Each injectMembers call then calls get() once on every
 * provider and passes the result to the matching static setter, which assigns the package-visible
 * field. Because the setters are static and public, a value can be placed in one field without
 * building the whole injector.
 */
package ru.sollenix.vocaberry.view.mainnew.education_from_zero;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.terrakok.cicerone.Router;

public final class EducationFromZeroFragmentPresenter_MembersInjector implements MembersInjector<EducationFromZeroFragmentPresenter> {
  private final Provider<BillingInteractor> billingInteractorProvider;

  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  /**
   * The providers are taken in the order billing, progress, router, repository, and create must
   * pass them in that same order; swapping two arguments of the same type would set the wrong
   * field.
   */
  public EducationFromZeroFragmentPresenter_MembersInjector(
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider, Provider<CourseRepository> courseRepositoryProvider) {
    this.billingInteractorProvider = billingInteractorProvider;
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  public static MembersInjector<EducationFromZeroFragmentPresenter> create(
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider, Provider<CourseRepository> courseRepositoryProvider) {
    return new EducationFromZeroFragmentPresenter_MembersInjector(billingInteractorProvider, lessonsProgressInteractorProvider, routerProvider, courseRepositoryProvider);
  }

  @Override
  public void injectMembers(EducationFromZeroFragmentPresenter instance) {
    // Fields are set in the declared order, one get() per provider per call. Injecting the same
    // presenter twice overwrites all four fields with whatever the providers return the second
    // time.
    injectBillingInteractor(instance, billingInteractorProvider.get());
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
  }

  /**
   * A plain field write that does no check, so passing null leaves the field null.
   */
  public static void injectBillingInteractor(EducationFromZeroFragmentPresenter instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }

  public static void injectLessonsProgressInteractor(EducationFromZeroFragmentPresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectRouter(EducationFromZeroFragmentPresenter instance, Router router) {
    instance.router = router;
  }

  /**
   * The last field set by injectMembers; if an earlier provider's get() throws, this field and the
   * ones before it in the sequence that were not reached keep their old values.
   */
  public static void injectCourseRepository(EducationFromZeroFragmentPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }
}
