/*
 * Shows sung notes as dots on the note grid. addVoice turns a sample's frequency into a NoteSign
 * and passes it to VoiceDots only when VoiceDots contains that note. onDraw paints every dot
 * VoiceDots returns with one filled, anti-aliased paint whose color comes from a resource.
 */
package ru.sollenix.vocaberry.view.voicerange.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.game.drawable.VbDrawable;
import ru.sollenix.vocaberry.view.voicerange.VoiceInMs;

class VoiceIndicator extends VbDrawable {
    private final NoteGrid noteGrid;
    private final VbVocalRange voiceRange;
    private final VoiceDots voiceDots;
    private final Paint dotPaint;

    public VoiceIndicator(Context context,
                          NoteGrid noteGrid,
                          VbVocalRange voiceRange) {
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
        // The ordering value read by VbDrawable; the handler layer reports 4.
        return 6;
    }

    /**
     * Samples whose note lies outside VoiceDots are dropped without error, so pitches off the grid
     * never reach drawing.
     */
    public void addVoice(VoiceInMs voice) {
        NoteSign noteSign = NoteSign.fromFrequency(voice.getVoiceFreqHz());
        if (voiceDots.containsNote(noteSign)) {
            voiceDots.addVoice(noteSign);
        }
    }
}
