/*
 * Fills the presenter's five @Inject fields from Dagger providers. create and the constructor only
 * store the providers. injectMembers then asks each provider for a value in field order and writes
 * it through a static setter. The static setters can also be called alone to set a single field.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.ads.AdsManager;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public final class VideoExercisePresenter_MembersInjector implements MembersInjector<VideoExercisePresenter>
{
    /**
     * Providers are stored rather than values, so each injectMembers call gets its values from
     * get() at that moment. Whether that value is a new or shared instance depends on the
     * binding's scope.
     */
    private final Provider<Router> routerProvider;
    private final Provider<CourseRepository> courseRepositoryProvider;
    private final Provider<SharedPrefs> sharedPrefsProvider;
    private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;
    private final Provider<AdsManager> adsManagerProvider;

    public VideoExercisePresenter_MembersInjector(
            Provider<Router> routerProvider,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<SharedPrefs> sharedPrefsProvider,
            Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
            Provider<AdsManager> adsManagerProvider
    )
    {
        this.routerProvider = routerProvider;
        this.courseRepositoryProvider = courseRepositoryProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
        this.adsManagerProvider = adsManagerProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<VideoExercisePresenter> create(
            Provider<Router> routerProvider,
            Provider<CourseRepository> courseRepositoryProvider,
            Provider<SharedPrefs> sharedPrefsProvider,
            Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
            Provider<AdsManager> adsManagerProvider
    )
    {
        return new VideoExercisePresenter_MembersInjector(
                routerProvider,
                courseRepositoryProvider,
                sharedPrefsProvider,
                lessonsProgressInteractorProvider,
                adsManagerProvider
        );
    }

    /**
     * Each call fetches from every provider and overwrites all five fields. If a provider throws,
     * the fields after it stay unset.
     */
    @Override
    public void injectMembers(VideoExercisePresenter instance)
    {
        injectRouter(instance, routerProvider.get());
        injectCourseRepository(instance, courseRepositoryProvider.get());
        injectSharedPrefs(instance, sharedPrefsProvider.get());
        injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
        injectAdsManager(instance, adsManagerProvider.get());
    }

    /**
     * This works without an injector instance, because the field is package-private in the same
     * package.
     */
    public static void injectRouter(VideoExercisePresenter instance, Router router)
    {
        instance.router = router;
    }

    public static void injectCourseRepository(VideoExercisePresenter instance, CourseRepository courseRepository)
    {
        instance.courseRepository = courseRepository;
    }

    public static void injectSharedPrefs(VideoExercisePresenter instance, SharedPrefs sharedPrefs)
    {
        instance.sharedPrefs = sharedPrefs;
    }

    public static void injectLessonsProgressInteractor(
            VideoExercisePresenter instance,
            LessonsProgressInteractor lessonsProgressInteractor
    )
    {
        instance.lessonsProgressInteractor = lessonsProgressInteractor;
    }

    public static void injectAdsManager(VideoExercisePresenter instance, AdsManager adsManager)
    {
        instance.adsManager = adsManager;
    }
}
