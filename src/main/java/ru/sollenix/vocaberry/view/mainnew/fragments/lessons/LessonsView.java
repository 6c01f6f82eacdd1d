/*
 * Screen contract between LessonsPresenter and LessonsFragment; the annotations tell Moxy how to
 * replay each call to views that attach later.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lessons;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;

public interface LessonsView extends ViewBase {

    /**
     * Only the newest difficulty and lesson list are replayed to a newly attached view.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCurrentDifficulty(int position);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLessons(List<LessonViewModel> items);

    /**
     * Skipped rather than replayed, so it opens a new screen at most once per call.
     */
    @StateStrategyType(SkipStrategy.class)
    void showSubscriptionDialog();
}
