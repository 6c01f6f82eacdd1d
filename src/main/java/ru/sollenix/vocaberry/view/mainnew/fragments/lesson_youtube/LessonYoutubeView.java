/*
 * Declares the one command the YouTube lesson screen receives, and its strategy keeps the latest
 * video id for replay to views that attach later.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;

public interface LessonYoutubeView extends ViewBase {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void initVideo(String videoId);
}
