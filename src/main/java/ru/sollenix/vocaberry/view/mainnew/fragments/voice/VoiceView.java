/*
 * Declares what the voice-hits screen must show. setVoiceHits uses OneExecutionStateStrategy, so
 * each list reaches a view once and is not replayed to views that attach later.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.voice;

import java.util.List;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase;

public interface VoiceView extends ViewBase {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setVoiceHits(List<VoiceHitsModel> voiceHitsList);
}
