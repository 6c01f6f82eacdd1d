/*
 * Drives navigation for the lessons activity. The constructor stores the difficulty level and
 * fills router and api from the lessons component. The first attached view sets a new root
 * LessonsScreen for that level, back exits the router, and destroy releases the component.
 */
package ru.sollenix.vocaberry.view.mainnew.lessons;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.view.mainnew.api.SheetsApi;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;
import ru.sollenix.vocaberry.view.mainnew.screens.LessonsScreen;
import ru.terrakok.cicerone.Router;

public class NewLessonsPresenter extends PresenterBase<ViewBase> {

    @Inject
    Router router;
    @Inject
    SheetsApi api;
    private final int lessonsDifficultyLevel;

    public NewLessonsPresenter(int lessonsDifficultyLevel) {
        this.lessonsDifficultyLevel = lessonsDifficultyLevel;
        // Injection runs in the constructor, so router is set before onFirstViewAttach uses it.
        App.getInjectionManager().getLessonsComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        router.newRootScreen(new LessonsScreen(lessonsDifficultyLevel));
    }

    public void onBackPressed() {
        router.exit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInjectionManager().releaseLessonsComponent();
    }

}
