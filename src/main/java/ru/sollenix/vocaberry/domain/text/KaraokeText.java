/*
 * Abstract base for timed lyrics. Its static factories pick the implementation by source: subtitle
 * text, MIDI notes plus text, a kar-style MIDI word track, or nothing at all. Subclasses give the
 * block for a playback time and the block count.
 */
package ru.sollenix.vocaberry.domain.text;

import android.content.Context;

import java.util.List;

import ru.sollenix.vocaberry.sound.VbMidiFile;

public abstract class KaraokeText {

    public static KaraokeText fromSubtitlesFormat(String rawString) {
        return new SubtitlesKaraokeText(rawString);
    }

    public static KaraokeText empty() {
        return new EmptyObjectKaraokeText();
    }

    public static KaraokeText fromMidiText(String fileName, String text) {
        return new TextOnMidiNotesKaraokeText(fileName, text);
    }

    public static KaraokeText fromMidiText(VbMidiFile instrumentMidi, String text) {
        return new TextOnMidiNotesKaraokeText(instrumentMidi, text);
    }

    public static KaraokeText fromKarText(String instrumentFileName) {
        return new KarKaraokeText(instrumentFileName);
    }

    public static KaraokeText fromKarText(VbMidiFile instrumentMidi) {
        return new KarKaraokeText(instrumentMidi);
    }

    public static KaraokeText fromKarText(VbMidiFile instrumentMidi, String text) {
        return new KarKaraokeText(instrumentMidi, text);
    }

    /**
     * Kar text whose lines can also be listed one by one (getAllRows).
     */
    public static KaraokeText fromKarTextForRecycler(VbMidiFile instrumentMidi) {
        // Builds the same kind of object as fromKarText(VbMidiFile).
        return new KarKaraokeText(instrumentMidi);
    }

    /**
     * Loads a kar-style MIDI file by name through the given Context.
     */
    public static KaraokeText fromLocalName(String fileName, Context context) {
        return new KarKaraokeText(fileName, context);
    }
    /**
     * Block for a playback time in milliseconds, which may be null.
     */
    public abstract KaraokeTextBlock blockByMs(Long songMs);
    public abstract int blocksCount();

    /**
     * Every lyric line in order; null when this text is not kept as lines.
     */
    public List<TextRow> getAllRows() {
        return null;
    }
}
