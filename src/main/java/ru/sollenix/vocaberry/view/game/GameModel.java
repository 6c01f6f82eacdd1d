/*
 * Receives game events from an EventBus, turns their values into strings and hands them to four
 * callbacks: exercise result, current time, frame rate and percent. Each handler runs on the main
 * thread. Result and percent are also re-posted through a main-thread Handler, so their callbacks
 * run on a later turn of the main loop instead of inside the event delivery. Every handler rejects
 * a null event and throws if its callback is not set.
 */
package ru.sollenix.vocaberry.view.game;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.view.game.event.CurrentTimeChangedEvent;
import ru.sollenix.vocaberry.view.game.event.EventCallback;
import ru.sollenix.vocaberry.view.game.event.FpsEvent;
import ru.sollenix.vocaberry.view.game.event.VbExerciseResultEvent;
import ru.sollenix.vocaberry.view.game.utils.PercentResultEvent;

public class GameModel {
    /**
     * UTC makes a plain millisecond count format as elapsed minutes and seconds, with no device
     * time-zone offset: 83000 ms gives 01:23. Minutes wrap after an hour, so 3723000 ms gives
     * 02:03.
     */
    private static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("mm:ss");

    static {
        TIME_FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private EventCallback<Pair<String, String>> resultEventCallback;
    private EventCallback<Pair<String, Boolean>> currentTimeEventCallback;
    private EventCallback<String> fpsEventCallback;
    private EventCallback<String> percentCallback;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    GameModel(
            // уведомления
            EventCallback<Pair<String, String>> resultEventCallback,
            EventCallback<Pair<String, Boolean>> currentTimeEventCallback,
            EventCallback<String> fpsEventCallback,
            EventCallback<String> percentCallback
    ) {
        this.resultEventCallback = resultEventCallback;
        this.currentTimeEventCallback = currentTimeEventCallback;
        this.fpsEventCallback = fpsEventCallback;
        this.percentCallback = percentCallback;
    }
    /**
     * Leaves every callback null; the result and time callbacks can be set later through the
     * setters.
     */
    GameModel(){}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VbExerciseResultEvent event) {
        if (event == null) throw new IllegalArgumentException("Event might not be null");
        if (resultEventCallback == null) throw new IllegalStateException("Callback might not be null");

        String tone = String.valueOf(event.tone());
        String tempo = String.valueOf(event.tempo());

        // Tone and tempo are turned into strings before the post, so the callback receives the
        // values of this event.
        mainHandler.post(() -> resultEventCallback.post(Pair.create(tone, tempo)));
    }

    /**
     * Sticky, so a subscriber that registers after a sticky FpsEvent was posted receives the
     * latest one at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FpsEvent event) {
        if (event == null) throw new IllegalArgumentException("Event might not be null");
        if (fpsEventCallback == null) throw new IllegalStateException("Callback might not be null");

        fpsEventCallback.post(String.valueOf(event.value()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CurrentTimeChangedEvent event) {
        if (event == null) throw new IllegalArgumentException("Event might not be null");
        if (currentTimeEventCallback == null) throw new IllegalStateException("Callback might not be null");

        // The event's time is read as milliseconds since the epoch and shown as mm:ss, and the
        // flag saying whether a user touch caused the change is passed on unchanged.
        String currentTime = TIME_FORMATTER.format(new Date(event.getCurrentTime()));
        currentTimeEventCallback.post(Pair.create(currentTime, event.isFromUserTouch()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PercentResultEvent event) {
        if (event == null) throw new IllegalArgumentException("Event might not be null");
        if (percentCallback == null) throw new IllegalStateException("Callback might not be null");

        String percent = String.valueOf(event.getPercent());
        mainHandler.post(() -> percentCallback.post(percent));
    }

    public void setResultEventCallback(EventCallback<Pair<String, String>> resultEventCallback) {
        this.resultEventCallback = resultEventCallback;
    }

    public void setCurrentTimeEventCallback(
            EventCallback<Pair<String, Boolean>> currentTimeEventCallback
    ) {
        this.currentTimeEventCallback = currentTimeEventCallback;
    }
}
