/*
 * Stands between the lesson presenter and any attached LessonView. Each interface call is wrapped
 * in a command object, handed to the command queue, forwarded to every attached view, then
 * reported back to the queue. What the queue does with a command depends on the strategy passed to
 * its constructor: some commands are replayed to views that attach later, and others are dropped.
 * Calls made while no view is attached still reach beforeApply, which is how the queue keeps them
 * for the next attach.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;

public class LessonView$$State extends MvpViewState<LessonView> implements LessonView {


    @Override
    public void setLessonInfo(LessonViewModel lesson) {
        // beforeApply runs before the hasNotView check. With AddToEndSingleStrategy it replaces
        // any earlier setLessonInfo command, so after two calls with no view attached, only the
        // second lesson is replayed on attach.
        LessonView$$State.SetLessonInfoCommand setLessonInfoCommand
                = new LessonView$$State.SetLessonInfoCommand(lesson);
        this.viewCommands.beforeApply(setLessonInfoCommand);

        if (this.hasNotView()) return;

        for (LessonView view : this.views) {
            view.setLessonInfo(lesson);
        }

        this.viewCommands.afterApply(setLessonInfoCommand);
    }

    @Override
    public void setExercises(List<ExerciseModel> data) {
        LessonView$$State.SetExercisesCommand setExercisesCommand
                = new LessonView$$State.SetExercisesCommand(data);
        this.viewCommands.beforeApply(setExercisesCommand);

        // SkipStrategy keeps nothing in the queue, so exercises sent while no view is attached are
        // lost here, and a view that attaches later never receives them.
        if (this.hasNotView()) return;

        for (LessonView view : this.views) {
            view.setExercises(data);
        }

        this.viewCommands.afterApply(setExercisesCommand);
    }

    @Override
    public void setLessonVideoEnabled(boolean enabled) {
        LessonView$$State.SetLessonVideoEnabledCommand setLessonVideoEnabledCommand
                = new LessonView$$State.SetLessonVideoEnabledCommand(enabled);
        this.viewCommands.beforeApply(setLessonVideoEnabledCommand);

        if (this.hasNotView()) return;

        for (LessonView view : this.views) {
            view.setLessonVideoEnabled(enabled);
        }

        this.viewCommands.afterApply(setLessonVideoEnabledCommand);
    }

    @Override
    public void showRateApp() {
        LessonView$$State.ShowRateAppCommand showRateAppCommand
                = new LessonView$$State.ShowRateAppCommand();
        this.viewCommands.beforeApply(showRateAppCommand);

        if (this.hasNotView()) return;

        for (LessonView view : this.views) {
            view.showRateApp();
        }

        // Under OneExecutionStateStrategy, afterApply removes the command once the views have run
        // it, so the rate prompt is not shown again when a view reattaches. If no view was
        // attached, the command stays queued until the first attach.
        this.viewCommands.afterApply(showRateAppCommand);
    }

    @Override
    public void showTonalityDialog() {
        LessonView$$State.ShowTonalityDialogCommand showTonalityDialogCommand
                = new LessonView$$State.ShowTonalityDialogCommand();
        this.viewCommands.beforeApply(showTonalityDialogCommand);

        if (this.hasNotView()) return;

        for (LessonView view : this.views) {
            view.showTonalityDialog();
        }

        this.viewCommands.afterApply(showTonalityDialogCommand);
    }

    /**
     * apply runs when the queue replays this command to a newly attached view, and model holds the
     * lesson as it was passed at call time.
     */
    public class SetLessonInfoCommand extends ViewCommand<LessonView> {
        public final LessonViewModel model;

        SetLessonInfoCommand(LessonViewModel model) {
            super("setLessonInfo", AddToEndSingleStrategy.class);
            this.model = model;
        }

        @Override
        public void apply(LessonView mvpView) {
            mvpView.setLessonInfo(model);
        }
    }

    /**
     * Built with SkipStrategy, so the queue does not store it for replay.
     */
    public class SetExercisesCommand extends ViewCommand<LessonView> {
        public final List<ExerciseModel> exerciseModelList;

        SetExercisesCommand(List<ExerciseModel> data) {
            super("setExercises", SkipStrategy.class);
            this.exerciseModelList = data;
        }

        @Override
        public void apply(LessonView mvpView) {
            mvpView.setExercises(exerciseModelList);
        }
    }

    public class SetLessonVideoEnabledCommand extends ViewCommand<LessonView> {
        public final boolean enabled;

        SetLessonVideoEnabledCommand(boolean enabled) {
            super("setLessonVideoEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(LessonView mvpView) {
            mvpView.setLessonVideoEnabled(enabled);
        }
    }

    public class ShowRateAppCommand extends ViewCommand<LessonView> {

        ShowRateAppCommand() {
            super("showRateApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LessonView mvpView) {
            mvpView.showRateApp();
        }
    }

    public class ShowTonalityDialogCommand extends ViewCommand<LessonView> {

        ShowTonalityDialogCommand() {
            super("showTonalityDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LessonView mvpView) {
            mvpView.showTonalityDialog();
        }
    }
}
