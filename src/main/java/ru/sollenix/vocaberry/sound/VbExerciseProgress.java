/*
 * Bundles the parts of a running exercise: the MIDI file, the scoring settings, the growing voice
 * record and the exercise record. It turns them into a VbExerciseResult on demand. Each call reads
 * voiceProgress.voiceList() anew, so a later call includes voice captured since the earlier one.
 */
package ru.sollenix.vocaberry.sound;

public class VbExerciseProgress {

    private final VbMidiFile midiFile;
    private final LessonCalcResultSettings settings;

    private final VoiceProgress voiceProgress;
    private final ExerciseRecord exerciseRecord;

    public VbExerciseProgress(
            VbMidiFile midiFile,
            LessonCalcResultSettings settings,
            VoiceProgress voiceProgress,
            ExerciseRecord exerciseRecord
    ) {
        this.midiFile = midiFile;
        this.settings = settings;
        this.voiceProgress = voiceProgress;
        this.exerciseRecord = exerciseRecord;
    }

    public VbExerciseResult result() {
        return new VbExerciseResult(midiFile, voiceProgress.voiceList(), settings, exerciseRecord);
    }

    /**
     * Passes the stop position so the result scores only the notes that had ended by currentMs.
     */
    public VbExerciseResult resultBeforeStop(Long currentMs) {
        return new VbExerciseResult(
                midiFile,
                voiceProgress.voiceList(),
                settings,
                currentMs,
                exerciseRecord
        );
    }
}
