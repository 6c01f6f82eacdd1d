/*
 * Renders one sung note as a rounded bar on a canvas that scrolls with playback. The horizontal
 * span comes from the note's start and duration relative to the time at the canvas's left edge,
 * scaled by canvas width over visible milliseconds. The vertical band comes from a GameNoteLine
 * and is cached on the first draw or staticDraw call. draw changes the bar's look by where it
 * stands against the play line at 0.333 of the canvas width, while staticDraw paints a plain
 * filled and outlined bar. createRoundedRect supplies paths whose corners are rounded one by one,
 * so a bar split at the play line keeps round outer ends and square inner ones.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.VisibleScreen;

public class GameNote {

    private final VbNote vbNote;
    private Paint leftPaint;
    private Paint notePartLeft;
    private Paint clearPaint;
    private float scaledDensity;
    private Paint notePartRight;
    private Paint noteBorderPartLeft;
    private Paint noteBorderPartRight;
    /**
     * Both radii are 6 times scaledDensity; OUTER shapes the bar itself and INNER the outline
     * drawn when words are hidden.
     */
    private final float INNER_NOTE_CORNER_RADIUS;
    private final float OUTER_NOTE_CORNER_RADIUS;
    /**
     * Pixel insets read from dimension resources; the invisible ones shrink the hidden-word
     * outline, the plain ones shrink the bar in createNoteRect.
     */
    private final float INVISIBLE_NOTE_STROKE_HORIZONTAL_MARGIN;
    private final float INVISIBLE_NOTE_STROKE_VERTICAL_MARGIN;
    private final float NOTE_STROKE_HORIZONTAL_MARGIN;
    private final float NOTE_STROKE_VERTICAL_MARGIN;

    Paint noteBorderPaintStatic;

    /**
     * Vertical band of the bar; both stay 0 until calculateConstants runs.
     */
    private float top;
    private float bottom;

    /**
     * Reused objects: each builder overwrites and returns its own instance, so a result is valid
     * only until the next call of that builder.
     */
    private RectF noteRect;
    private RectF noteRectBorder;
    private RectF invisibleNoteRect;
    private RectF invisiblebleNoteRectRight;

    /**
     * BORDER_WIDTH is the stroke of the left-part outlines and the static border;
     * BORDER_WIDTH_NOTE_LEFT is also the inset of the inner right part in draw.
     */
    private final float BORDER_WIDTH = 3f;
    private final float BORDER_WIDTH_NOTE_LEFT = 5.01f;

    /**
     * Cleared after the first draw or staticDraw, so top and bottom are read once; a later change
     * of canvas height or note line does not move the bar.
     */
    private boolean firstRend = true;

    /**
     * Takes (left, top, right, bottom), unlike the RectF builders below, which take (left, right,
     * bottom, top). The path starts on the right edge and runs counter-clockwise through the
     * top-right, top-left, bottom-left and bottom-right corners. A rounded corner is a quadratic
     * curve with the corner point as its control point, and a square one is two straight segments
     * through that point. Example: width 100, height 40 and both radii 30 give a Y radius cut to
     * 20, straight top and bottom edges of 40, and straight sides of 0.
     */
    public static Path createRoundedRect(float leftInPixels, float topInPixels, float rightInPixels, float bottomInPixels, float radiusInPixelsX, float radiusInPixelsY, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        Path path = new Path();
        if (radiusInPixelsX < 0) radiusInPixelsX = 0;
        if (radiusInPixelsY < 0) radiusInPixelsY = 0;
        float width = rightInPixels - leftInPixels;
        float height = bottomInPixels - topInPixels;
        if (radiusInPixelsX > width / 2) radiusInPixelsX = width / 2;
        if (radiusInPixelsY > height / 2) radiusInPixelsY = height / 2;
        float widthMinusCorners = (width - (2 * radiusInPixelsX));
        float heightMinusCorners = (height - (2 * radiusInPixelsY));

        path.moveTo(rightInPixels, topInPixels + radiusInPixelsY);
        if (topRight)
            path.rQuadTo(0, -radiusInPixelsY, -radiusInPixelsX, -radiusInPixelsY);//top-right corner
        else {
            path.rLineTo(0, -radiusInPixelsY);
            path.rLineTo(-radiusInPixelsX, 0);
        }
        path.rLineTo(-widthMinusCorners, 0);
        if (topLeft)
            path.rQuadTo(-radiusInPixelsX, 0, -radiusInPixelsX, radiusInPixelsY); //top-left corner
        else {
            path.rLineTo(-radiusInPixelsX, 0);
            path.rLineTo(0, radiusInPixelsY);
        }
        path.rLineTo(0, heightMinusCorners);

        if (bottomLeft)
            path.rQuadTo(0, radiusInPixelsY, radiusInPixelsX, radiusInPixelsY);//bottom-left corner
        else {
            path.rLineTo(0, radiusInPixelsY);
            path.rLineTo(radiusInPixelsX, 0);
        }

        path.rLineTo(widthMinusCorners, 0);
        if (bottomRight)
            path.rQuadTo(radiusInPixelsX, 0, radiusInPixelsX, -radiusInPixelsY); //bottom-right corner
        else {
            path.rLineTo(radiusInPixelsX, 0);
            path.rLineTo(0, -radiusInPixelsY);
        }

        path.rLineTo(0, -heightMinusCorners);

        path.close();//Given close, last lineto can be removed.

        return path;
    }

    /**
     * scaledDensity is assigned before the radius lines call getPx, which reads it; if it were
     * assigned after them, both radii would be 0.
     */
    public GameNote(Context context, VbNote vbNote) {
        this.vbNote = vbNote;
        leftPaint = new Paint();
        notePartLeft = new Paint();
        clearPaint = new Paint();
        // Android's scaledDensity includes the user's font scale, so the corner radii follow the
        // system font size as well as screen density.
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        notePartRight = new Paint();
        noteBorderPartLeft = new Paint();
        noteBorderPartRight = new Paint();
        INNER_NOTE_CORNER_RADIUS = getPx(context, 6);
        OUTER_NOTE_CORNER_RADIUS = getPx(context, 6);
        INVISIBLE_NOTE_STROKE_HORIZONTAL_MARGIN = context.getResources().getDimension(R.dimen.invisible_note_stroke_horizontal_margin);
        INVISIBLE_NOTE_STROKE_VERTICAL_MARGIN = context.getResources().getDimension(R.dimen.invisible_note_stroke_vertical_margin);
        NOTE_STROKE_HORIZONTAL_MARGIN = context.getResources().getDimension(R.dimen.note_stroke_horizontal_margin);
        NOTE_STROKE_VERTICAL_MARGIN = context.getResources().getDimension(R.dimen.note_stroke_vertical_margin);

        noteBorderPaintStatic = new Paint();
        noteRect = new RectF();
        noteRectBorder = new RectF();
        invisibleNoteRect = new RectF();
        invisiblebleNoteRectRight = new RectF();

        leftPaint.setAntiAlias(true);
        notePartLeft.setAntiAlias(true);
        notePartRight.setAntiAlias(true);
        noteBorderPartLeft.setAntiAlias(true);
        noteBorderPartRight.setAntiAlias(true);
        clearPaint.setAntiAlias(true);

        notePartLeft.setStrokeWidth(BORDER_WIDTH);
        noteBorderPartLeft.setStrokeWidth(BORDER_WIDTH);
        noteBorderPartRight.setStrokeWidth(BORDER_WIDTH_NOTE_LEFT);


    }

    public NoteSign sign() {
        return vbNote.sign();
    }

    /**
     * Ignores context; 6 dip at a scaledDensity of 2.625 gives 15.75 px.
     */
    public float getPx(Context context, float dip) {
        return dip * scaledDensity;
    }

    public void draw(Canvas canvas,
                     GameNoteLine gameNoteLine,
                     Long currentMs,
                     VisibleScreen visibleScreen,
                     Paint paint,
                     Paint playedPaint,
                     Paint invisibleNotePaint,
                     Paint notePlayedPaint,
                     boolean isPlayLineInsideNote,
                     boolean isWordOnNoteVisible) {
        if (firstRend) {
            calculateConstants(canvas.getHeight(), gameNoteLine);
            firstRend = false;
        }

        float left;
        float right;
        // Example: a canvas width of 1080 and 6000 visible ms give 0.18 px per ms; with leftMs at
        // 5000, a note starting at 6000 and lasting 1000 ms spans 180 to 360 px and so crosses the
        // play line at 359.64 px.
        float pixelsInMs = pixelsInMs(canvas.getWidth(),
                visibleScreen.getVisibleMs());
        // leftMs maps to x = 0, so a note starting before it gets a negative left.
        long leftMs = visibleScreen.leftMs(currentMs);

        left = (float) (vbNote.startMs() - leftMs) * pixelsInMs;
        right = (float) (vbNote.startMs() + vbNote.durationMs() - leftMs) * pixelsInMs;

        // The play line sits at a third of the canvas width
        if (left < (canvas.getWidth() * 0.333f) && right > (canvas.getWidth() * 0.333f)) {
        }  else {
            // Only bars that do not cross the play line get here: they are blanked in opaque
            // black, then given a 20% fill and a 20% outline in the caller's colour.
            clearPaint.setColor(Color.BLACK);
            clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRoundRect(createNoteRectTest(left,
                            right,
                            bottom,
                            top),
                    OUTER_NOTE_CORNER_RADIUS,
                    OUTER_NOTE_CORNER_RADIUS,
                    clearPaint);
            leftPaint.setColor(paint.getColor());
            leftPaint.setStyle(Paint.Style.FILL);
                // 20% is 51 of 255; setAlpha must follow setColor, because setColor also replaces
                // the alpha with the given colour's own.
                leftPaint.setAlpha(getNoteAlpha(20));
                notePartLeft.setStyle(Paint.Style.STROKE);
                notePartLeft.setColor(paint.getColor());
                notePartLeft.setAlpha(getNoteAlpha(20));
            canvas.drawRoundRect(createNoteRectTest(left,
                            right,
                            bottom,
                            top),
                    OUTER_NOTE_CORNER_RADIUS,
                    OUTER_NOTE_CORNER_RADIUS,
                    leftPaint);
            canvas.drawRoundRect(createNoteRectTest(left,
                            right,
                            bottom,
                            top),
                    OUTER_NOTE_CORNER_RADIUS,
                    OUTER_NOTE_CORNER_RADIUS,
                    notePartLeft
            );
        }

        // Only bars starting before the play line reach this block; bars wholly to its right were
        // drawn by the step above alone.
        if (left < (canvas.getWidth() * 0.333f)) {
            if (isWordOnNoteVisible) {
                // This changes the caller's Paint, and the change outlasts the call; the getColor
                // values below therefore carry alpha 0, which each later setAlpha overrides.
                paint.setAlpha(0);
                if (right > (canvas.getWidth() * 0.333f)) {
                    gameNoteLine.onDrawTxtNote(canvas);

                    clearPaint.setColor(Color.BLACK);
                    clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                    canvas.drawRoundRect(createNoteRectTest(left,
                                    right,
                                    bottom,
                                    top),
                            OUTER_NOTE_CORNER_RADIUS,
                            OUTER_NOTE_CORNER_RADIUS,
                            clearPaint);
                    notePartLeft.setStyle(Paint.Style.FILL);
                    notePartLeft.setColor(paint.getColor());
                    notePartLeft.setAlpha(getNoteAlpha(20));
                    notePartRight.setStyle(Paint.Style.FILL_AND_STROKE);
                    notePartRight.setColor(paint.getColor());
                    notePartRight.setAlpha(getNoteAlpha(40));
                    noteBorderPartLeft.setStyle(Paint.Style.STROKE);
                    noteBorderPartLeft.setColor(paint.getColor());
                    noteBorderPartLeft.setAlpha(getNoteAlpha(20));
                    noteBorderPartRight.setStyle(Paint.Style.FILL);
                    noteBorderPartRight.setColor(paint.getColor());
                    noteBorderPartRight.setAlpha(getNoteAlpha(100));
                    // Right part, from the play line to the bar's end, filled at full opacity with
                    // only its right corners rounded.
                    canvas.drawPath(createRoundedRect(canvas.getWidth() * 0.333f,
                                    top,
                                    right,
                                    bottom,
                                    OUTER_NOTE_CORNER_RADIUS,
                                    OUTER_NOTE_CORNER_RADIUS,
                                    false,
                                    true,
                                    true,
                                    false),
                            noteBorderPartRight
                    );
                    clearPaint.setColor(Color.BLACK);
                    clearPaint.setStyle(Paint.Style.FILL);
                    // Left part, from the bar's start to the play line, rounded only on the left;
                    // the opaque black base keeps earlier drawing from showing through the 20%
                    // fill and outline that follow.
                    canvas.drawPath(createRoundedRect(left,
                                    top,
                                    canvas.getWidth() * 0.333f,
                                    bottom,
                                    OUTER_NOTE_CORNER_RADIUS,
                                    OUTER_NOTE_CORNER_RADIUS,
                                    true,
                                    false,
                                    false,
                                    true),
                            clearPaint);
                    clearPaint.setColor(paint.getColor());
                    clearPaint.setAlpha(getNoteAlpha(20));

                    canvas.drawPath(createRoundedRect(left, top, canvas.getWidth() * 0.333f, bottom, OUTER_NOTE_CORNER_RADIUS, OUTER_NOTE_CORNER_RADIUS, true, false, false, true), clearPaint);
                    canvas.drawPath(createRoundedRect(left, top, canvas.getWidth() * 0.333f, bottom, OUTER_NOTE_CORNER_RADIUS, OUTER_NOTE_CORNER_RADIUS, true, false, false, true), noteBorderPartLeft);

                    clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    clearPaint.setColor(Color.BLACK);
                    // Inner right part, inset by BORDER_WIDTH_NOTE_LEFT on the top, right and
                    // bottom but not on the play-line side; blanking it and refilling at 40%
                    // (alpha 102) leaves a rim about 5 px wide of the opaque shape drawn above.
                    canvas.drawPath(createRoundedRect(canvas.getWidth() * 0.333f,
                                    top + BORDER_WIDTH_NOTE_LEFT,
                                    right - BORDER_WIDTH_NOTE_LEFT,
                                    bottom - BORDER_WIDTH_NOTE_LEFT,
                                    OUTER_NOTE_CORNER_RADIUS,
                                    OUTER_NOTE_CORNER_RADIUS,
                                    false,
                                    true,
                                    true,
                                    false),
                            clearPaint);
                    clearPaint.setColor(paint.getColor());
                    clearPaint.setAlpha(getNoteAlpha(40));

                    canvas.drawPath(createRoundedRect(canvas.getWidth() * 0.333f,
                                    top + BORDER_WIDTH_NOTE_LEFT,
                                    right - BORDER_WIDTH_NOTE_LEFT,
                                    bottom - BORDER_WIDTH_NOTE_LEFT,
                                    OUTER_NOTE_CORNER_RADIUS,
                                    OUTER_NOTE_CORNER_RADIUS,
                                    false,
                                    true,
                                    true,
                                    false),
                            clearPaint);

                }
            } else {
                // With words hidden, a bar that crosses the play line gets its right part drawn in
                // the caller's paint, inset by the stroke margins.
                if (right > (canvas.getWidth() * 0.333f)) {

                    canvas.drawRoundRect(createNoteRect(canvas.getWidth() * 0.333f,
                                    right,
                                    bottom,
                                    top),
                            OUTER_NOTE_CORNER_RADIUS,
                            OUTER_NOTE_CORNER_RADIUS,
                            paint);
                }
                // Runs for every bar that starts before the play line, crossing or not, and
                // outlines its full span inset by the invisible-note margins.
                canvas.drawRoundRect(createInvisibleNoteRect(left,
                                right,
                                bottom,
                                top),
                        INNER_NOTE_CORNER_RADIUS,
                        INNER_NOTE_CORNER_RADIUS,
                        invisibleNotePaint);
            }
        }

    }
    /**
     * Integer arithmetic: 20 gives 51, 40 gives 102 and 100 gives 255.
     */
    private int getNoteAlpha(int percent) {
        return percent * 255 / 100;
    }

    private void calculateConstants(int canvasHeight, GameNoteLine gameNoteLine) {
        bottom = gameNoteLine.bottom(canvasHeight);
        top = gameNoteLine.top(canvasHeight);


    }


    /**
     * Shrinks the span on all four sides by the stroke margins.
     */
    private RectF createNoteRect(float left,
                                 float right,
                                 float bottom,
                                 float top) {
            noteRect.set(left + NOTE_STROKE_HORIZONTAL_MARGIN,
                    top + NOTE_STROKE_VERTICAL_MARGIN,
                    right - NOTE_STROKE_HORIZONTAL_MARGIN,
                    bottom - NOTE_STROKE_VERTICAL_MARGIN);
        return noteRect;
    }


    /**
     * Unlike the other builders, it allocates a new RectF on each call and applies no margin.
     */
    private RectF createNoteRectTest(float left,
                                     float right,
                                     float bottom,
                                     float top) {
        RectF re = new RectF();
        re.set(left, top, right, bottom);

        return re;
    }

    /**
     * Grows the span outward by the stroke margins, the opposite of createNoteRect.
     */
    private RectF createNoteRectBorder(float left,
                                       float right,
                                       float bottom,
                                       float top) {
        noteRectBorder.set(left - NOTE_STROKE_HORIZONTAL_MARGIN,
                top - NOTE_STROKE_VERTICAL_MARGIN,
                right + NOTE_STROKE_HORIZONTAL_MARGIN,
                bottom + NOTE_STROKE_VERTICAL_MARGIN);
        return noteRectBorder;
    }

    private RectF createInvisibleNoteRect(float left, float right, float bottom, float top) {
        invisibleNoteRect.set(left + INVISIBLE_NOTE_STROKE_HORIZONTAL_MARGIN,
                top + INVISIBLE_NOTE_STROKE_VERTICAL_MARGIN,
                right - INVISIBLE_NOTE_STROKE_HORIZONTAL_MARGIN,
                bottom - INVISIBLE_NOTE_STROKE_VERTICAL_MARGIN);
        return invisibleNoteRect;
    }

    /**
     * Like createInvisibleNoteRect, except that the left edge moves outward by the horizontal
     * margin instead of inward.
     */
    private RectF createInvisibleNoteRectRight(float left, float right, float bottom, float top) {
        invisiblebleNoteRectRight.set(left - INVISIBLE_NOTE_STROKE_HORIZONTAL_MARGIN,
                top + INVISIBLE_NOTE_STROKE_VERTICAL_MARGIN,
                right - INVISIBLE_NOTE_STROKE_HORIZONTAL_MARGIN,
                bottom - INVISIBLE_NOTE_STROKE_VERTICAL_MARGIN);
        return invisiblebleNoteRectRight;
    }

    /**
     * visibleMs is unboxed, so null throws NullPointerException, and 0 yields an infinite or NaN
     * float.
     */
    private float pixelsInMs(int canvasWidth, Long visibleMs) {
        return (float) canvasWidth / visibleMs;
    }

    public VbNote vbNote() {
        return vbNote;
    }

    /**
     * Uses the same geometry and first-call band caching as draw but ignores the play line: an
     * opaque black base, then the caller's paint at 40%, then a 3 px fully opaque outline, all on
     * one margin-inset rectangle.
     */
    public void staticDraw(Canvas canvas,
                     GameNoteLine gameNoteLine,
                     Long currentMs,
                     VisibleScreen visibleScreen,
                     Paint paint) {
        if (firstRend) {
            calculateConstants(canvas.getHeight(), gameNoteLine);
            firstRend = false;
        }
        float pixelsInMs = pixelsInMs(canvas.getWidth(),
                visibleScreen.getVisibleMs());
        long leftMs = visibleScreen.leftMs(currentMs);

        float left = (float) (vbNote.startMs() - leftMs) * pixelsInMs;
        float right = (float) (vbNote.startMs() + vbNote.durationMs() - leftMs) * pixelsInMs;

        noteBorderPaintStatic.setStyle(Paint.Style.STROKE);
        noteBorderPaintStatic.setColor(paint.getColor());
        noteBorderPaintStatic.setStrokeWidth(BORDER_WIDTH);
        // The caller's Paint keeps this alpha and its anti-aliasing after the call; the border's
        // setAlpha(255) comes after its setColor, which copied the paint's alpha at that moment.
        paint.setAlpha(102);
        noteBorderPaintStatic.setAlpha(255);
        paint.setAntiAlias(true);
        noteBorderPaintStatic.setAntiAlias(true);

        // A new black fill on each call, so the 40% fill shows over black rather than over earlier
        // drawing.
        Paint mockPaint = new Paint();
        mockPaint.setStyle(Paint.Style.FILL);
        mockPaint.setAntiAlias(true);
        mockPaint.setColor(Color.BLACK);

        // createNoteRect returns the same noteRect each time, recomputed with identical values for
        // each of the three draws.
        canvas.drawRoundRect(createNoteRect(left, right, bottom, top),
                OUTER_NOTE_CORNER_RADIUS,
                OUTER_NOTE_CORNER_RADIUS,
                mockPaint);

        canvas.drawRoundRect(createNoteRect(left, right, bottom, top),
                OUTER_NOTE_CORNER_RADIUS,
                OUTER_NOTE_CORNER_RADIUS,
                paint);

        canvas.drawRoundRect(createNoteRect(left, right, bottom, top),
                OUTER_NOTE_CORNER_RADIUS,
                OUTER_NOTE_CORNER_RADIUS,
                noteBorderPaintStatic);
    }


}
