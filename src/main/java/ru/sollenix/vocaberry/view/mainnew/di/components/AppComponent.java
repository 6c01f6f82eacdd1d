/*
 * Singleton-scoped Dagger root component assembled from nine modules. Its inject methods fill the
 * @Inject fields of objects that code or the framework constructs, such as ActivityBase and
 * BillingException, which call inject on themselves. lessonsComponentBuilder opens the child
 * LessonsComponent, which can use every binding here plus those of its own module.
 */
package ru.sollenix.vocaberry.view.mainnew.di.components;

import dagger.Component;

import javax.inject.Singleton;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.game.GameActivityPresenter;
import ru.sollenix.vocaberry.view.game.fragments.SubscriptionDialogFragment;
import ru.sollenix.vocaberry.view.main.SubscriptionActivity;
import ru.sollenix.vocaberry.view.main.dialog.languages.DialogLessonLanguages;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.mainnew.adapters.AlertAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.EducationFromZeroAdapter;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase;
import ru.sollenix.vocaberry.view.mainnew.bloggerLessons.BloggerRepository;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;
import ru.sollenix.vocaberry.view.mainnew.di.modules.AdsModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.ApiModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.AppModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.BillingModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.DatabaseModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.InteractorModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LocaleModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.NavigationModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.UtilsModule;
import ru.sollenix.vocaberry.view.mainnew.fragments.courses.CoursesFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.settings.SettingsFragment;
import ru.sollenix.vocaberry.view.mainnew.helpers.LanguageDialog;
import ru.sollenix.vocaberry.view.mainnew.utils.LessonImageLoader;

@Singleton
@Component(modules = {AppModule.class, ApiModule.class, NavigationModule.class, UtilsModule.class,
        DatabaseModule.class, LocaleModule.class, BillingModule.class, AdsModule.class, InteractorModule.class})
public interface AppComponent {

    // The overload is picked by the argument's static type. A subclass of ActivityBase passing
    // this resolves to inject(ActivityBase), so only @Inject fields declared in ActivityBase and
    // its supertypes are filled, and fields added in the subclass stay null.
    void inject(App object);
    void inject(CourseRepository object);
    void inject(SubscriptionDialogFragment object);
    void inject(SubscriptionActivity object);
    void inject(DialogLessonLanguages object);
    void inject(NewMainActivity object);
    void inject(AlertAdapter object);
    void inject(EducationFromZeroAdapter object);
    // AdditionalExerciseFragment, and CoursesFragment below, are also listed in LessonsComponent.
    // Which bindings they get depends on the component the caller invokes, and this overload can
    // supply parent bindings only.
    void inject(AdditionalExerciseFragment object);
    void inject(ActivityBase object);
    void inject(BillingException object);
    void inject(CoursesFragment object);
    void inject(SettingsFragment object);
    void inject(LanguageDialog object);
    void inject(LessonImageLoader.LessonImageFetcher object);
    void inject(GameActivityPresenter object);
    void inject(BloggerRepository object);

    // Each call returns a new builder, and each component built from it has its own lesson-scoped
    // instances.
    LessonsComponent.Builder lessonsComponentBuilder();

}
