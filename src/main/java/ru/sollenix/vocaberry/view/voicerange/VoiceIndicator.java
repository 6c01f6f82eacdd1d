/*
 * Drawable that paints every voice dot and turns incoming voice samples into range updates.
 * addVoice converts the frequency to a note with VbNoteSign.fromFrequency, and only if the dots
 * cover that note does it call makeWidther on the shared vocal range and refill that note's dots,
 * so the markers and the dots both react.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.userdata.VbNoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;

class VoiceIndicator extends VbDrawable {

    private final NoteGrid noteGrid;
    private final VbVocalRange voiceRange;
    private final VoiceDots voiceDots;
    /**
     * A single filled, antialiased paint reused for every dot.
     */
    private final Paint dotPaint;


    public VoiceIndicator(Context context, NoteGrid noteGrid, VbVocalRange voiceRange) {
        this.noteGrid = noteGrid;
        this.voiceRange = voiceRange;
        this.voiceDots = new VoiceDots(noteGrid);
        this.dotPaint = new Paint();
        dotPaint.setColor(context.getResources().getColor(R.color.colorCurrentTick));
        dotPaint.setStrokeWidth(1);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (VoiceDot voiceDot : voiceDots.dots()) {
            voiceDot.draw(canvas, dotPaint);
        }
    }

    @Override
    public Integer priority() {
        return 6;
    }

    public void addVoice(VoiceInMs voiceInMs) {
        VbNoteSign vbNoteSign = VbNoteSign.fromFrequency(voiceInMs.getVoiceFreqHz());
        // Notes outside the grid have no dots, so their samples neither change the range nor light
        // anything.
        if (voiceDots.containsNote(vbNoteSign)) {
            voiceRange.makeWidther(vbNoteSign);
            voiceDots.addVoice(vbNoteSign);
        }
    }

}
