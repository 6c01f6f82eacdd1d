package ru.sollenix.vocaberry.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits lyrics written over MIDI notes into one word (or syllable) per note. Words are separated
 * by spaces; row brackets "[" and "]" are not part of any word.
 */
public class MidiTextToWordsOnNotes {
    private final String midiText;

    public MidiTextToWordsOnNotes(String midiText) {
        this.midiText = midiText;
    }

    public String[] words() {
        List<String> words = new ArrayList<>();
        if (midiText != null) {
            for (String word : midiText.replace("[", " ").replace("]", " ").split("\\s+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        return words.toArray(new String[0]);
    }
}
