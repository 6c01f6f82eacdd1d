/*
 * Declares the three calls the presenter makes on the exercise screen. AddToEndSingleStrategy
 * keeps only the latest of each call for replay onto a recreated view.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;

interface VideoExerciseView extends ViewBase {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void initVideo(String videoId);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitle(String exerciseTitle);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setDescription(String description);
}
