/*
 * Provides lesson-level objects under @LessonsScope: the list of difficulty levels, a
 * LessonsDifficultyUtils built from it, and a LessonsProgressInteractor. The difficulty list feeds
 * into provideLessonsDifficultyUtils alongside ResourcesUtils and DensityUtils from elsewhere in
 * the graph. Within one LessonsScope component, every consumer sees the same list and the same
 * utils object.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.Module;
import dagger.Provides;

import java.util.Arrays;
import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.di.scopes.LessonsScope;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.models.LessonDifficulty;
import ru.sollenix.vocaberry.view.mainnew.utils.DensityUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.LessonsDifficultyUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

@Module
public class LessonsModule {

    @Provides
    @LessonsScope
    List<LessonDifficulty> provideLessonsDifficulties() {
        // Levels 1 to 5 pair with string resources running from very easy to very hard.
        // Arrays.asList returns a fixed-size list, so callers can replace elements but cannot add
        // or remove levels.
        return Arrays.asList(
                new LessonDifficulty(1, R.string.very_easy),
                new LessonDifficulty(2, R.string.easy),
                new LessonDifficulty(3, R.string.medium),
                new LessonDifficulty(4, R.string.hard),
                new LessonDifficulty(5, R.string.very_hard)
        );
    }

    @Provides
    @LessonsScope
    LessonsDifficultyUtils provideLessonsDifficultyUtils(List<LessonDifficulty> lessonDifficulties,
                                                         ResourcesUtils resourcesUtils,
                                                         DensityUtils densityUtils) {
        // The utils object receives the same scoped list that provideLessonsDifficulties returns,
        // so both see identical difficulty entries.
        return new LessonsDifficultyUtils(lessonDifficulties, resourcesUtils, densityUtils);
    }

    @Provides
    @LessonsScope
    LessonsProgressInteractor provideLessonsProgressInteractor() {
        return new LessonsProgressInteractor();
    }
}
