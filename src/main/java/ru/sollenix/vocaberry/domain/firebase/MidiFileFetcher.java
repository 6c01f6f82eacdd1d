package ru.sollenix.vocaberry.domain.firebase;

import ru.sollenix.vocaberry.sound.VbMidiFile;

/**
 * Receives an exercise's MIDI file once it is loaded; remote loads call back on another thread.
 */
public interface MidiFileFetcher {
    void fetched(VbMidiFile vbMidiFile);
}
