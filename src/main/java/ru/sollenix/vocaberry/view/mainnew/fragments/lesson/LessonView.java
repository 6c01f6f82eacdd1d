/*
 * Declares the lesson screen's view commands, and each StateStrategyType annotation sets how the
 * state class queues them. Lesson info and the video flag keep only their latest value for replay,
 * exercises are never replayed, and the two dialogs run once.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;

public interface LessonView extends ViewBase {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLessonInfo(LessonViewModel lesson);

    @StateStrategyType(SkipStrategy.class)
    void setExercises(List<ExerciseModel> data);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLessonVideoEnabled(boolean enabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showTonalityDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRateApp();
}
