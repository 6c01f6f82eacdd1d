/*
 * Draws the lyric word of one note inside that note's line, centred across the note's time span
 * and scrolled with playback. Each draw maps the note's start and end times to x positions
 * relative to the screen's left time, centres the text between them, and places it on a baseline
 * worked out from the line's top and bottom. The line bounds are stored on each draw and compared
 * on the next, so the baseline is recomputed when the line moves. Colours come from resources by
 * note name, and when the textColorSameWithNote flag is set, the shared wordPaint is recoloured to
 * the note's colour before drawing.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.VisibleScreen;

public class WordRectangle {

    private final GameNoteLine gameNoteLine;
    /**
     * Private paint used for the actual text. It is centre-aligned and copies wordPaint's typeface
     * and size at construction, and its colour, alpha and size are reset on every draw.
     */
    private final Paint testPaintColor;
    private final float WORD_RECT_CORNER_RADIUS;
    private final float WORD_RECT_HORIZONTAL_PADDING;
    private final float WORD_RECT_VERTICAL_MARGIN;
    /**
     * Read from resources. When true, the note colour is written into wordPaint on each draw,
     * which changes that paint for every other user of it.
     */
    private final boolean isTextColorSameWithNote;
    private final int colorNoteC;
    private final int colorNoteCSharp;
    private final int colorNoteD;
    private final int colorNoteDSharp;
    private final int colorNoteE;
    private final int colorNoteF;
    private final int colorNoteFSharp;
    private final int colorNoteG;
    private final int colorNoteGSharp;
    private final int colorNoteA;
    private final int colorNoteASharp;
    private final int colorNoteH;
    private final VisibleScreen visibleScreen;
    private final VbNote vbNote;
    private final Paint wordRectPaint;
    private final Paint wordPaint;
    private final Paint leftWordPaint;
    private float width;
    private float height;
    private float yForText;
    private float textWidth;
    private float textHeight;
    private float topWordRect;
    private float bottomWordRect;
    private float scaledDensity;
    private String wordOfNote;
    /**
     * The text baseline is worked out at the first draw, and again once the note line has moved
     * (the viewport shifted or the height changed) since the last draw.
     */
    private boolean firstRend = true;
    /**
     * Whole-pixel line bounds from the last draw, compared at the next draw to detect a moved
     * line.
     */
    private float top;
    private float bottom;


    public WordRectangle(Context context,
                         VisibleScreen visibleScreen,
                         VbNote vbNote,
                         String wordOfNote,
                         GameNoteLine gameNoteLine,
                         float textHeight,
                         float textWidth,
                         Paint wordRectPaint,
                         Paint wordPaint,
                         Paint leftWordPaint) {
        this.visibleScreen = visibleScreen;
        this.vbNote = vbNote;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.wordOfNote = wordOfNote;
        this.gameNoteLine = gameNoteLine;

        testPaintColor = new Paint();
        testPaintColor.setTextAlign(Paint.Align.CENTER);
        testPaintColor.setAntiAlias(true);
        testPaintColor.setTypeface(wordPaint.getTypeface());
        testPaintColor.setTextSize(wordPaint.getTextSize());


        WORD_RECT_CORNER_RADIUS = context.getResources().getDimension(R.dimen.word_rect_corner_radius);
        WORD_RECT_HORIZONTAL_PADDING = context.getResources().getDimension(R.dimen.word_rect_horizontal_padding);
        WORD_RECT_VERTICAL_MARGIN = context.getResources().getDimension(R.dimen.word_rect_vertical_margin);
        isTextColorSameWithNote = context.getResources().getBoolean(R.bool.textColorSameWithNote);

        colorNoteC = ContextCompat.getColor(context, R.color.colorNoteC);
        colorNoteCSharp = ContextCompat.getColor(context, R.color.colorNoteCSharp);
        colorNoteD = ContextCompat.getColor(context, R.color.colorNoteD);
        colorNoteDSharp = ContextCompat.getColor(context, R.color.colorNoteDSharp);
        colorNoteE = ContextCompat.getColor(context, R.color.colorNoteE);
        colorNoteF = ContextCompat.getColor(context, R.color.colorNoteF);
        colorNoteFSharp = ContextCompat.getColor(context, R.color.colorNoteFSharp);
        colorNoteG = ContextCompat.getColor(context, R.color.colorNoteG);
        colorNoteGSharp = ContextCompat.getColor(context, R.color.colorNoteGSharp);
        colorNoteA = ContextCompat.getColor(context, R.color.colorNoteA);
        colorNoteASharp = ContextCompat.getColor(context, R.color.colorNoteASharp);
        colorNoteH = ContextCompat.getColor(context, R.color.colorNoteH);
        this.textHeight = textHeight;
        this.textWidth = textWidth;
        this.wordRectPaint = wordRectPaint;
        this.wordPaint = wordPaint;

        this.leftWordPaint = leftWordPaint;
    }

    public void draw(Canvas canvas, Long velocityVoiceMs, boolean needToDrawInPanel) {
        if (wordOfNote == null) {
            return;
        }

        // top is 0 until the first draw sets it, so firstRend forces the first calculation. After
        // that, a shift of the line's top by a whole pixel triggers a new one.
        if (firstRend || top != (int) gameNoteLine.top(canvas.getHeight())) {
            calculateConstants(canvas);
            firstRend = false;
        }

        final int panelWidth = canvas.getWidth();
        // A 1000 px panel showing 4000 ms gives 0.25 px per ms. A note at 6000 ms lasting 2000 ms,
        // with leftMs at 5000, then spans x 250 to 750.
        final float pixelsInMs = pixelsInMs(panelWidth, visibleScreen.getVisibleMs());
        final long leftMs = visibleScreen.leftMs(velocityVoiceMs);
        final float startX = pixelsInMs * (vbNote.startMs() - leftMs);
        final float endX = pixelsInMs * ((vbNote.startMs() + vbNote.durationMs()) - leftMs);
        final float wordWidth = textWidth + WORD_RECT_HORIZONTAL_PADDING;
        // Words in the left third of the panel are drawn dimmed over a black layer
        if (endX < panelWidth * 0.333f && !needToDrawInPanel) {
            if (isTextColorSameWithNote) {
                wordPaint.setColor(colorByNote(vbNote.sign()));
            }
            testPaintColor.setColor(Color.BLACK);
            testPaintColor.setAlpha(getNoteAlpha(100));
            drawWordOnNote(canvas, startX, endX, wordRectPaint, testPaintColor, wordOfNote);
            testPaintColor.setColor(wordPaint.getColor());
            testPaintColor.setAlpha(getNoteAlpha(40));
            drawWordOnNote(canvas, startX, endX, wordRectPaint, testPaintColor, wordOfNote);
        } else {
            if (isTextColorSameWithNote) {
                wordPaint.setColor(colorByNote(vbNote.sign()));
            }
            testPaintColor.setColor(wordPaint.getColor());
            testPaintColor.setAlpha(getNoteAlpha(100));
            drawWordOnNote(canvas, startX, endX, wordRectPaint, testPaintColor, wordOfNote);


        }
    }

    /**
     * Uses integer arithmetic with truncation: 100 gives 255 and 40 gives 102.
     */
    private int getNoteAlpha(int alphaPercent) {
        return 255 * alphaPercent / 100;
    }

    private void calculateConstants(Canvas canvas) {
        int height = canvas.getHeight();
        float bottom = gameNoteLine.bottom(height);
        float top = gameNoteLine.top(height);
        // This is the middle of the line, for example 130 for top 100 and bottom 160. Because
        // ascent() is negative, an ascent of -20 and a descent of 6 move the baseline down by 7 to
        // 137, centring the glyphs on the middle.
        yForText = findAverageY(bottom, top) + top;
        yForText -= (wordPaint.descent() + wordPaint.ascent()) / 2;
        topWordRect = findAverageY(bottom, top) + top;
        topWordRect -= Math.abs((wordPaint.descent() + wordPaint.ascent()) / 2);
        topWordRect -= WORD_RECT_VERTICAL_MARGIN;
    }


    private float pixelsInMs(int panelWidth, Long visibleMs) {
        return (float) panelWidth / visibleMs;
    }


    private void drawWordOnNote(Canvas canvas, float lineStartX, float lineEndX, Paint paintForRect, Paint testPaintColor, String word) {
        // x is half the note's width, so with a centre-aligned paint, adding it to lineStartX puts
        // the word's centre at the note's middle.
        float x = findXForText(lineStartX, lineEndX);
        // These stored values are what draw() compares against on the next frame.
        bottom = (int) gameNoteLine.bottom(canvas.getHeight());
        top = (int) gameNoteLine.top(canvas.getHeight());
        // The text is half the line height, for example 30 px for a 60 px line, after truncating
        // the height to whole pixels.
        testPaintColor.setTextSize((int) (bottom - top) * 0.5f);
        canvas.drawText(word, lineStartX + x, yForText, testPaintColor);
    }

    private RectF createWordRect(float lineStartX, float lineEndX, float wordWidth) {
        float wordRectLeftTop = lineStartX + wordWidth;
        float wordRectRightBottom = lineEndX - wordWidth;
        return new RectF(wordRectLeftTop, topWordRect, wordRectRightBottom, bottomWordRect);
    }

    /**
     * Note names run from C to H with sharps, and any other name throws IllegalArgumentException.
     */
    public int colorByNote(NoteSign noteSign) {
        switch (noteSign.getNoteName()) {
            case "C":
                return colorNoteC;
            case "C#":
                return colorNoteCSharp;
            case "D":
                return colorNoteD;
            case "D#":
                return colorNoteDSharp;
            case "E":
                return colorNoteE;
            case "F":
                return colorNoteF;
            case "F#":
                return colorNoteFSharp;
            case "G":
                return colorNoteG;
            case "G#":
                return colorNoteGSharp;
            case "A":
                return colorNoteA;
            case "A#":
                return colorNoteASharp;
            case "H":
                return colorNoteH;
        }

        throw new IllegalArgumentException("sign is not valid: " + noteSign.fullName());
    }

    public VbNote vbNote() {
        return vbNote;
    }

    private float findAverageY(float bottom, float top) {
        return (bottom - top) / 2;
    }


    private float findXForText(float lineStartX, float lineEndX) {
        return (lineEndX - lineStartX) / 2;
    }
}
