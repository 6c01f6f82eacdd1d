/*
 * Moxy proxy behind getViewState in LessonsPresenter. Each method wraps its call in a command and
 * lets the command queue record it by strategy. If views are attached it forwards the call to all
 * of them. Recorded commands are replayed to views that attach later, so the presenter can call
 * the view even when no fragment is present.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lessons;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;

public class LessonsView$$State extends MvpViewState<LessonsView> implements LessonsView {
    @Override
    public void setCurrentDifficulty(int position) {
        SetCurrentDifficultyCommand setCurrentDifficultyCommand = new SetCurrentDifficultyCommand(position);
        // beforeApply lets the strategy update the queue before the call goes out, here replacing
        // any older difficulty command.
        viewCommands.beforeApply(setCurrentDifficultyCommand);

        // With no view attached the call only sits in the queue; afterApply is skipped.
        if (hasNotView()) return;
        for (LessonsView view : views) {
            view.setCurrentDifficulty(position);
        }

        viewCommands.afterApply(setCurrentDifficultyCommand);
    }

    @Override
    public void setLessons(List<LessonViewModel> items) {
        SetLessonsCommand setLessonsCommand = new SetLessonsCommand(items);
        viewCommands.beforeApply(setLessonsCommand);

        if (hasNotView()) return;
        for (LessonsView view : views) {
            view.setLessons(items);
        }

        viewCommands.afterApply(setLessonsCommand);
    }

    @Override
    public void showSubscriptionDialog() {
        ShowSubscriptionDialogCommand showSubscriptionDialogCommand = new ShowSubscriptionDialogCommand();
        viewCommands.beforeApply(showSubscriptionDialogCommand);

        if (hasNotView()) return;
        for (LessonsView view : views) {
            view.showSubscriptionDialog();
        }

        viewCommands.afterApply(showSubscriptionDialogCommand);
    }

    public class SetCurrentDifficultyCommand extends ViewCommand<LessonsView> {
        public final int position;

        SetCurrentDifficultyCommand(int position) {
            // AddToEndSingleStrategy keeps just the newest command of this type at the end of the
            // queue. Two difficulty calls leave one command, the second.
            super("setCurrentDifficulty", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(LessonsView mvpView) {
            mvpView.setCurrentDifficulty(position);
        }
    }

    public class SetLessonsCommand extends ViewCommand<LessonsView> {
        /**
         * Holds the same list reference the presenter passed, so the replay shows that list object
         * as it is when the view re-attaches.
         */
        public final List<LessonViewModel> items;

        SetLessonsCommand(List<LessonViewModel> items) {
            super("setLessons", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(LessonsView mvpView) {
            mvpView.setLessons(items);
        }
    }

    public class ShowSubscriptionDialogCommand extends ViewCommand<LessonsView> {
        ShowSubscriptionDialogCommand() {
            // SkipStrategy never queues the command, so the subscription screen opens only for
            // views attached at call time and is not reopened on re-attach.
            super("showSubscriptionDialog", SkipStrategy.class);
        }

        @Override
        public void apply(LessonsView mvpView) {
            mvpView.showSubscriptionDialog();
        }
    }
}
