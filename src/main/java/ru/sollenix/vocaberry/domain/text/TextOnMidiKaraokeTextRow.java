/*
 * Pairs one row of lyric words with their notes. The row spans from the first note's start to the
 * last note's end. Its display text is rebuilt from the words: "+" marks a word end and becomes a
 * space, and "-" joins syllables and is then removed.
 */
package ru.sollenix.vocaberry.domain.text;

import com.annimon.stream.Stream;

import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.VbNote;

public class TextOnMidiKaraokeTextRow {
    private final List<VbNote> vbNotes;
    private final String[] words;
    private final long startTimeMs;
    private final long endTimeMs;

    public TextOnMidiKaraokeTextRow(String[] words, List<VbNote> vbNotes) {
        this.vbNotes = vbNotes;
        this.words = words;
        // With no notes both times are 0, so hasMs is never true for this row.
        this.startTimeMs = vbNotes.isEmpty() ? 0 : vbNotes.get(0).startMs();
        this.endTimeMs = vbNotes.isEmpty() ? 0 : vbNotes.get(vbNotes.size() - 1).endMsInclusive();
    }


    /**
     * ["he-", "llo+", "world+"] gives "he-llo world " and finally "hello world"; a lone "-" adds
     * nothing.
     */
    public String text() {
        String text = "";
        for (int i = 0; i < words.length; i++) {

            if (words[i].contains("+"))
                text += words[i].replace("+", " ");
            else if (!words[i].equals("-"))
                text += words[i];
        }
        return text.replaceAll("-", "").trim();
    }


    public boolean hasMs(Long ms) {
        return ms >= startTimeMs && ms < endTimeMs;
    }

    /**
     * Counts display characters up to the last note that has started by ms: with the words above
     * and ms inside the second note, "he-llo" becomes "hello", giving 5. It returns 0 when no note
     * has started. The words must be at least as many as the notes, which the block's slicing
     * provides.
     */
    public int endIndexOfTextOnNoteByMs(Long ms) {

        var lastCompletedVbNote = Stream.ofNullable(vbNotes).filter(e -> e.startMs() <= ms).findLast().orElse(null);
        int index = vbNotes.indexOf(lastCompletedVbNote);
        if (index >= 0) {
            String text = "";
            for (int i = 0; i <= index; i++) {

                if (words[i].contains("+"))
                    text += words[i].replace("+", " ");
                else if (!words[i].equals("-"))
                    text += words[i];

            }

            text = text.trim();
            count(text, "--");
            return text.replaceAll("-", "").trim().length();
        }

        return 0;
    }

    /**
     * Counts non-overlapping occurrences by the length removed, so the needle must be non-empty;
     * "a--b--" with "--" gives 2.
     */
    public static int count(String haystack, String needle) {
        return (haystack.length() - haystack.replace(needle, "").length()) / needle.length();
    }

    public Long endTimeMs() {
        return endTimeMs;
    }


}
