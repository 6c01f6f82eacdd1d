/*
 * Draws one horizontal note row of the game staff. Each row has a dotted guide line along its
 * bottom edge, plus one along its top edge for row 1. It also has the note name as text and,
 * optionally, a coloured indicator bar at the left. The canvas height, minus an optional chord
 * band, is split into allCount equal rows, and number picks one of them, counting from 1 at the
 * top. Pixel positions are worked out on the first draw after construction or setIndex and reused
 * after that. getYByFrequency maps a pitch to a y inside the row, and highlight affects only the
 * next onDraw.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.DeviationFactor;

public class GameNoteLine extends VbDrawable {

    /**
     * Dimensions are read from resources in pixels. CHORDS_OFFSET is the height of the chord band
     * reserved above the rows when IS_CHORDS_ENABLED is true.
     */
    private final float INDICATOR_NOTE_TEXT_SPACE;
    private final float LINE_INDICATOR_LEFT_MARGIN;
    private final float LINE_INDICATOR_VERTICAL_MARGIN;
    private final float LINE_INDICATOR_WIDTH;
    private final float CHORDS_OFFSET;
    private final Boolean IS_CHORDS_ENABLED;

    private final LineDrawResources lineDrawResources;
    private final NoteSign noteSign;
    private final Boolean inTonality;
    private final Integer allCount;
    /**
     * 1-based row index; it changes only through setIndex, which also forces the cached positions
     * to be recomputed.
     */
    private Integer number;
    /**
     * Set by highlight and cleared at the end of onDraw, so it lasts exactly one frame.
     */
    private Boolean isHighlighted;
    private boolean needToDrawNote;
    private RectF noteRect;

    /**
     * While true, the next onDraw recomputes the cached positions below from the canvas size. All
     * of them depend on number, which is why setIndex sets this flag again.
     */
    private boolean firstRend = true;
    private float yForText;
    private float xForText;
    private float dotLineBottomIfFirst;
    private float dotLineBottomIfNotFirst;
    private float noteRectTop;
    private float noteRectBottom;

    public GameNoteLine(Context context,
                        NoteSign noteSign,
                        Integer number,
                        Integer allCount,
                        LineDrawResources resources,
                        boolean needToDrawNote,
                        Boolean inTonality) {
        this.noteSign = noteSign;
        this.inTonality = inTonality;
        this.number = number;
        this.allCount = allCount;
        this.lineDrawResources = resources;
        this.needToDrawNote = needToDrawNote;
        this.isHighlighted = false;
        noteRect = new RectF();
        this.INDICATOR_NOTE_TEXT_SPACE = context.getResources().getDimension(R.dimen.indicator_note_text_space);
        this.LINE_INDICATOR_LEFT_MARGIN = context.getResources().getDimension(R.dimen.line_indicator_left_margin);
        this.LINE_INDICATOR_VERTICAL_MARGIN = context.getResources().getDimension(R.dimen.line_indicator_vertical_margin);
        this.LINE_INDICATOR_WIDTH = context.getResources().getDimension(R.dimen.line_indicator_width);
        this.CHORDS_OFFSET = context.getResources().getDimension(R.dimen.chord_rect_top_offset)
                + context.getResources().getDimension(R.dimen.chord_height)
                + context.getResources().getDimension(R.dimen.chord_bottom_offset);
        this.IS_CHORDS_ENABLED = context.getResources().getBoolean(R.bool.isChordsEnabled);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (firstRend) {
            calculateConstants(canvas);
            firstRend = false;
        }

        // Row 1 also gets a dot line on its top edge. For every lower row, top(n) equals bottom(n
        // − 1), so that edge is already the bottom line of the row above.
        if (number == 1) {
            drawDotLine(canvas, dotLineBottomIfFirst);
        }
        drawDotLine(canvas, dotLineBottomIfNotFirst);

        // draw note line text
        if (inTonality != null) {
            if (inTonality) {
                canvas.drawText(noteSign.fullName(), xForText, yForText, lineDrawResources.notePaint().paintByNote(noteSign));
            } else {
                canvas.drawText(noteSign.fullName(), xForText, yForText, lineDrawResources.noteWeakText());
            }
        } else {
            canvas.drawText(noteSign.fullName(), xForText, yForText, isHighlighted ? lineDrawResources.noteTextHighlighted() : lineDrawResources.noteText());
        }
        //draw the left lines
        if (needToDrawNote) {
            // Corner radius is 4 px, and the rect is inset by the vertical margin from the row's
            // top and bottom edges.
            canvas.drawRoundRect(createNoteRect(noteRectTop, LINE_INDICATOR_WIDTH, noteRectBottom), 4, 4, lineDrawResources.notePaint().paintByNote(noteSign));
        }

        //remove highlighting after each process
        if (isHighlighted) {
            isHighlighted = false;
        }
    }

    /**
     * Draws only the note name, at the position cached by an earlier onDraw; before any onDraw,
     * xForText and yForText are still 0. It first sets white on the paint returned by noteText(),
     * the same accessor onDraw uses for non-highlighted names.
     */
    public void onDrawTxtNote(Canvas canvas) {
        int  color= Color.parseColor("#ffffff");
        lineDrawResources.noteText().setColor(color);
        canvas.drawText(noteSign.fullName(), xForText, yForText, isHighlighted ? lineDrawResources.noteTextHighlighted() : lineDrawResources.noteText());
    }

    private void calculateConstants(Canvas canvas) {
        if (needToDrawNote) {
            // With the indicator bar, the text starts after the bar and its left margin; otherwise
            // only the text spacing is kept.
            this.xForText = LINE_INDICATOR_WIDTH + LINE_INDICATOR_LEFT_MARGIN + INDICATOR_NOTE_TEXT_SPACE;
        } else {
            this.xForText = INDICATOR_NOTE_TEXT_SPACE;
        }

        // Subtracting half of (descent + ascent) puts the middle of the glyphs on the row centre.
        // center() leaves out the chord offset, so it is added here.
        this.yForText = getCanvasOffset()
                + center(canvas.getHeight())
                - (lineDrawResources.noteText().descent() + lineDrawResources.noteText().ascent()) / 2;
        this.dotLineBottomIfFirst = top(canvas.getHeight());
        this.dotLineBottomIfNotFirst = bottom(canvas.getHeight());
        this.noteRectTop = top(canvas.getHeight());
        this.noteRectBottom = bottom(canvas.getHeight());
    }

    @Override
    public Integer priority() {
        return 2;
    }

    private RectF createNoteRect(float top, float width, float bottom) {
        this.noteRect.set(0 + LINE_INDICATOR_LEFT_MARGIN, top + LINE_INDICATOR_VERTICAL_MARGIN, width + LINE_INDICATOR_LEFT_MARGIN, bottom - LINE_INDICATOR_VERTICAL_MARGIN);
        return noteRect;
    }

    /**
     * Dots are spaced one row height apart, starting from a dot at one third of the width drawn
     * with the current-tick paint. The left dots cover two thirds of the gap to the left edge. For
     * example, width 900 and spacing 100 give startDotX 299.7, (299.7 − 99.9) / 100 truncated to 1
     * left dot, and (900 − 299.7) / 100 truncated to 6 right dots.
     */
    private void drawDotLine(Canvas canvas, float yDotLine) {
        float startDotX = canvas.getWidth() * 0.333f;
        canvas.drawCircle(startDotX, yDotLine, 2, lineDrawResources.currentTickDotPaint());
        float betweenDot = getBetweenByY(canvas.getHeight());
        int leftDotCount = (int) ((startDotX - startDotX / 3) / betweenDot);
        int rightDotCount = (int) ((canvas.getWidth() - startDotX) / betweenDot);
        for (int i = 1; i <= leftDotCount; i++) {
            canvas.drawCircle(startDotX - i * betweenDot, yDotLine, 2, lineDrawResources.paintNoteLineLeft());
        }
        for (int i = 1; i <= rightDotCount; i++) {
            canvas.drawCircle(startDotX + i * betweenDot, yDotLine, 2, lineDrawResources.paintNoteLineRight());
        }
    }

    /**
     * Truncates the chord band to whole pixels, so every row bound uses the same integer offset.
     */
    private int getCanvasOffset() {
        if (IS_CHORDS_ENABLED) {
            return (int) CHORDS_OFFSET;
        } else {
            return 0;
        }
    }

    public NoteSign noteSign() {
        return noteSign;
    }

    public float bottom(int height) {
        float betweenByY = getBetweenByY(height);
        return getCanvasOffset() + number * betweenByY;
    }

    /**
     * Unlike top and bottom, this leaves out the chord offset. With the numbers in getBetweenByY
     * it gives 250, not 350, and calculateConstants adds the offset back.
     */
    public float center(int height) {
        float betweenByY = getBetweenByY(height);
        return number * betweenByY - betweenByY / 2;
    }

    /**
     * Row height h = (height − offset) / allCount. With height 1000, offset 100, allCount 9 and
     * number 3: h = 100, top = 100 + 300 − 100 = 300, bottom = 400.
     */
    private float getBetweenByY(int height) {
        return (float) (height - getCanvasOffset()) / (float) allCount;
    }

    public float top(int height) {
        float betweenByY = getBetweenByY(height);
        return getCanvasOffset() + number * betweenByY - betweenByY;
    }

    /**
     * Returns the row's centre minus factor × row height. A factor of 0 gives the centre, 0.5 the
     * top edge and −0.5 the bottom edge, so a larger factor moves the point up the screen.
     */
    public Float getYByFrequency(float pitchInHz, int height) {

        double frequencyFactor = DeviationFactor.calculate(pitchInHz, noteSign);
        return Double.valueOf(top(height) + (bottom(height) - top(height)) / 2.0 - frequencyFactor * (bottom(height) - top(height))).floatValue();
    }

    public void highlight() {
        isHighlighted = true;
    }

    /**
     * Moves the line to another row and makes the next onDraw recalculate every cached position.
     */
    public void setIndex(int index) {
        this.number = index;
        this.firstRend = true;
    }
}
