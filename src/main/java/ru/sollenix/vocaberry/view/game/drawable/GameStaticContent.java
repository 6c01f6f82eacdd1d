/*
 * Draws the background of the game field: every note row supplied by a ViewPortGameNoteLines,
 * rendered once into an offscreen bitmap and then copied onto each frame's canvas. The bitmap
 * takes the size of the first canvas it is drawn on. It is reused until changeViewPort clears it
 * after moving the viewport, and then the next onDraw repaints it. Other drawables reach the rows
 * through noteLine and noteLines.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import java.util.List;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.sound.NoteRange;
import ru.sollenix.vocaberry.sound.VbVoice;
import ru.sollenix.vocaberry.utils.BitmapUtil;

public class GameStaticContent extends VbDrawable {

    private final Tonality tonality;
    private GameNoteLines gameNoteLines;
    private Bitmap cacheImage;

    /**
     * Without a tonality, changeViewPort never moves the viewport, so the cached bitmap is built
     * only once.
     */
    public GameStaticContent(Context context, NoteRange screenNoteRange) {
        this(context, screenNoteRange, null);
    }

    public GameStaticContent(Context context, NoteRange screenNoteRange, Tonality tonality) {
        this.gameNoteLines = new ViewPortGameNoteLines(context, screenNoteRange, tonality);
        this.tonality = tonality;
    }

    public GameNoteLine noteLine(NoteSign sign) {
        return gameNoteLines.find(sign);
    }

    public GameNoteLines noteLines() {
        return gameNoteLines;
    }

    public void print(Canvas canvas) {
        Log.d("CANVAS", gameNoteLines.toString(canvas));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Built lazily because the canvas size is known only at draw time; a canvas of a different
        // size later still gets the old bitmap.
        if (cacheImage == null) {
            cacheImage = createStaticBitmap(canvas.getWidth(), canvas.getHeight());
        }
        Bitmap staticBitmap = cacheImage;
        canvas.drawBitmap(staticBitmap, 0, 0, null);
    }

    private Bitmap createStaticBitmap(int width, int height) {
        Bitmap b = BitmapUtil.createBitmap(width, height);
        Canvas canvas = new Canvas(b);
        for (VbDrawable vbDrawable : drawables()) {
            vbDrawable.onDraw(canvas);
        }
        return b;
    }

    @Override
    public Integer priority() {
        return 1;
    }

    public List<VbDrawable> drawables() {
        return gameNoteLines.drawables();
    }

    public void changeViewPort(VbVoice voice) {
        // Requires both a voice and a tonality. The viewport moves to the NoteSign derived from
        // the voice's pitch, and the cleared bitmap is rebuilt with the shifted rows on the next
        // onDraw.
        if (voice != null && tonality != null) {
            gameNoteLines.changeViewPort(NoteSign.fromFrequency(voice.pitchInHz()));
            this.cacheImage = null;
        }
    }
}
