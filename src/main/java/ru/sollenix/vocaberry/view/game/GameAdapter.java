/*
 * Prepares and draws one frame of the singing game for a given playback time.
 * invalidate(currentMs) passes the time to the dynamic content and moves the static content's
 * viewport to the voice sample nearest that time. It then tells the listener of the change, counts
 * the frame in Fps and posts a singing-assistant hint. onDraw paints the static and dynamic
 * drawables in their natural order and times each step in Fps. setOnChangeListener must run before
 * any other call to invalidate, because invalidate always calls the listener.
 */
package ru.sollenix.vocaberry.view.game;

import android.graphics.Canvas;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.sound.VbVoice;
import ru.sollenix.vocaberry.sound.VisibleScreen;
import ru.sollenix.vocaberry.sound.VoiceProgress;
import ru.sollenix.vocaberry.view.game.drawable.GameDynamicContent;
import ru.sollenix.vocaberry.view.game.drawable.GameStaticContent;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

public class GameAdapter {

    private final GameDynamicContent gameDynamicContent;
    private final GameStaticContent gameStaticContent;
    private final VisibleScreen visibleScreen;
    private final Fps fps;
    private final VoiceProgress voiceProgress;

    private OnDataChangeListener onChangeListener;
    private final MutableLiveData<Integer> liveSongAssistant = new MutableLiveData<>();
    /**
     * Empty until setVocalNotes is called, and with no notes the assistant state stays null.
     */
    private List<VbNote> vocalNotes = new ArrayList<>();

    public GameAdapter(
            GameDynamicContent gameDynamicContent,
            GameStaticContent gameStaticContent,
            Fps fps, VoiceProgress voiceProgress,
            VisibleScreen visibleScreen
    ) {
        this.gameDynamicContent = gameDynamicContent;
        this.gameStaticContent = gameStaticContent;
        this.fps = fps;
        this.voiceProgress = voiceProgress;
        this.visibleScreen = visibleScreen;
    }

    /**
     * Times two phases separately: building the ordered queue of drawables, then each single draw.
     * Both times go to Fps, and each single draw is reported with its drawable.
     */
    public void onDraw(Canvas canvas) {
        long startTime = System.currentTimeMillis();
        Queue<VbDrawable> vbDrawables = drawables();
        fps.addToInitDrawables(System.currentTimeMillis() - startTime);

        // Polling empties the queue in priority order, and later draws paint over earlier ones on
        // the same canvas.
        while (!vbDrawables.isEmpty()) {
            long startSingleDraw = System.currentTimeMillis();
            VbDrawable vbDrawable = vbDrawables.poll();
            vbDrawable.onDraw(canvas);
            fps.addToDrawSingle(System.currentTimeMillis() - startSingleDraw, vbDrawable);
        }
    }

    /**
     * A PriorityQueue without a comparator orders by the drawables' own compareTo, so that
     * ordering decides which layer lands on top. The queue is rebuilt every frame, so the dynamic
     * drawables for the current time are always picked up.
     */
    private Queue<VbDrawable> drawables() {
        Queue<VbDrawable> vbDrawables = new PriorityQueue<>();
        vbDrawables.add(gameStaticContent);
        vbDrawables.addAll(gameDynamicContent.drawables());
        return vbDrawables;
    }

    /**
     * Stores the listener first and then prepares the frame for time 0, so the view has content
     * before playback sets any time.
     */
    public void setOnChangeListener(OnDataChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        invalidate(0L);
    }

    public void invalidate(Long currentMs) {
        gameDynamicContent.setData(currentMs);
        gameStaticContent.changeViewPort(voiceClosestToCurrentMs(currentMs));
        // The content and viewport are updated before the listener is told of the change.
        onChangeListener.onChange();
        fps.newFrame();
        // postValue may be called off the main thread, and observers receive the value on the main
        // thread. If several posts arrive before delivery, only the last one is seen.
        liveSongAssistant.postValue(songAssistantState(currentMs));
    }

    void setVocalNotes(List<VbNote> vocalNotes) {
        this.vocalNotes = vocalNotes;
    }

    /**
     * Posted on every frame: 1 while the latest voice is more than two semitones above the note
     * sounding now (sing lower), 2 while it is more than two below it (sing higher), null otherwise.
     */
    public LiveData<Integer> getLiveSongAssistant() {
        return liveSongAssistant;
    }

    /**
     * Compares the latest detected pitch with the first vocal note that covers currentMs. The
     * result is null when the voice has no positive pitch, when the voice is too old, or when no
     * note covers the time.
     */
    private Integer songAssistantState(Long currentMs) {
        VbVoice voice = voiceProgress.lastVoice();
        // Only a voice heard within the last 300 ms counts.
        if (voice == null || voice.pitchInHz() <= 0 || Math.abs(currentMs - voice.ms()) > 300) return null;
        for (VbNote note : vocalNotes) {
            if (note.containMs(currentMs)) {
                // The distance in semitones is 12·log2(voice/note). A 523.25 Hz voice against a
                // 440 Hz note gives about 3.0, which is above 2, so the result is 1. A 466.16 Hz
                // voice gives about 1.0, so the result is null.
                double semitones = 12 * Math.log(voice.pitchInHz() / note.sign().getFrequencyHz()) / Math.log(2);
                if (semitones > 2) return 1;
                if (semitones < -2) return 2;
                return null;
            }
        }
        return null;
    }

    /**
     * Takes the voice samples between the screen's left and right edges for currentMs and returns
     * the one whose ms is nearest currentMs, or null when there are none. changeViewPort receives
     * that sample, which may be null.
     */
    private VbVoice voiceClosestToCurrentMs(Long currentMs) {
        return Stream
                .ofNullable(voiceProgress.voiceIntervalInclusive(
                        visibleScreen.leftMs(currentMs),
                        currentMs,
                        visibleScreen.rightMs(currentMs)
                ))
                .min(
                        (vbVoice1, vbVoice2) -> Long
                                .valueOf(Math.abs(currentMs - vbVoice1.ms()))
                                .compareTo(Math.abs(currentMs - vbVoice2.ms()))
                )
                .orElse(null);
    }

    public Long getVisibleMs() {
        return visibleScreen.getVisibleMs();
    }

    public void setWordOnNoteVisibility(boolean visible) {
        gameDynamicContent.setWordOnNoteVisibility(visible);
    }
}
