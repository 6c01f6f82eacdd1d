/*
 * Navigates from the course screen through a Cicerone Router that the constructor injects from the
 * lessons component. goToExercise replaces the navigation chain with an exercise screen built from
 * its arguments, onBackPressed exits, and onDestroy releases the lessons component.
 */
package ru.sollenix.vocaberry.view.mainnew.presenters;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;
import ru.sollenix.vocaberry.view.mainnew.screens.ExerciseFromZeroScreenFragment;
import ru.terrakok.cicerone.Router;

public class CourseFromZeroPresenter extends PresenterBase<ViewBase> {

    @Inject
    Router router;

    public CourseFromZeroPresenter() {
        App.getInjectionManager().getLessonsComponent()
                .inject(this);
    }

    public void goToExercise(String sectionName, String generateLessonGuidExam,
                             String lessonGuid, int singExerciseCount, String lang) {
        // newRootChain clears the existing back stack, so going back from the exercise does not
        // return here.
        router.newRootChain(new ExerciseFromZeroScreenFragment(sectionName, generateLessonGuidExam, lessonGuid, singExerciseCount, lang));
    }

    public void onBackPressed() {
        router.exit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInjectionManager()
                .releaseLessonsComponent();
    }
}
