/*
 * Moxy view state for VoiceView. setVoiceHits wraps the list in a command, records it in the
 * command queue, and forwards it to every attached view. Under OneExecutionStateStrategy, a
 * command that reached attached views is dropped after it is applied.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.voice;

import androidx.annotation.NonNull;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;

public class VoiceView$$State extends MvpViewState<VoiceView> implements VoiceView {
    public class SetVoiceHitsCommand extends ViewCommand<VoiceView> {
        public final List<VoiceHitsModel> voiceHitsList;

        SetVoiceHitsCommand(List<VoiceHitsModel> voiceHitsList) {
            // The command name and strategy class tell the queue how to handle this command.
            super("setVoiceHits", OneExecutionStateStrategy.class);
            this.voiceHitsList = voiceHitsList;
        }

        @Override
        public void apply(@NonNull VoiceView mvpView) {
            mvpView.setVoiceHits(voiceHitsList);
        }
    }

    @Override
    public void setVoiceHits(List<VoiceHitsModel> voiceHitsList) {
        SetVoiceHitsCommand command = new SetVoiceHitsCommand(voiceHitsList);
        viewCommands.beforeApply(command);
        // With no view attached, the views are not called and afterApply is skipped, so the
        // command stays queued and is applied once to the next view that attaches.
        if (!hasNotView()) {
            for (VoiceView view : views) {
                view.setVoiceHits(voiceHitsList);
            }
            viewCommands.afterApply(command);
        }
    }
}
