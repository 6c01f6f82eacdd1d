/*
 * Sits between the presenter and its views. Each view method records a command in a queue, then
 * calls it on every attached view, if there is any. Both commands use one-time execution: a
 * command issued while no view is attached waits in the queue, is applied on the next attach, and
 * is then dropped.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class VoicePlayerView$$State extends MvpViewState<ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerView> implements ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerView {

    public VoicePlayerView$$State() {
    }

    @Override
    public void onBtnTonalityClicked() {
    	OnBtnTonalityClickedCommand c = new OnBtnTonalityClickedCommand();
        // The command is queued before the views are checked, which lets it survive when none is
        // attached.
        viewCommands.beforeApply(c);
        
        
        // With no view, returning here leaves the command queued for later.
        if (hasNotView()) return;

        for (ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerView v : views) {
            v.onBtnTonalityClicked();
        }
        
        // Removes the command from the queue after delivery, so it is not replayed when a view
        // reattaches.
        viewCommands.afterApply(c);
    }

    public class OnBtnTonalityClickedCommand extends ViewCommand<ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerView> {
        OnBtnTonalityClickedCommand() {
            super("onBtnTonalityClicked", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerView mvpView) {
            mvpView.onBtnTonalityClicked();
        }
    }

    @Override
    public void setSongTotalPercent(String percent) {
    	SetSongTotalPercentCommand c = new SetSongTotalPercentCommand(percent);
        viewCommands.beforeApply(c);
        
        
        if (hasNotView()) return;

        for (ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerView v : views) {
            v.setSongTotalPercent(percent);
        }
        
        viewCommands.afterApply(c);
    }

    public class SetSongTotalPercentCommand extends ViewCommand<ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerView> {
        /**
         * Stored so the queued command can replay the same text later.
         */
        public final String percent;

        SetSongTotalPercentCommand(String percent) {
            super("setSongTotalPercent", OneExecutionStateStrategy.class);
            this.percent = percent;
        }

        @Override
        public void apply(ru.sollenix.vocaberry.view.mainnew.fragments.player.VoicePlayerView mvpView) {
            mvpView.setSongTotalPercent(percent);
        }
    }

}
