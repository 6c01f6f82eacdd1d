/*
 * Operations a blogger lesson screen offers: showing the exercise list and blogger details,
 * building a tonality dialog, and opening the game screen or YouTube for an exercise.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import java.util.List;

import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;

public interface IBloggerLessonView {

    void setExercises(List<ExerciseModel> listExercise);

    TonalitySettingsDialog createTonalitySettingsDialog(String tonality);

    void showInfoAboutBlogger(Blogger blogger);

    void openGameScreen(String lessonGuid, String lessonName, int position, String tonality);

    void openYoutube(String gameMode, String exerciseGuid);
}
