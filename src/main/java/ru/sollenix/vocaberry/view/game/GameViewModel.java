/*
 * Holds the strings shown on the game screen and drives playback state by posting EventBus events.
 * Its GameModel routes incoming results, time, frame rate and percent into observable fields.
 * Until the first start has happened, while firstStart is true, results and percent are ignored
 * and time is shown only when a user touch caused the change. start, pause and restart set the
 * started flag and post the matching events. start clears firstStart, while restart and clear set
 * it back to true.
 */
package ru.sollenix.vocaberry.view.game;

import android.app.Application;
import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.vocaberry.view.game.event.AnimationEvent;
import ru.sollenix.vocaberry.view.game.event.PauseEvent;
import ru.sollenix.vocaberry.view.game.event.RestartEvent;
import ru.sollenix.vocaberry.view.game.event.StartEvent;
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.ISongPlayerView;

public class GameViewModel extends AndroidViewModel {

    public final ObservableField<String> percent = new ObservableField<>("0");
    public final ObservableField<String> tone = new ObservableField<>("0");
    public final ObservableField<String> tempo = new ObservableField<>("0");
    public final ObservableField<String> currentTime = new ObservableField<>("00:00");
    public final ObservableField<String> fps = new ObservableField<>("00");

    private final ObservableField<Boolean> started = new ObservableField<>(false);
    private final MutableLiveData<String> livePercent = new MutableLiveData<>();

    private boolean firstStart = true;

    /**
     * The callbacks read firstStart each time an event arrives, not at the time they were created.
     */
    private GameModel gameModel = new GameModel(
            pair -> {
                if (!firstStart) {
                    if (pair != null) {
                        tone.set(pair.first);
                        tempo.set(pair.second);
                    }
                }
            },
            pair -> {
                if (!firstStart || pair.second) {
                    currentTime.set(pair.first);
                }
            },
            this.fps::set,
            percent -> {
                if (!firstStart) {
                    if (percent != null) {
                        this.percent.set(percent);
                        // setValue needs the main thread, and GameModel posts percent updates
                        // through a main-thread Handler.
                        livePercent.setValue(percent + "%");
                    }
                }
            });


    public GameViewModel(Application application) {
        super(application);
    }

    public void setGameModel(GameModel gameModel) {
        this.gameModel = gameModel;
    }

    /**
     * The TO_END animation is posted only on the first start. StartEvent carries whether this
     * start was the first one, and firstStart is cleared only after both posts. Both events are
     * sticky, so subscribers that register later still receive the latest ones.
     */
    public void start() {
        started.set(true);
        if (firstStart) {
            EventBus.getDefault().postSticky(new AnimationEvent(AnimationEvent.Direction.TO_END));
        }
        EventBus.getDefault().postSticky(new StartEvent(firstStart));
        firstStart = false;
    }

    public void pause() {
        started.set(false);
        // PauseEvent is not sticky, so only the subscribers registered at that moment receive it.
        EventBus.getDefault().post(new PauseEvent());
    }

    /**
     * Starts as start() does and lets the song view play, telling it whether this is the first start.
     */
    public void start(Context context, ISongPlayerView songPlayerView) {
        // firstStart is read before start() clears it, so the view is told the value this start
        // began with.
        boolean isFirstStart = firstStart;
        start();
        songPlayerView.onStartSong(isFirstStart);
    }

    public void pause(ISongPlayerView songPlayerView) {
        pause();
        songPlayerView.onPauseSong();
    }

    /**
     * The live percent as shown, e.g. "85%".
     */
    public LiveData<String> getLivePercent() {
        return livePercent;
    }

    public boolean started() {
        return started.get();
    }

    /**
     * Returns to a first-start state, so result and percent updates are ignored again until the
     * next start.
     */
    public void restart() {
        started.set(false);
        firstStart = true;
        EventBus.getDefault().postSticky(new AnimationEvent(AnimationEvent.Direction.TO_START));
        EventBus.getDefault().post(new RestartEvent());
    }

    public boolean isFirstStart() {
        return firstStart;
    }

    public void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clear();
    }

    /**
     * Resets tone, tempo, time and both flags, but leaves percent and fps unchanged.
     */
    void clear() {
        this.tone.set("0");
        this.tempo.set("0");
        this.currentTime.set("00:00");
        this.started.set(false);
        this.firstStart = true;
    }

    public GameModel gameModel() {
        return gameModel;
    }
}
