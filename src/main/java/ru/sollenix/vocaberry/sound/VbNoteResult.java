/*
 * Scores one note against the recorded voice. At construction it keeps only the samples whose time
 * lies in the note's accuracy interval. accuracy() then passes those samples to the note's pitch
 * and timing checks, using the tolerances from the settings.
 */
package ru.sollenix.vocaberry.sound;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.domain.userdata.VbNoteAccuracy;

/**
 * Has a no-argument constructor and non-final fields, which leaves note, settings and
 * voiceNotePart null until they are set.
 */
public class VbNoteResult implements Serializable {
    private VbNote note;
    private LessonCalcResultSettings settings;
    private List<VbVoice> voiceNotePart;

    public VbNoteResult() {
    }

    public VbNoteResult(VbNote note, List<VbVoice> voiceList, LessonCalcResultSettings settings) {
        this.note = note;
        this.settings = settings;
        // Must run after note is assigned, because the filter calls note.isInAccuracyInterval.
        voiceNotePart = partInAccuracyInterval(voiceList);
    }

    /**
     * A null voice list is treated as empty. The filtering runs once here, so later accuracy()
     * calls reuse the same subset.
     */
    private List<VbVoice> partInAccuracyInterval(List<VbVoice> voiceList) {
        return Stream.ofNullable(this.voiceList(voiceList))
                .filter(voice -> note.isInAccuracyInterval(voice.ms()))
                .toList();
    }

    private List<VbVoice> voiceList(List<VbVoice> voiceList) {
        return Optional.ofNullable(voiceList).orElse(Collections.<VbVoice>emptyList());
    }

    public VbNoteAccuracy accuracy() {
        return new VbNoteAccuracy(
                note.isVoiceInTone(settings.singNoteFreqSimplicity(), settings.singDurationSimplicity(), voiceNotePart),
                note.isVoiceInTempo(settings.startSingSimplicityMs(), voiceNotePart)
        );
    }

}
