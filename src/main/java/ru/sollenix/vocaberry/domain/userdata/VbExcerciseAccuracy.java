/*
 * Turns a list of per-note results into three whole percentages: the share of notes whose accuracy
 * reports tone, tempo, or both. Each method counts the matching results, divides by the list size
 * and rounds to the nearest whole number.
 */
package ru.sollenix.vocaberry.domain.userdata;

import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.sound.VbNoteResult;

public class VbExcerciseAccuracy implements Serializable {

    private final List<VbNoteResult> vbNoteResults;

    public VbExcerciseAccuracy(final List<VbNoteResult> vbNoteAccuracies) {
        // The list is kept by reference, so later changes to the caller's list change the
        // percentages.
        this.vbNoteResults = vbNoteAccuracies;
    }

    public VbExcerciseAccuracy() {
        this.vbNoteResults = new ArrayList<>();
    }

    public Long tonePercent() {
        if (vbNoteResults.isEmpty()) {
            return 0L;
        }
        // Example: 2 hits out of 3 gives a ratio of 0.6667, and 66.67 rounds to 67; the empty
        // check above avoids dividing 0 by 0.
        final float ratio = (float) Stream.ofNullable(vbNoteResults).filter(r -> r.accuracy().tone()).count() / vbNoteResults.size();
        return (long) Math.round(ratio * 100);
    }

    public Long tempoPercent() {
        if (vbNoteResults.isEmpty()) {
            return 0L;
        }
        final float ratio = (float) Stream.ofNullable(vbNoteResults).filter(r -> r.accuracy().tempo()).count() / vbNoteResults.size();
        return (long) Math.round(ratio * 100);
    }

    public Long percent() {
        if (vbNoteResults.isEmpty()) {
            return 0L;
        }
        final float ratio = (float) Stream.ofNullable(vbNoteResults).filter(r -> r.accuracy().tempoAndTone()).count() / vbNoteResults.size();
        return (long) Math.round(ratio * 100);
    }
}
