/*
 * Builds and owns the moving layers of one exercise screen (voice curve, breath indicators,
 * chords, word rectangles, notes, lines between bound notes and a NoteSurface), all sharing one
 * VisibleScreen. setData pushes a single playback position in ms to every layer, and drawables()
 * hands the full set to the caller. createStaticBitmapForPositionMs renders the four surface
 * layers at any position into a bitmap, then moves them back to the live position. That restore
 * depends on the stored currentMs, which is set only by the constructor and setData.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.sound.TickInMs;
import ru.sollenix.vocaberry.sound.VbBreathIndicator;
import ru.sollenix.vocaberry.sound.VbChord;
import ru.sollenix.vocaberry.sound.VisibleScreen;
import ru.sollenix.vocaberry.sound.VoiceProgress;
import ru.sollenix.vocaberry.utils.BitmapUtil;

public class GameDynamicContent {

    private final GameVoiceCurve gameVoiceCurve;
    private final GameBreathIndicators gameBreathIndicators;
    private final GameChords gameChords;
    private final WordRectangles wordRectangles;
    private final GameNotes gameNotes;
    private final LinesForBoundNotes linesForBoundNotes;
    private final Context context;
    private NoteSurface noteSurface;
    private Boolean isWordOnNoteVisible;
    /**
     * Last position given to the constructor or setData; createStaticBitmapForPositionMs uses it
     * to put the surface layers back after a snapshot.
     */
    private Long currentMs;

    public GameDynamicContent(Context context,
                              GameStaticContent gameStaticContent,
                              VisibleScreen visibleScreen,
                              List<VbNote> vbNotes,
                              List<VbChord> vbChords,
                              List<VbBreathIndicator> vbBreathIndicators,
                              VoiceProgress voiceProgress,
                              TickInMs tickInMs,
                              String[] words,
                              Tonality tonality,
                              Long currentMs) {
        this.context = context;
        this.gameVoiceCurve = new GameVoiceCurve(context,
                gameStaticContent.noteLines(),
                visibleScreen,
                voiceProgress,
                tickInMs);
        this.gameBreathIndicators = new GameBreathIndicators(context,
                gameStaticContent,
                visibleScreen,
                vbBreathIndicators);
        this.gameChords = new GameChords(context,
                visibleScreen,
                toGameChords(vbChords));
        this.wordRectangles = new WordRectangles(context,
                visibleScreen,
                words,
                vbNotes,
                gameStaticContent);
        // toGameNotes runs twice, so GameNotes and LinesForBoundNotes receive separate GameNote
        // objects that wrap the same VbNote instances; per-object GameNote state, such as its
        // cached vertical band, is not shared between the two.
        this.gameNotes = new GameNotes(context,
                gameStaticContent,
                visibleScreen,
                toGameNotes(vbNotes));
        this.linesForBoundNotes = new LinesForBoundNotes(context,
                gameStaticContent.noteLines(),
                toGameNotes(vbNotes),
                visibleScreen,
                words);
        this.isWordOnNoteVisible = true;
        this.currentMs = currentMs;
        // Created last, so when NoteSurface receives this, every other field except noteSurface is
        // already assigned.
        this.noteSurface = new NoteSurface(this, visibleScreen, currentMs);
    }

    /**
     * Delegates to the full constructor with a null Tonality.
     */
    public GameDynamicContent(Context context,
                              GameStaticContent gameStaticContent,
                              VisibleScreen visibleScreen,
                              List<VbNote> vbNotes,
                              List<VbChord> vbChords,
                              List<VbBreathIndicator> vbBreathIndicators,
                              VoiceProgress voiceProgress,
                              TickInMs tickInMs,
                              String[] words,
                              Long currentMs) {
        this(context,
                gameStaticContent,
                visibleScreen,
                vbNotes,
                vbChords,
                vbBreathIndicators,
                voiceProgress,
                tickInMs,
                words,
                null,
                currentMs);
    }

    /**
     * A null list gives an empty result because Stream.ofNullable yields an empty stream; each
     * call creates new GameNote objects.
     */
    private List<GameNote> toGameNotes(List<VbNote> notes) {
        return Stream.ofNullable(notes)
                .map(gp -> new GameNote(context, gp))
                .toList();
    }

    private List<GameChord> toGameChords(List<VbChord> chords) {
        return Stream.ofNullable(chords)
                .map(gp -> new GameChord(context, gp))
                .toList();
    }

    /**
     * Pushes one position to every layer, noteSurface included, so all layers show the same
     * moment.
     */
    public void setData(Long currentMs) {
        this.currentMs = currentMs;
        this.noteSurface.setData(currentMs);
        this.gameVoiceCurve.setData(currentMs);
        this.gameNotes.setData(currentMs);
        this.gameChords.setData(currentMs);
        this.wordRectangles.setData(currentMs);
        this.linesForBoundNotes.setData(currentMs);
        this.gameBreathIndicators.setData(currentMs);
    }

    /**
     * A fresh list on each call holding the four layers drawn into the static bitmap; the voice
     * curve, breath indicators and NoteSurface are left out.
     */
    private List<VbDynamicDrawable> surfaceDrawables() {
        return new ArrayList<>(Arrays.asList(
                linesForBoundNotes,
                gameNotes,
                gameChords,
                wordRectangles
        ));
    }
    /**
     * A fresh mutable list on each call, so callers can reorder or drop entries without touching
     * the layers held here.
     */
    public List<VbDrawable> drawables() {
        return new ArrayList<>(Arrays.asList(
                linesForBoundNotes,
                noteSurface,
                gameVoiceCurve,
                gameNotes,
                gameChords,
                gameBreathIndicators,
                wordRectangles
        ));
    }

    public void setWordOnNoteVisibility(boolean isVisible) {
        this.isWordOnNoteVisible = isVisible;
    }

    /**
     * The parameter shadows the field, hence this.currentMs in the restore loop; for example, with
     * the live position at 5000 ms and a request for 12000, each surface layer is set to 12000,
     * draws its static form, then is set back to 5000.
     */
    public Bitmap createStaticBitmapForPositionMs(long currentMs, int width, int height) {
        Bitmap bitmap = BitmapUtil.createBitmap(width, height);
        Canvas canvas = new Canvas(bitmap);
        // A PriorityQueue with no comparator uses VbDynamicDrawable's natural ordering, so that
        // ordering, not list order, decides which surface layer draws first.
        Queue<VbDynamicDrawable> prioriForSrufaceStatic = new PriorityQueue<>();
        prioriForSrufaceStatic.addAll(surfaceDrawables());
        while (!prioriForSrufaceStatic.isEmpty()) {
            VbDynamicDrawable poll = prioriForSrufaceStatic.poll();
            poll.setData(currentMs);
            poll.onStaticDraw(canvas);
        }
        // The restore runs only after every layer has drawn, so each draw sees the snapshot
        // position.
        for (VbDynamicDrawable drawable : surfaceDrawables()) {
            drawable.setData(this.currentMs);
        }
        return bitmap;
    }
}
