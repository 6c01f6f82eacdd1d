/*
 * Draws the detected voice pitch over the note rows. A ring at one third of the width marks the
 * latest sample, and a polyline joins the samples inside the visible time window whose pitch lies
 * in the viewport's frequency range. Samples at or before currentMs are stroked with voicePaint
 * and later ones with futureVoicePaint. Each set is split by SplittedVoice, so separate parts are
 * not joined. x comes from a sample's time relative to the window's left edge, and y from
 * GameNoteLines.getYByFrequency, cached on the sample until the viewport's low note changes.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;

import java.util.List;

import ru.sollenix.vocaberry.domain.C;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.TickInMs;
import ru.sollenix.vocaberry.sound.VbVoice;
import ru.sollenix.vocaberry.sound.VisibleScreen;
import ru.sollenix.vocaberry.sound.VoiceProgress;

public class GameVoiceCurve extends VbDynamicDrawable {

    private final GameNoteLines gameNoteLines;
    private final VoiceProgress voiceProgress;
    private final TickInMs tickInMs;
    private final VisibleScreen visibleScreen;
    private Path path;
    private final Paint voicePaint;
    private  final  Paint futureVoicePaint;
    private final Paint lastCurrentVoicePaintOutside;
    private final Paint lastCurrentVoicePaintInside;
    private VbVoice lastVoice;
    /**
     * Low note of the viewport seen on the previous draw. It is null before the first draw, so
     * that draw never clears any cached y.
     */
    private NoteSign viewportLowNote;

    public GameVoiceCurve(Context context,
                          GameNoteLines gameNoteLines,
                          VisibleScreen visibleScreen,
                          VoiceProgress voiceProgress,
                          TickInMs tickInMs) {
        this.gameNoteLines = gameNoteLines;
        this.voiceProgress = voiceProgress;
        this.tickInMs = tickInMs;
        this.path = new Path();
        this.visibleScreen = visibleScreen;
        this.voicePaint = new Paint();
        this.voicePaint.setColor(ContextCompat.getColor(context, R.color.colorCurrentTick));
        this.voicePaint.setStrokeWidth(6.5f);
        this.voicePaint.setStyle(Paint.Style.STROKE);
        this.voicePaint.setStrokeCap(Paint.Cap.ROUND);
        this.voicePaint.setStrokeJoin(Paint.Join.ROUND);


        this.futureVoicePaint= new Paint();
        this.futureVoicePaint.setColor(ContextCompat.getColor(context, R.color.colorTentTransparent));
        this.futureVoicePaint.setStrokeWidth(6.5f);
        this.futureVoicePaint.setStyle(Paint.Style.STROKE);
        this.futureVoicePaint.setStrokeCap(Paint.Cap.ROUND);
        this.futureVoicePaint.setStrokeJoin(Paint.Join.ROUND);

        this.lastCurrentVoicePaintInside = new Paint();
        this.lastCurrentVoicePaintInside.setColor(ContextCompat.getColor(context, R.color.colorCurrentTick));
        this.lastCurrentVoicePaintInside.setStyle(Paint.Style.FILL_AND_STROKE);
        this.lastCurrentVoicePaintInside.setAntiAlias(true);

        this.lastCurrentVoicePaintOutside = new Paint();
        this.lastCurrentVoicePaintOutside.setColor(ContextCompat.getColor(context, R.color.colorBackground));
        this.lastCurrentVoicePaintOutside.setStyle(Paint.Style.FILL_AND_STROKE);
        this.lastCurrentVoicePaintOutside.setAntiAlias(true);
        this.currentMs = 0L;

    }

    @Override
    public void onDraw(Canvas canvas) {
        // A y cached on a voice belongs to the viewport it was worked out in, so a shifted viewport
        // drops it from every voice that can still be drawn.
        NoteSign lowNote = gameNoteLines.viewportFrequencyRangeHz().low();
        if (viewportLowNote != null && viewportLowNote != lowNote) {
            // The interval from Long.MIN_VALUE to Long.MAX_VALUE asks voiceProgress for the widest
            // range it can serve. The last voice is cleared separately as well.
            Stream.ofNullable(voiceProgress.voiceIntervalInclusive(Long.MIN_VALUE, Long.MIN_VALUE, Long.MAX_VALUE))
                    .forEach(voice -> voice.setCacheY(null));
            if (voiceProgress.lastVoice() != null) voiceProgress.lastVoice().setCacheY(null);
        }
        viewportLowNote = lowNote;
        // The ring is drawn first, so the path strokes are painted over it.
        drawCurrentCircle(canvas);
        drawVocalPath(canvas);
    }

    @Override
    public Integer priority() {
        return 4;
    }

    /**
     * Draws two concentric circles: radius 13 in the background colour, then radius 9 in the tick
     * colour, leaving a 4 px background rim. Nothing is drawn while there is no last voice or its
     * y is null.
     */
    private void drawCurrentCircle(Canvas canvas) {
        this.lastVoice = voiceProgress.lastVoice();
        if (lastVoice == null) {
            return;
        }

        Float y = calcY(lastVoice, gameNoteLines, canvas.getHeight());
        if (y != null) {
            canvas.drawCircle(canvas.getWidth() * 0.333f, y, 13, lastCurrentVoicePaintOutside); // для текущей ноты
            canvas.drawCircle(canvas.getWidth() * 0.333f, y, 9, lastCurrentVoicePaintInside); // для текущей ноты
        }
    }

    private void drawVocalPath(Canvas canvas) {
        // Takes the samples between the window's left and right edges for currentMs and drops
        // those whose pitch falls outside the viewport's range, before splitting into past and
        // future.
        List<VbVoice> vbVoices = Stream.ofNullable(this.voiceProgress.voiceIntervalInclusive(visibleScreen.leftMs(currentMs), currentMs, visibleScreen.rightMs(currentMs)))
                .filter(e->gameNoteLines.viewportFrequencyRangeHz().freqInHzInRange(e.pitchInHz())).toList();
        drawVocalPath(canvas, leftInclusive(vbVoices, this.currentMs), this.voicePaint);
        drawVocalPath(canvas, rightExclusive(vbVoices, this.currentMs), this.futureVoicePaint);

    }

    private List<VbVoice>  rightExclusive(List<VbVoice> vbVoices, Long currentMs) {
            return Stream.ofNullable(vbVoices).filter(it-> it.ms()>currentMs).toList();
    }

    private List<VbVoice> leftInclusive(List<VbVoice> vbVoices, Long currentMs) {
        return Stream.ofNullable(vbVoices).filter(it-> it.ms()<=currentMs).toList();
    }

    /**
     * Empty input draws nothing. Otherwise SplittedVoice splits the list using the silence
     * splitter value, and each resulting part is drawn as its own path, so no line joins two
     * parts.
     */
    private void drawVocalPath(Canvas canvas, List<VbVoice> vbVoices, Paint paint) {
        if (vbVoices == null || vbVoices.isEmpty()) {
            return;
        }
        SplittedVoice splittedVoice = new SplittedVoice(vbVoices, silenceSplitterInTicks());
        List<List<VbVoice>> voiceParts = splittedVoice.split();

        for (List<VbVoice> part : voiceParts) {
            drawVoicePart(canvas, part, paint);
        }
    }


    private Long silenceSplitterInTicks() {
    return C.GAME.VOICE_SILENCE_SPLITTER_MS.longValue();
  }

    private void drawVoicePart(Canvas canvas, List<VbVoice> vbVoiceList, Paint paint) {

        List<Pair<Float, Float>> xyList = Stream.ofNullable(vbVoiceList)
                .map(item -> new Pair<>(calcX(item, canvas.getWidth()), calcY(item, gameNoteLines, canvas.getHeight())))
                .toList();

        // The single Path is reused: reset clears the previous part, moveTo starts at the first
        // point and lineTo joins the rest in list order.
        this.path.reset();
        for (int i = 0; i < xyList.size(); i++) {
            Pair<Float, Float> xy = xyList.get(i);
            if (i == 0) {
                this.path.moveTo(xy.first, xy.second);
            } else {
                this.path.lineTo(xy.first, xy.second);
            }
        }

        canvas.drawPath(path, paint);
    }

    private Float calcY(VbVoice vbVoice, GameNoteLines gameNoteLines, int height) {
        // y is computed once per voice and stored on it. A later change of height doesn't update a
        // cached value; a viewport shift clears it in onDraw.
        if (vbVoice.cacheY() == null) {
            vbVoice.setCacheY(gameNoteLines.getYByFrequency(vbVoice.pitchInHz(), height));
        }
        return vbVoice.cacheY();
    }

    /**
     * x = (sample ms − window left ms) × width / visible ms. With width 900, 3000 visible ms and a
     * left edge of 1000 ms, a sample at 1500 ms lands at 500 × 0.3 = 150 px.
     */
    private Float calcX(VbVoice vbVoice, int width) {
        float pixelsInTick = pixelsInTick(width, visibleScreen.getVisibleMs());
        Long leftMs = visibleScreen.leftMs(currentMs);
        return (float) ((vbVoice.ms() - leftMs) * pixelsInTick);
    }

    private float pixelsInTick(int width, Long visibleTicks) {
        return (float) width / visibleTicks;
    }

    /**
     * The curve draws nothing in the static pass; all of its drawing happens in onDraw.
     */
    @Override
    public void onStaticDraw(Canvas canvas) {

    }
}
