package ru.sollenix.vocaberry.domain.firebase;

import ru.sollenix.vocaberry.sound.VbMidiFile;

/**
 * Receives a MIDI file once it has been prepared (fitted or transposed).
 */
public interface GenerateListener {
    void generated(VbMidiFile vbMidiFile);
}
