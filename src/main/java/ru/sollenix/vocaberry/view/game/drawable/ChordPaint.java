/*
 * Builds one filled, anti-aliased Paint for each chord tonika from color resources, plus a faded
 * copy of each, and hands them out by a chord sign's tonika. The constructor resolves every color
 * once through the given Context. After that the paints are only read, and both lookups return the
 * same shared instances on every call. paintByChord gives the full paint and paintByPlayedChord
 * the faded one for the same tonika, so a played chord keeps its hue but loses opacity.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.VbChordSign;

public class ChordPaint {
    /**
     * Full-opacity paints, one per tonika case handled by paintByChord, each set once in the
     * constructor.
     */
    private final Paint colorTonikaC;
    private final Paint colorTonikaCSharp;
    private final Paint colorTonikaD;
    private final Paint colorTonikaDSharp;
    private final Paint colorTonikaE;
    private final Paint colorTonikaF;
    private final Paint colorTonikaFSharp;
    private final Paint colorTonikaG;
    private final Paint colorTonikaGSharp;
    private final Paint colorTonikaA;
    private final Paint colorTonikaASharp;
    private final Paint colorTonikaH;
    /**
     * Paint for tonika NONE, which takes the colorSong resource instead of a tonika color.
     */
    private final Paint colorTonikaNone;
    /**
     * Faded counterparts used by paintByPlayedChord, each a copy of its full paint with only the
     * alpha changed.
     */
    private final Paint colorTonikaNonePlayed;
    private final Paint colorTonikaCPlayed;
    private final Paint colorTonikaCSharpPlayed;
    private final Paint colorTonikaDPlayed;
    private final Paint colorTonikaDSharpPlayed;
    private final Paint colorTonikaEPlayed;
    private final Paint colorTonikaFPlayed;
    private final Paint colorTonikaFSharpPlayed;
    private final Paint colorTonikaGPlayed;
    private final Paint colorTonikaGSharpPlayed;
    private final Paint colorTonikaAPlayed;
    private final Paint colorTonikaASharpPlayed;
    private final Paint colorTonikaHPlayed;

    public ChordPaint(Context context) {
        colorTonikaC = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaC));
        colorTonikaCSharp = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaCSharp));
        colorTonikaD = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaD));
        colorTonikaDSharp = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaDSharp));
        colorTonikaE = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaE));
        colorTonikaF = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaF));
        colorTonikaFSharp = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaFSharp));
        colorTonikaG = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaG));
        colorTonikaGSharp = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaGSharp));
        colorTonikaA = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaA));
        colorTonikaASharp = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaASharp));
        colorTonikaH = createPaintWithColor(ContextCompat.getColor(context, R.color.colorTonikaH));
        colorTonikaNone = createPaintWithColor(ContextCompat.getColor(context, R.color.colorSong));

        // The copy keeps color, fill style and anti-aliasing, so only alpha differs. setAlpha(80)
        // replaces whatever alpha the resource color had, leaving every played paint at 80 of 255,
        // about 31% opacity.
        colorTonikaNonePlayed = new Paint(colorTonikaNone);
        colorTonikaNonePlayed.setAlpha(80);

        colorTonikaCPlayed = new Paint(colorTonikaC);
        colorTonikaCPlayed.setAlpha(80);

        colorTonikaCSharpPlayed = new Paint(colorTonikaCSharp);
        colorTonikaCSharpPlayed.setAlpha(80);

        colorTonikaDPlayed = new Paint(colorTonikaD);
        colorTonikaDPlayed.setAlpha(80);

        colorTonikaDSharpPlayed = new Paint(colorTonikaDSharp);
        colorTonikaDSharpPlayed.setAlpha(80);

        colorTonikaEPlayed = new Paint(colorTonikaE);
        colorTonikaEPlayed.setAlpha(80);

        colorTonikaFPlayed = new Paint(colorTonikaF);
        colorTonikaFPlayed.setAlpha(80);

        colorTonikaFSharpPlayed = new Paint(colorTonikaFSharp);
        colorTonikaFSharpPlayed.setAlpha(80);

        colorTonikaGPlayed = new Paint(colorTonikaG);
        colorTonikaGPlayed.setAlpha(80);

        colorTonikaGSharpPlayed = new Paint(colorTonikaGSharp);
        colorTonikaGSharpPlayed.setAlpha(80);

        colorTonikaAPlayed = new Paint(colorTonikaA);
        colorTonikaAPlayed.setAlpha(80);

        colorTonikaASharpPlayed = new Paint(colorTonikaASharp);
        colorTonikaASharpPlayed.setAlpha(80);

        colorTonikaHPlayed = new Paint(colorTonikaH);
        colorTonikaHPlayed.setAlpha(80);
    }

    /**
     * Gives every full paint the same solid fill and anti-aliasing, so only the color varies; the
     * played copies inherit these settings.
     */
    private Paint createPaintWithColor(int color){
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * A tonika outside the thirteen listed cases leaves the switch and hits the RuntimeException,
     * and a null tonika fails in the enum switch itself. The returned Paint is shared, so changing
     * it changes every later chord drawn with that tonika.
     */
    public Paint paintByChord(VbChordSign vbChordSign) {
        switch (vbChordSign.getTonika()) {
            case C: return colorTonikaC;
            case C_SHARP: return colorTonikaCSharp;
            case D: return colorTonikaD;
            case D_SHARP: return colorTonikaDSharp;
            case E: return  colorTonikaE;
            case F: return colorTonikaF;
            case F_SHARP: return colorTonikaFSharp;
            case G: return colorTonikaG;
            case G_SHARP: return colorTonikaGSharp;
            case A: return colorTonikaA;
            case A_SHARP: return colorTonikaASharp;
            case H: return colorTonikaH;
            case NONE: return colorTonikaNone;
        }
        throw new RuntimeException();
    }

    /**
     * Same mapping to the faded paints; both switches must list the same tonika values, or a value
     * present in only one throws in the other.
     */
    public Paint paintByPlayedChord(VbChordSign vbChordSign) {
        switch (vbChordSign.getTonika()) {
            case C: return colorTonikaCPlayed;
            case C_SHARP: return colorTonikaCSharpPlayed;
            case D: return colorTonikaDPlayed;
            case D_SHARP: return colorTonikaDSharpPlayed;
            case E: return colorTonikaEPlayed;
            case F: return colorTonikaFPlayed;
            case F_SHARP: return colorTonikaFSharpPlayed;
            case G: return colorTonikaGPlayed;
            case G_SHARP: return colorTonikaGSharpPlayed;
            case A: return colorTonikaAPlayed;
            case A_SHARP: return colorTonikaASharpPlayed;
            case H: return colorTonikaHPlayed;
            case NONE: return colorTonikaNonePlayed;
        }
        throw new RuntimeException();
    }


}
