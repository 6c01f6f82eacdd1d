package ru.sollenix.vocaberry.domain.userdata;

import java.io.Serializable;

/**
 * Whether one note was sung in tone and in tempo; null counts as a miss.
 */
public class VbNoteAccuracy implements Serializable {
    private final Boolean tone;
    private final Boolean tempo;

    public VbNoteAccuracy(Boolean tone, Boolean tempo) {
        this.tone = tone;
        this.tempo = tempo;
    }

    public boolean tone() {
        return Boolean.TRUE.equals(tone);
    }

    public boolean tempo() {
        return Boolean.TRUE.equals(tempo);
    }

    public boolean tempoAndTone() {
        return tone() && tempo();
    }
}
