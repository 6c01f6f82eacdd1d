/*
 * Draws a vocal-range indicator into a new bitmap. It reads the stored range from the repository
 * and places its low and high notes on a right half circle covering at least C_1 to C_7. It then
 * draws a grey half arc with grey end dots, a yellow arc over the sung span, yellow dots at that
 * arc's ends and the two note names beside them. recalculateLessons stores a range and then
 * redraws. getMyBitmap returns the last drawn bitmap and stays null until drawVoiceRange has run
 * with a range whose two notes are both set.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.utils.BitmapUtil;

public class CustomArc {

    /**
     * Source and store of the vocal range, read on every draw and written by recalculateLessons.
     */
    private CourseRepository courseRepository;

    /**
     * Replaced by a new bitmap on each successful draw, and left as it was when the range or
     * either note is null.
     */
    private Bitmap myBitmap;

    public CustomArc(CourseRepository courseRepository) {
        this.courseRepository = courseRepository;
    }

    public void recalculateLessons(VbVocalRange vocalRange) {
        courseRepository.setVocalRange(vocalRange);
        drawVoiceRange();
    }

    public void drawVoiceRange() {
        VbVocalRange vbVocalRange = courseRepository.getVocalRange();
        if (vbVocalRange == null) return;

        NoteSign topNote = vbVocalRange.getHighNote();
        NoteSign bottomNote = vbVocalRange.getLowNote();

        if (bottomNote == null || topNote == null) return;


        // The scale is widened to include the sung notes when they fall below C_1 or above C_7, so
        // both notes can be found in the list.
        List<NoteSign> notesArr = NoteSign.notesInRange(bottomNote.lower(NoteSign.C_1) ? bottomNote : NoteSign.C_1,
                topNote.higher(NoteSign.C_7) ? topNote : NoteSign.C_7);

        int topStartAngle = 0;
        int topNoteIndex = 0;
        int bottomNoteIndex = 0;

        // Indices are counted from the end of the list, so the last element gets 0 and the first
        // gets length. Notes are matched with ==, so a note not found leaves its index at 0.
        int length = notesArr.size() - 1;
        for (int i = 0; i < notesArr.size(); i++) {
            if (notesArr.get(i) == bottomNote) {
                bottomNoteIndex = length - i;
            }
            if (notesArr.get(i) == topNote) {
                topNoteIndex = length - i;
            }

        }

        // The right half circle spans the whole note range, highest note at the top
        if (topNoteIndex > 0) {
            // Example: with length 72 and topNoteIndex 18, the fraction is 0.25 and the arc starts
            // 45 degrees clockwise from the top.
            float topIndexProcent = (float) topNoteIndex / length;
            topStartAngle = (int) (180 * topIndexProcent);
        }

        float bottomIndexProcent = (float) bottomNoteIndex / length;
        // Example: with bottomNoteIndex 54 the fraction is 0.75, so bottomAngle is 45. The sweep
        // on the next line is then 180 - 45 - 45 = 90 degrees.
        int bottomAngle = (int) (180 * (1 - bottomIndexProcent));

        int sweepAngle = 180 - topStartAngle - bottomAngle;

        // The bitmap is a 235 dp square, and every position below is measured inside it.
        int width = dpToPx(235);
        int height = dpToPx(235);
        myBitmap = BitmapUtil.createBitmap(width, height);

        int greyStrokeW = dpToPx(2);
        int greyPadding = dpToPx(43);
        int yellowStrokeW = dpToPx(3);
        int yellowPadding = dpToPx(43.1f);
        Canvas canvas = new Canvas(myBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(greyStrokeW);
        paint.setColor(Color.parseColor("#414141"));
        // The grey arc's bounds are inset 43 dp on every side, and the grey end dots are placed on
        // that same inset.
        RectF rectF = new RectF(greyPadding, greyPadding, width - greyPadding, height - greyPadding);

        Paint dotGreyPaint = new Paint();
        dotGreyPaint.setAntiAlias(true);
        dotGreyPaint.setStyle(Paint.Style.FILL);
        dotGreyPaint.setColor(Color.parseColor("#414141"));

        Paint dotYellowPaint = new Paint();
        dotYellowPaint.setAntiAlias(true);
        dotYellowPaint.setStyle(Paint.Style.STROKE);
        dotYellowPaint.setStrokeWidth(yellowStrokeW);
        dotYellowPaint.setColor(Color.parseColor("#F3D054"));
        // The yellow arc's bounds are inset 43.1 dp and its stroke is thicker, so it sits over the
        // grey track.
        RectF rectFDot = new RectF(yellowPadding, yellowPadding, width - yellowPadding, height - yellowPadding);


        Paint arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.parseColor("#F3D054"));

        // Canvas angles run clockwise from three o'clock. Starting at -90 with a sweep of 180
        // therefore draws the right half, from the top to the bottom.
        canvas.drawArc(rectF, -90, 180, false, paint);

        // Grey dots mark the top and bottom ends of the grey half circle, at the centre x and 43
        // dp from each edge.
        canvas.drawCircle(width / 2, dpToPx(43), dpToPx(3), dotGreyPaint);
        canvas.drawCircle(width / 2, height - dpToPx(43), dpToPx(3), dotGreyPaint);


        canvas.drawArc(rectF, -90, 180, false, paint);

        // The yellow arc starts topStartAngle degrees clockwise from the top and spans sweepAngle
        // degrees, ending at the bottom note's position.
        canvas.drawArc(rectFDot, topStartAngle - 90, sweepAngle, false, dotYellowPaint);


        // Each dot is placed by cos and sin of its arc angle on a circle of radius (width -
        // yellowPadding)/2 - 22 dp around the bitmap centre. The first dot marks the top note and
        // the second the bottom note.
        canvas.drawCircle((float) (Math.cos(Math.toRadians(topStartAngle - 90)) * ((width - yellowPadding) / 2.0 - dpToPx(22)) + width / 2.0), (float) (Math.sin(Math.toRadians(topStartAngle - 90)) * ((height - yellowPadding) / 2.0 - dpToPx(22)) + height / 2.0), dpToPx(4), arcPaint);
        canvas.drawCircle((float) (Math.cos(Math.toRadians(topStartAngle - 90 + sweepAngle)) * ((width - yellowPadding) / 2.0 - dpToPx(22)) + width / 2.0), (float) (Math.sin(Math.toRadians(topStartAngle - 90 + sweepAngle)) * ((height - yellowPadding) / 2.0 - dpToPx(22)) + height / 2.0), dpToPx(4), arcPaint);


        Paint textPaint = new Paint();
        Typeface typef = ResourcesCompat.getFont(App.getInstance(), R.font.roboto_bold);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(App.getInstance().getResources().getColor(R.color.colorYellowLight));
        textPaint.setTextSize(spToPx(14));
        textPaint.setTypeface(typef);
        textPaint.setAntiAlias(true);

        // Text uses a smaller inset than the dots, so its radius differs from the dots' radius.
        int textPadding = dpToPx(28.1f);

        // Each note name sits at its arc angle on a circle of radius (width - 28.1 dp)/2 - 18.2
        // dp, shifted 2.6 dp down. The top note goes at the arc's start and the bottom note at its
        // end.
        canvas.drawText(topNote.fullName(), (float) (Math.cos(Math.toRadians(topStartAngle - 90)) * ((width - textPadding) / 2.0 - dpToPx(18.2f)) + width / 2.0), (float) ((float) dpToPx(2.6f) + (Math.sin(Math.toRadians(topStartAngle - 90)) * ((height - textPadding) / 2.0 - dpToPx(18.2f)) + height / 2.0)), textPaint);
        canvas.drawText(bottomNote.fullName(), (float) (Math.cos(Math.toRadians(topStartAngle - 90 + sweepAngle)) * ((width - textPadding) / 2.0 - dpToPx(18.2f)) + width / 2.0), (float) ((float) dpToPx(2.6f) + (Math.sin(Math.toRadians(topStartAngle - 90 + sweepAngle)) * ((height - textPadding) / 2.0 - dpToPx(18.2f)) + height / 2.0)), textPaint);

    }

    /**
     * Converts with the application's display metrics and truncates toward zero by the int cast.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.getInstance().getResources().getDisplayMetrics());
    }

    private int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, App.getInstance().getResources().getDisplayMetrics());
    }

    public Bitmap getMyBitmap() {
        return myBitmap;
    }
}
