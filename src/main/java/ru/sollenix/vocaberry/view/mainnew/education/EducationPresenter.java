/*
 * Presenter that fills its fields from the lessons injection component when it is built. The first
 * time a view attaches, it opens a lesson with a fixed ID as the new root of the router chain. It
 * passes back presses to the router and releases the lessons component when destroyed.
 */
package ru.sollenix.vocaberry.view.mainnew.education;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;
import ru.sollenix.vocaberry.view.mainnew.screens.LessonScreen;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.terrakok.cicerone.Router;

public class EducationPresenter extends PresenterBase<ViewBase> {
    @Inject
    CourseRepository courseRepository;
    @Inject
    Router router;
    @Inject
    SharedPrefs sharedPrefs;

    EducationPresenter() {
        App.getInjectionManager().getLessonsComponent().inject(this);
    }


    @Override
    protected void onFirstViewAttach() {
        router.newRootChain(new LessonScreen("9B3970A289CC415E940891929A751F81"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy, so the presenter's own teardown finishes before the
        // component is dropped.
        App.getInjectionManager().releaseLessonsComponent();
    }

    public void onBackPressed() {
        router.exit();
    }
}
