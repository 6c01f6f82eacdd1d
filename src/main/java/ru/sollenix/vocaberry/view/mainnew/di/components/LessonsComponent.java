/*
 * Dagger child component under the LessonsScope that injects the game, lesson, exercise, voice and
 * dictionary classes listed here, along with their adapters, presenters, dialogs and helpers. It
 * is obtained through AppComponent.lessonsComponentBuilder, so a field can be filled from
 * LessonsModule or from any of the parent's modules. Bindings marked @LessonsScope live as long as
 * the built component instance. Objects injected through the same instance share them, and a newly
 * built component makes fresh copies.
 */
package ru.sollenix.vocaberry.view.mainnew.di.components;

import dagger.Subcomponent;

import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.game.GameResultActivity;
import ru.sollenix.vocaberry.view.game.ThanksToAdActivity;
import ru.sollenix.vocaberry.view.mainnew.adapters.DictionaryAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.ExerciseFromZeroAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.ExercisesAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.LessonsDifficultiesAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.SectionAdapter;
import ru.sollenix.vocaberry.view.mainnew.adapters.VoiceHitsAdapter;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.AdditionalCoursesAdapter;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import ru.sollenix.vocaberry.view.mainnew.bloggerLessons.BloggerLessonPresenter;
import ru.sollenix.vocaberry.view.mainnew.course_from_zero.EducationFromZeroPresenter;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LessonsModule;
import ru.sollenix.vocaberry.view.mainnew.di.scopes.LessonsScope;
import ru.sollenix.vocaberry.view.mainnew.dictionary.DictionaryFragmentPresenter;
import ru.sollenix.vocaberry.view.mainnew.education.EducationPresenter;
import ru.sollenix.vocaberry.view.mainnew.education_from_zero.EducationFromZeroFragment;
import ru.sollenix.vocaberry.view.mainnew.education_from_zero.EducationFromZeroFragmentPresenter;
import ru.sollenix.vocaberry.view.mainnew.exercise_from_zero.ExerciseFromZeroPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.container.BottomSheetContainerPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.courses.CoursesFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube.VideoExercisePresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.lesson.LessonPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube.LessonYoutubePresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.lessons.LessonsFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.lessons.LessonsPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayer;
import ru.sollenix.vocaberry.view.mainnew.fragments.player.FragmentVoicePlayerPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerActivity;
import ru.sollenix.vocaberry.view.mainnew.fragments.progress.MyProgressFragmentPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.rate_app.RateAppPresenter;
import ru.sollenix.vocaberry.view.mainnew.fragments.user.UserFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.voice.FragmentVoicePresenter;
import ru.sollenix.vocaberry.view.mainnew.helpers.LessonsListHolder;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.LanguagesSettingDialog;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import ru.sollenix.vocaberry.view.mainnew.lessons.NewLessonsPresenter;
import ru.sollenix.vocaberry.view.mainnew.presenters.CourseFromZeroPresenter;
import ru.sollenix.vocaberry.view.mainnew.utils.DateUtil;
import ru.sollenix.vocaberry.view.mainnew.utils.DifficultiesItemDecoration;
import ru.sollenix.vocaberry.view.mainnew.utils.TopItemMarginDecoration;
import ru.sollenix.vocaberry.view.mainnew.voice.VoiceActivityPresenter;

@LessonsScope
@Subcomponent(modules = {LessonsModule.class})
public interface LessonsComponent {

    // As in the parent, the overload is chosen by the argument's static type, and only fields
    // declared on that class or its supertypes are filled. Each class listed here must reach a
    // built LessonsComponent, not just the AppComponent, to receive lesson-scoped bindings.
    void inject(GameActivity object);
    void inject(GameResultActivity object);
    void inject(ThanksToAdActivity object);
    void inject(DictionaryAdapter object);
    void inject(ExerciseFromZeroAdapter object);
    void inject(ExercisesAdapter object);
    void inject(LessonsDifficultiesAdapter object);
    void inject(SectionAdapter object);
    void inject(VoiceHitsAdapter object);
    void inject(AdditionalCoursesAdapter object);
    // Also listed in AppComponent. Injecting through this component gives the fragment the same
    // lesson-scoped instances as the classes around it, while the parent overload can supply only
    // parent bindings.
    void inject(AdditionalExerciseFragment object);
    void inject(EducationFromZeroPresenter object);
    void inject(DictionaryFragmentPresenter object);
    void inject(EducationPresenter object);
    void inject(EducationFromZeroFragment object);
    void inject(EducationFromZeroFragmentPresenter object);
    void inject(ExerciseFromZeroPresenter object);
    void inject(BottomSheetContainerPresenter object);
    void inject(CoursesFragment object);
    void inject(VideoExercisePresenter object);
    void inject(LessonPresenter object);
    void inject(LessonYoutubePresenter object);
    void inject(LessonsFragment object);
    void inject(LessonsPresenter object);
    void inject(FragmentVoicePlayer object);
    void inject(FragmentVoicePlayerPresenter object);
    void inject(MyProgressFragmentPresenter object);
    void inject(RateAppPresenter object);
    void inject(UserFragment object);
    void inject(FragmentVoicePresenter object);
    void inject(LessonsListHolder object);
    void inject(TonalitySettingsDialog object);
    void inject(NewLessonsPresenter object);
    // DateUtil and the two item decorations get their fields only when some code passes them to
    // these methods. Creating them with new and never calling inject leaves their @Inject fields
    // null.
    void inject(DateUtil object);
    void inject(DifficultiesItemDecoration object);
    void inject(TopItemMarginDecoration object);
    void inject(VoiceActivityPresenter object);
    void inject(LanguagesSettingDialog object);
    void inject(BloggerLessonPresenter object);
    void inject(VoicePlayerActivity object);
    void inject(CourseFromZeroPresenter object);


    // If LessonsModule cannot be created without arguments, lessonsModule must be called before
    // build, or build throws. Calling lessonsModule twice keeps the last module passed.
    @Subcomponent.Builder
    interface Builder {
        /**
         * Each call creates a separate component, so lesson-scoped objects from an earlier build
         * are not shared with it.
         */
        LessonsComponent build();
        Builder lessonsModule(LessonsModule module);
    }
}
