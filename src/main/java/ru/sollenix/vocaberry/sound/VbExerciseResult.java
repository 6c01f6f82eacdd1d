/*
 * Scores a sung exercise note by note. Each vocal note of the MIDI file is paired with the
 * recorded voice samples and the settings to form a VbNoteResult, and the list is wrapped in a
 * VbExcerciseAccuracy. Without a cutoff every note counts; with one, only notes that ended by that
 * time count.
 */
package ru.sollenix.vocaberry.sound;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.VbExcerciseAccuracy;

public class VbExerciseResult {

    private final VbMidiFile midiFile;
    private final List<VbVoice> voiceList;
    private final Long currentMs;
    private final LessonCalcResultSettings settings;

    private final ExerciseRecord exerciseRecord;

    public VbExerciseResult(
            VbMidiFile midiFile,
            List<VbVoice> voiceList,
            LessonCalcResultSettings settings,
            Long currentMs,
            ExerciseRecord exerciseRecord
    ) {
        this.midiFile = midiFile;
        // The voice list is copied, so samples added to the caller's list later do not change this
        // result.
        this.voiceList = new ArrayList<>(voiceList);
        this.currentMs = currentMs;
        this.settings = settings;
        this.exerciseRecord = exerciseRecord;
    }

    public VbExerciseResult(
            VbMidiFile midiFile,
            List<VbVoice> voiceList,
            LessonCalcResultSettings settings,
            ExerciseRecord exerciseRecord
    ) {
        // A null currentMs marks a finished exercise, which makes excerciseAccuracy score every
        // note.
        this(midiFile, voiceList, settings, null, exerciseRecord);
    }

    public VbExcerciseAccuracy excerciseAccuracy() {
        if (currentMs == null) {
            return new VbExcerciseAccuracy(byEachNote());
        } else {
            return new VbExcerciseAccuracy(byEachNoteBeforeMs(currentMs));
        }
    }

    /**
     * Gives the same result as excerciseAccuracy under the other spelling.
     */
    public VbExcerciseAccuracy exerciseAccuracy() {
        return excerciseAccuracy();
    }

    /**
     * Example: with a cutoff of 2000, a note ending at 2000 is scored and one ending at 2001 is
     * dropped, so a note still sounding at the stop is not counted. A null note list gives an
     * empty result.
     */
    private List<VbNoteResult> byEachNoteBeforeMs(Long currentMs) {
        return Stream.ofNullable(midiFile.vocalNoteList())
                .filter(sustainNote -> sustainNote.endMsInclusive() <= currentMs)
                .map(sustainNote -> new VbNoteResult(sustainNote, voiceList, settings))
                .toList();
    }

    private List<VbNoteResult> byEachNote() {
        return Stream.ofNullable(midiFile.vocalNoteList())
                .map(sustainNote -> new VbNoteResult(sustainNote, voiceList, settings))
                .toList();
    }

    public ExerciseRecord getExerciseRecord() {
        return exerciseRecord;
    }
}
