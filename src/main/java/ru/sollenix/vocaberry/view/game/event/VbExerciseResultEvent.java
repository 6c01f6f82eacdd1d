package ru.sollenix.vocaberry.view.game.event;

/**
 * Tone and tempo accuracy in percent, computed so far.
 */
public class VbExerciseResultEvent {

    private final long tone;
    private final long tempo;

    public VbExerciseResultEvent(long tone, long tempo) {
        this.tone = tone;
        this.tempo = tempo;
    }

    public long tone() {
        return tone;
    }

    public long tempo() {
        return tempo;
    }
}
