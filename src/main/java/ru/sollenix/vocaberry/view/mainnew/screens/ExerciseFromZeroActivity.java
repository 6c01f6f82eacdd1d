/*
 * Screen that forwards back presses and, on every resume, its launch-intent extras to a
 * Moxy-injected CourseFromZeroPresenter.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import moxy.presenter.InjectPresenter;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase;
import ru.sollenix.vocaberry.view.mainnew.presenters.CourseFromZeroPresenter;

public class ExerciseFromZeroActivity extends ActivityBase {

    @InjectPresenter
    CourseFromZeroPresenter courseFromZeroPresenter;

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so leaving the screen depends on the presenter.
        courseFromZeroPresenter.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String sectionName = getIntent().getStringExtra("SECTION_NAME");
        String lescontGuidTest = getIntent().getStringExtra("GENERATE_LESSON_GUID_EXAM");
        String lessonGuid = getIntent().getStringExtra("LESSON_GUID");
        String lang = getIntent().getStringExtra("LANG");
        // The count must be stored as a long extra. A missing extra, or one of another type,
        // yields the default 0.
        int count = (int) getIntent().getLongExtra("SING_EXERCISE_COUNT", 0);
        // Because this runs on each resume, coming back to the activity calls goToExercise again
        // with the same extras.
        courseFromZeroPresenter.goToExercise(sectionName, lescontGuidTest, lessonGuid, count, lang);
    }
}
