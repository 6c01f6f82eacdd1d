/*
 * Builds the five difficulty cards for the lessons screen. Each LessonModel pairs a level from 1
 * to 5 with a drawable, a lesson-count string and a title. The constructor fills both injected
 * fields from the lessons component. Each count comes from the repository, filtered by the
 * song-language codes in the preferences, and is formatted through choosePluralMerge.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.models.LessonModel;
import ru.sollenix.vocaberry.view.mainnew.utils.LessonsNumEndConverterKt;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public class LessonsListHolder {
    @Inject
    CourseRepository courseRepository;
    @Inject
    SharedPrefs sharedPrefs;

    public LessonsListHolder() {
        App.getInjectionManager().getLessonsComponent().inject(this);
    }

    /**
     * Builds a new list on every call, so the counts reflect the current language preferences.
     */
    public List<LessonModel> getLessonsModels(Context context) {
        return createList(context);
    }

    private List<LessonModel> createList(Context context) {
        List<LessonModel> lessonModels = new ArrayList<>();
        lessonModels.add(new LessonModel(1, R.drawable.elvis, getLessonsCount(1, context), context.getResources().getString(R.string.very_easy_songs)));
        lessonModels.add(new LessonModel(2, R.drawable.marilyn, getLessonsCount(2, context), context.getResources().getString(R.string.easy_songs)));
        lessonModels.add(new LessonModel(3, R.drawable.shakira, getLessonsCount(3, context), context.getResources().getString(R.string.middle_songs)));
        lessonModels.add(new LessonModel(4, R.drawable.mccartney, getLessonsCount(4, context), context.getResources().getString(R.string.hard_songs)));
        lessonModels.add(new LessonModel(5, R.drawable.freddie, getLessonsCount(5, context), context.getResources().getString(R.string.very_hard_songs)));

        return lessonModels;
    }

    /**
     * Queries the repository for the given level and the saved song-language codes, then turns the
     * number into a display string with the given context.
     */
    private String getLessonsCount(int level, Context context) {
        return LessonsNumEndConverterKt.choosePluralMerge(courseRepository
                .getLessonsCountWithDifficultyAndLanguage(level, sharedPrefs.getSongsLanguagesCodes()), context);
    }
}
