/*
 * Holds the video id and the injected router. On first view attach it passes the id to the view,
 * and on close it leaves the screen through router.exit.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase;
import ru.terrakok.cicerone.Router;

public class LessonYoutubePresenter extends PresenterBase<LessonYoutubeView> {

    private final String youtubeVideoId;

    @Inject
    Router router;

    LessonYoutubePresenter(String youtubeVideoId) {
        // Injection runs before the constructor returns, so router is set before any view can
        // attach and click close.
        App.getInjectionManager().getLessonsComponent().inject(this);
        this.youtubeVideoId = youtubeVideoId;
    }

    @Override
    protected void onFirstViewAttach() {
       getViewState().initVideo(youtubeVideoId);
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public void onButtonCloseClicked() {
        router.exit();
    }
}
