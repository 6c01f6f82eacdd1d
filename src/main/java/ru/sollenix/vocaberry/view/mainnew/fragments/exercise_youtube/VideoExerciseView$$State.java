/*
 * Sits between the presenter and its views. Each view method records a command, forwards the call
 * to every attached view, and then reports the command as applied. With no view attached, the
 * command is only recorded and is replayed when a view attaches. All three commands use
 * AddToEndSingleStrategy.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class VideoExerciseView$$State extends MvpViewState<VideoExerciseView> implements VideoExerciseView {

    @Override
    public void initVideo(String videoId) {
        InitVideoCommand initVideoCommand = new InitVideoCommand(videoId);
        // beforeApply queues the command under its strategy. AddToEndSingleStrategy removes any
        // earlier command of the same kind, so only the newest video ID is kept.
        viewCommands.beforeApply(initVideoCommand);

        // Returning before afterApply leaves the command queued for replay.
        if (hasNotView()) {
            return;
        }

        for (VideoExerciseView view : views) {
            view.initVideo(videoId);
        }

        // afterApply lets the strategy act after delivery. AddToEndSingle keeps the command, so a
        // recreated view receives it again.
        viewCommands.afterApply(initVideoCommand);
    }

    /**
     * Holds the argument so the call can be replayed onto a view later.
     */
    public class InitVideoCommand extends ViewCommand<VideoExerciseView> {
        public final String videoId;

        InitVideoCommand(String videoId) {
            super("initVideo", AddToEndSingleStrategy.class);
            this.videoId = videoId;
        }

        @Override
        public void apply(VideoExerciseView mvpView) {
            mvpView.initVideo(videoId);
        }
    }

    @Override
    public void setTitle(String exerciseTitle) {
        // Example: setTitle("A") then setTitle("B") with no view attached leaves only
        // SetTitleCommand("B") queued, so the view that attaches shows "B".
        SetTitleCommand setTitleCommand = new SetTitleCommand(exerciseTitle);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (VideoExerciseView view : views) {
            view.setTitle(exerciseTitle);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    public class SetTitleCommand extends ViewCommand<VideoExerciseView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(VideoExerciseView mvpView) {
            mvpView.setTitle(title);
        }
    }

    @Override
    public void setDescription(String description) {
        SetDescriptionCommand setDescriptionCommand = new SetDescriptionCommand(description);
        viewCommands.beforeApply(setDescriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (VideoExerciseView view : views) {
            view.setDescription(description);
        }

        viewCommands.afterApply(setDescriptionCommand);
    }

    public class SetDescriptionCommand extends ViewCommand<VideoExerciseView> {
        public final String description;

        SetDescriptionCommand(String description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(VideoExerciseView mvpView) {
            mvpView.setDescription(description);
        }
    }
}
