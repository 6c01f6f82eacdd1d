/*
 * Draws the connector between two consecutive notes whose lyric syllables are joined by hyphens,
 * and scrolls it with playback time. Each draw call turns both notes' start and duration into x
 * pixels measured from the left edge of the visible window, and takes their top and bottom from
 * their note rows. It then compares these positions with a play line fixed at a third of the
 * canvas width. The part left of the play line is drawn dull, and the rest in full colour with a
 * gradient from the first note's colour to the second's. draw handles the cases where the
 * connector crosses the play line and passes the others to drawStatic, and all geometry sits in
 * fields overwritten on every call.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.VisibleScreen;

public class LineForBoundNotes {

    private VbNote firstNote;
    private VbNote secondNote;
    private GameNoteLine firstNoteGameNoteLine;
    private GameNoteLine secondNoteGameNoteLine;
    /**
     * Fixed at construction from the two words; when false, both draw and drawStatic return before
     * touching any field, so the object draws nothing.
     */
    private boolean needToDrawLine;

    private Paint firstNotePaint;
    private Paint secondNotePaint;

    /*
        Coordinates:
            1 - first note
            2 - second note
            c - center
            playLine - launch line
            dy, dx, offset - intermediate values for calculating where the line meets playLine
    */
    float yFirstNote, cFirstNoteX, cFirstNoteY, leftFirstNote, topFirstNote, rightFirstNote, bottomFirstNote;
    float ySecondNote, cSecondNoteX, cSecondNoteY, leftSecondNote, topSecondNote, rightSecondNote, bottomSecondNote;
    /**
     * Edge used by drawStatic to choose full colour or dull: the second note's right edge when the
     * first note sits higher, otherwise the first note's.
     */
    float right;
    float middleLineY, playLine, middleLineXPosition;
    /**
     * Canvas width divided by the visible time span; e.g. 900 px over 3000 ms gives 0.3.
     */
    float pixelsInMs;
    /**
     * Time at the canvas's left edge, so a note's x is (time - leftMs) * pixelsInMs.
     */
    long leftMs;

    float dy, dx, offset;
    private Paint paintForLine;
    /**
     * After the first dull segment this refers to the same object as paintForLine, because
     * getPaint returns that shared instance.
     */
    private Paint dullLinePaint;
    private Paint backDullLinePaint;
    /**
     * Created only when the package name matches the karaoke one; every call in this class passes
     * played as false, so getPaint never reads it here.
     */
    private Paint playedLinePaint;


    LineForBoundNotes(Context context, VbNote firstNote, GameNoteLine firstNoteGameNoteLine,
                      VbNote secondNote, GameNoteLine secondNoteGameNoteLine,
                      String firstWord, String secondWord) {
        this.firstNote = firstNote;
        this.secondNote = secondNote;
        this.firstNoteGameNoteLine = firstNoteGameNoteLine;
        this.secondNoteGameNoteLine = secondNoteGameNoteLine;
        // For example "hel-" followed by "-lo" enables the line; a null word, or a word without
        // its hyphen, disables it.
        this.needToDrawLine = isNeedToDrawLine(firstWord, secondWord);

        // Only each paint's colour is used, as the gradient ends; a note name NotePaint does not
        // know throws here.
        firstNotePaint = new NotePaint(context).paintByNote(firstNote.sign());
        secondNotePaint = new NotePaint(context).paintByNote(secondNote.sign());

        paintForLine = new Paint();
        paintForLine.setStrokeWidth(3);
        paintForLine.setAntiAlias(true);

        dullLinePaint = new Paint();
        backDullLinePaint = new Paint();
        // Opaque black underlay drawn beneath each dull segment, so the translucent colour on top
        // does not mix with whatever lies behind it.
        backDullLinePaint.setColor(Color.BLACK);
        backDullLinePaint.setAntiAlias(true);
        backDullLinePaint.setAlpha(255);


        if(context.getPackageName().equals("ru.sollenix.vocaberry.karaoke")) {
            playedLinePaint = new Paint();
            playedLinePaint.setColor(ContextCompat.getColor(context, R.color.colorTextWhite));
            playedLinePaint.setStyle(Paint.Style.FILL);
            playedLinePaint.setAntiAlias(true);
        }
    }

    public void draw(Canvas canvas, Long currentMs, VisibleScreen visibleScreen) {
        if (!needToDrawLine) return;

        pixelsInMs = pixelsInMs(canvas.getWidth(), visibleScreen.getVisibleMs());

        leftMs = visibleScreen.leftMs(currentMs);

        // Example: with leftMs 1000, start 2000, duration 500 and pixelsInMs 0.3, the note spans x
        // 300 to 450.
        leftFirstNote = (firstNote.startMs() - leftMs) * pixelsInMs;
        rightFirstNote = (firstNote.startMs() + firstNote.durationMs() - leftMs) * pixelsInMs;
        bottomFirstNote = firstNoteGameNoteLine.bottom(canvas.getHeight());
        topFirstNote = firstNoteGameNoteLine.top(canvas.getHeight());

        leftSecondNote = (secondNote.startMs() - leftMs) * pixelsInMs;
        rightSecondNote = (secondNote.startMs() + secondNote.durationMs() - leftMs) * pixelsInMs;
        bottomSecondNote = secondNoteGameNoteLine.bottom(canvas.getHeight());
        topSecondNote = secondNoteGameNoteLine.top(canvas.getHeight());

        // A third of the width, e.g. 299.7 on a 900 px canvas.
        playLine = canvas.getWidth() * 0.333F;

        cFirstNoteX = leftFirstNote + (rightFirstNote - leftFirstNote) / 2;
        cFirstNoteY = topFirstNote + (bottomFirstNote - topFirstNote) / 2;
        cSecondNoteX = leftSecondNote + (rightSecondNote - leftSecondNote) / 2;
        cSecondNoteY = topSecondNote + (bottomSecondNote - topSecondNote) / 2;

        // The second note's centre has reached the play line, so the whole connector is dull;
        // notes on the same row join edge to edge at mid-height, and other notes join centre to
        // centre.
        if (cSecondNoteX <= playLine) {
            if (topFirstNote == topSecondNote) {
                drawDullLine(canvas, rightFirstNote, topFirstNote + (bottomFirstNote - topFirstNote) / 2,
                        leftSecondNote, topSecondNote + (bottomSecondNote - topSecondNote) / 2, false);
            } else {
                drawDullLine(canvas, cFirstNoteX, cFirstNoteY, cSecondNoteX, cSecondNoteY, false);
            }
        } else if (leftFirstNote <= playLine && rightSecondNote >= playLine) {
            // The connector straddles the play line: the first note has started at it and the
            // second has not finished. This is the horizontal distance from the first centre to
            // the play line.
            middleLineXPosition = playLine - cFirstNoteX;
            if (topFirstNote == topSecondNote) {
                // The line is split only when the two centres lie on either side of the play line;
                // otherwise it is drawn whole in full colour.
                if (cFirstNoteX <= playLine && cSecondNoteX >= playLine) {
                    drawDullLine(canvas, cFirstNoteX, cFirstNoteY, playLine, cFirstNoteY, false);
                    drawLine(canvas, playLine, cFirstNoteY, cSecondNoteX, cSecondNoteY, false);
                } else
                    drawLine(canvas, cFirstNoteX, cFirstNoteY, cSecondNoteX, cSecondNoteY, false);
            }
            // if first note higher then second note
            else if (topFirstNote < topSecondNote) {
                // The first note is higher (smaller y), so the crossing lies below its centre and
                // the offset is added.
                dy = cSecondNoteY - cFirstNoteY;
                dx = cSecondNoteX - cFirstNoteX;
                // Example: centres at (200,100) and (400,200) with the play line at 300 give
                // middleLineXPosition 100, slope 0.5, offset 50 and a crossing at y 150.
                offset = middleLineXPosition * (dy / dx);
                middleLineY = cFirstNoteY + offset;
                // The crossing must lie between the two centre heights; otherwise the line is
                // drawn whole in full colour.
                if (middleLineY <= cSecondNoteY && middleLineY >= cFirstNoteY) {
                    drawDullLine(canvas, cFirstNoteX, cFirstNoteY, playLine, middleLineY, false);
                    drawLine(canvas, playLine, middleLineY, cSecondNoteX, cSecondNoteY, false);
                } else
                    drawLine(canvas, cFirstNoteX, cFirstNoteY, cSecondNoteX, cSecondNoteY, false);
            }
            // if first note lower then second note
            else {
                dy = cFirstNoteY - cSecondNoteY;
                dx = cSecondNoteX - cFirstNoteX;
                offset = middleLineXPosition * (dy / dx);
                // The first note is lower, so the crossing rises from its centre and the offset is
                // subtracted.
                middleLineY = cFirstNoteY - offset;
                if (middleLineY >= cSecondNoteY && middleLineY <= cFirstNoteY) {
                    drawDullLine(canvas, cFirstNoteX, cFirstNoteY, playLine, middleLineY, false);
                    drawLine(canvas, playLine, middleLineY, cSecondNoteX, cSecondNoteY, false);
                } else
                    drawLine(canvas, cFirstNoteX, cFirstNoteY, cSecondNoteX, cSecondNoteY, false);
            }
        } else
            drawStatic(canvas, currentMs, visibleScreen);
    }

    public VbNote getFirstNote() {
        return this.firstNote;
    }

    public VbNote getSecondNote() {
        return this.secondNote;
    }

    /**
     * Reuses the single paintForLine and gives it a new gradient between the segment's ends,
     * mirrored beyond them. Alpha is reset to 255 because drawDullLine lowers the alpha of this
     * same object to 51.
     */
    private Paint getPaint(float x1, float y1, float x2, float y2, boolean played) {
        paintForLine.setShader(new LinearGradient(x1, y1, x2, y2,
                played ? playedLinePaint.getColor() :
                        firstNotePaint.getColor(), played ? playedLinePaint.getColor() :
                secondNotePaint.getColor(), Shader.TileMode.MIRROR));
        paintForLine.setAlpha(255);

        return paintForLine;
    }

    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, boolean played) {
        Paint p = getPaint(x1, y1, x2, y2, played);
        p.setAntiAlias(true);
        canvas.drawLine(x1, y1, x2, y2, p);
    }

    /**
     * Draws in two passes, opaque black first and then the gradient at alpha 51 (about 20
     * percent), so a dull segment shows as dimmed colour over black.
     */
    private void drawDullLine(Canvas canvas, float x1, float y1, float x2, float y2, boolean played) {
        canvas.drawLine(x1, y1, x2, y2, backDullLinePaint);
        dullLinePaint = getPaint(x1, y1, x2, y2, played);
        dullLinePaint.setAlpha(51);
        canvas.drawLine(x1, y1, x2, y2, dullLinePaint);
    }

    private float pixelsInMs(int fullCanvasWidth, Long visibleMs) {
        // Long visibleMs is unboxed, and the division is done in float.
        return (float) fullCanvasWidth / visibleMs;
    }

    private boolean isNeedToDrawLine(String firstWord, String secondWord) {
        return (firstWord != null && secondWord != null && firstWord.endsWith("-") && secondWord.startsWith("-"));
    }

    /**
     * Handles the positions that draw leaves over, and recomputes its own geometry so it can also
     * be called directly. A smaller top means higher on screen, because canvas y grows downward.
     */
    public void drawStatic(Canvas canvas, Long currentMs, VisibleScreen visibleScreen) {
        if (!needToDrawLine) return;

        pixelsInMs = pixelsInMs(canvas.getWidth(), visibleScreen.getVisibleMs());

        leftMs = visibleScreen.leftMs(currentMs);

        leftFirstNote = (firstNote.startMs() - leftMs) * pixelsInMs;
        rightFirstNote = (firstNote.startMs() + firstNote.durationMs() - leftMs) * pixelsInMs;
        bottomFirstNote = firstNoteGameNoteLine.bottom(canvas.getHeight());
        topFirstNote = firstNoteGameNoteLine.top(canvas.getHeight());

        leftSecondNote = (secondNote.startMs() - leftMs) * pixelsInMs;
        rightSecondNote = (secondNote.startMs() + secondNote.durationMs() - leftMs) * pixelsInMs;
        bottomSecondNote = secondNoteGameNoteLine.bottom(canvas.getHeight());
        topSecondNote = secondNoteGameNoteLine.top(canvas.getHeight());

        playLine = canvas.getWidth() * 0.333F;

        // When tops are equal the else branch applies, so right is the first note's right edge.
        if (topFirstNote < topSecondNote) {
            right = rightSecondNote;
        } else {
            right = rightFirstNote;
        }

        if (topFirstNote == topSecondNote) {
            // Same row: the connector runs from the first note's right edge to the second's left
            // edge at mid-height, in full colour while right is still past the play line.
            if (right > playLine) {
                /* '-' after first word and before last => if notes are at the same level*/
                drawLine(canvas, rightFirstNote, topFirstNote + (bottomFirstNote - topFirstNote) / 2,
                        leftSecondNote, topSecondNote + (bottomSecondNote - topSecondNote) / 2, false);
            } else if (leftFirstNote <= playLine &&                    // first note in playLine
                    rightSecondNote > playLine) {                     // second note behind playLine
                // Split point between the dull part and the bright part; e.g. second-note edges
                // 250 and 400 with the play line at 300 give 350.
                float breakingX = leftSecondNote + rightSecondNote - playLine;
                drawDullLine(canvas, rightFirstNote, topFirstNote + (bottomFirstNote - topFirstNote) / 2,
                        breakingX, topSecondNote + (bottomSecondNote - topSecondNote) / 2, false);
                drawLine(canvas, breakingX, topFirstNote + (bottomFirstNote - topFirstNote) / 2,
                        leftSecondNote, topSecondNote + (bottomSecondNote - topSecondNote) / 2, false);
            } else {
                drawDullLine(canvas, rightFirstNote, topFirstNote + (bottomFirstNote - topFirstNote) / 2,
                        leftSecondNote, topSecondNote + (bottomSecondNote - topSecondNote) / 2, false);
            }
        }
        /* '-' after first word and before last => first note is higher*/
        else if (topFirstNote < bottomSecondNote) {
            // The centres are computed only in these two branches, since same-row connectors use
            // edges instead.
            cFirstNoteX = leftFirstNote + (rightFirstNote - leftFirstNote) / 2;
            cFirstNoteY = topFirstNote + (bottomFirstNote - topFirstNote) / 2;
            cSecondNoteX = leftSecondNote + (rightSecondNote - leftSecondNote) / 2;
            cSecondNoteY = topSecondNote + (bottomSecondNote - topSecondNote) / 2;

            if (right > playLine) {
                drawLine(canvas, cFirstNoteX, cFirstNoteY, cSecondNoteX, cSecondNoteY, false);
            } else if (leftFirstNote <= playLine &&
                    rightSecondNote > playLine) {
                // x where the dull part ends and the bright part begins, found the same way as
                // breakingX in the same-row case.
                middleLineXPosition = (rightSecondNote + leftSecondNote) - playLine;
                dy = cSecondNoteY - cFirstNoteX;
                dx = leftSecondNote - rightFirstNote;
                // The offset grows with the distance from the first note's right edge to the play
                // line, scaled by dy over the gap between the notes.
                offset = (playLine - rightFirstNote) * (dy / dx);
                middleLineY = cFirstNoteY + offset;
                drawDullLine(canvas, rightFirstNote, cFirstNoteY, middleLineXPosition, middleLineY, false);
                drawLine(canvas, middleLineXPosition, middleLineY, leftSecondNote, cSecondNoteY, false);
            } else {
                drawDullLine(canvas, cFirstNoteX, cFirstNoteY, cSecondNoteX, cSecondNoteY, false);
            }
        }
        /* '-' after first word and before last => second note is higher*/
        else if (bottomFirstNote > topSecondNote) {
            // yFirstNote and ySecondNote are set here but not read elsewhere in this class.
            yFirstNote = topFirstNote;
            ySecondNote = bottomSecondNote;
            cFirstNoteX = leftFirstNote + (rightFirstNote - leftFirstNote) / 2;
            cFirstNoteY = topFirstNote + (bottomFirstNote - topFirstNote) / 2;
            cSecondNoteX = leftSecondNote + (rightSecondNote - leftSecondNote) / 2;
            cSecondNoteY = topSecondNote + (bottomSecondNote - topSecondNote) / 2;
            // This branch only chooses between full colour and dull; it never splits at the play
            // line.
            if (right > playLine) {
                drawLine(canvas, cFirstNoteX, cFirstNoteY, cSecondNoteX, cSecondNoteY, false);
            } else {
                drawDullLine(canvas, cFirstNoteX, cFirstNoteY, cSecondNoteX, cSecondNoteY, false);
            }
        }
    }

}
