/*
 * Declares the two screen actions the presenter can request; each is delivered once to the view
 * and waits in the queue while no view is attached.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;

public interface VoicePlayerView extends ViewBase {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBtnTonalityClicked();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setSongTotalPercent(String percent);

}
