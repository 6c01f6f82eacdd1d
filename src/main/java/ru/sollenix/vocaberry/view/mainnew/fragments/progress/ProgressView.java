package ru.sollenix.vocaberry.view.mainnew.fragments.progress;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;
import ru.sollenix.vocaberry.view.mainnew.models.AllExerciseStatistic;

/**
 * Commands the presenter sends to the progress screen.
 */
@SuppressWarnings("unused")
interface ProgressView extends ViewBase {

    /**
     * With AddToEndStrategy every call stays queued and is replayed in order to a newly attached
     * view. navigateToEducationActivity is executed only once and is not replayed.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void showLastLesson(String finishedLessons);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void navigateToEducationActivity();

    @StateStrategyType(AddToEndStrategy.class)
    void showStatistics(AllExerciseStatistic statistic);

    @StateStrategyType(AddToEndStrategy.class)
    void hideStatistics();
}
