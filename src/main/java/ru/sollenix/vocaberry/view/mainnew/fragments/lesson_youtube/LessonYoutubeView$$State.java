/*
 * Queues and forwards the single initVideo call for LessonYoutubeView. beforeApply records the
 * command under AddToEndSingleStrategy, replacing any older one, before the attached-view check.
 * An id sent while no view is attached is therefore replayed when one attaches, and a reattached
 * view gets the latest id again.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class LessonYoutubeView$$State extends MvpViewState<LessonYoutubeView> implements LessonYoutubeView {

    @Override
    public void initVideo(String videoId) {
        LessonYoutubeView$$State.InitVideoCommand initVideoCommand
                = new LessonYoutubeView$$State.InitVideoCommand(videoId);
        this.viewCommands.beforeApply(initVideoCommand);

        if (this.hasNotView()) return;

        for (LessonYoutubeView view : this.views) {
            view.initVideo(videoId);
        }

        this.viewCommands.afterApply(initVideoCommand);
    }

    public class InitVideoCommand extends ViewCommand<LessonYoutubeView> {
        public final String videoId;

        InitVideoCommand(String videoId) {
            super("initVideo", AddToEndSingleStrategy.class);
            this.videoId = videoId;
        }

        @Override
        public void apply(LessonYoutubeView mvpView) {
            mvpView.initVideo(videoId);
        }
    }
}
