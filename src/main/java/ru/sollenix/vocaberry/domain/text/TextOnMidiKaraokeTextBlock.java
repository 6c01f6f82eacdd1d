/*
 * Builds one karaoke block from lyric text whose rows are separated by "]" and whose words are
 * paired one to one, in order, with vocal MIDI notes. Each row gets the slice of notes that
 * matches its word count. Highlighting finds the row playing at a given time and measures how much
 * of its text has been reached. That length is offset by the rows above it in the "\n"-joined
 * block text.
 */
package ru.sollenix.vocaberry.domain.text;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.VbNote;
import ru.sollenix.vocaberry.utils.MidiTextToWordsOnNotes;

public class TextOnMidiKaraokeTextBlock implements KaraokeTextBlock {
    private final Long startTimeMs;
    private final Long endTimeMs;
    private final List<TextOnMidiKaraokeTextRow> rows;

    public TextOnMidiKaraokeTextBlock(String textWithNotes, List<VbNote> notes, Long startTimeMs, Long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        rows = new ArrayList<>();

        // split drops trailing empty parts and the check skips the other empty ones, so only rows
        // with text consume notes.
        String textWithNotesAsArr[] = textWithNotes.trim().split("]");
        int pos = 0;
        for (var partOfTextWithNotes : textWithNotesAsArr) {
            if (partOfTextWithNotes != null && !partOfTextWithNotes.isEmpty()) {
                String words[] = new MidiTextToWordsOnNotes(partOfTextWithNotes).words();
                int countOfWordsInRow = words.length;
                // pos advances by each row's word count so notes stay aligned with words; rows of
                // 3 and 2 words take notes 0–2 and 3–4.
                rows.add(new TextOnMidiKaraokeTextRow(words, notesFromPosition(notes, pos, countOfWordsInRow)));
                pos += countOfWordsInRow;
            }
        }
    }

    @Override
    public String text() {
        var rowText = Stream.ofNullable(rows)
                .map(TextOnMidiKaraokeTextRow::text).reduce((a, b) -> a + "\n" + b).orElse("");
        return rowText.trim();
    }

    @Override
    public HighlightedIndexes highlightedIndex(Long ms) {
        var row = Stream.ofNullable(rows).filter(r -> r.hasMs(ms)).findFirst().orElse(null);
        if (row == null)
            return null;

        int startIndexOfRow = startIndexOfRow(row);
        int endIndexOfTextOnNoteByMs = row.endIndexOfTextOnNoteByMs(ms);

        // The highlight ends at the row start plus the length of the row's text up to the last
        // note begun.
        return new HighlightedIndexes(startIndexOfRow, startIndexOfRow + endIndexOfTextOnNoteByMs);
    }

    /**
     * Sums the lengths of the preceding rows' text plus one newline each, matching text(); rows
     * "la la" and "do re" put the second row at 6. The row class defines no equals, so rows match
     * by identity, and an unknown row gives 0.
     */
    private int startIndexOfRow(TextOnMidiKaraokeTextRow row) {
        String s = "";
        for (var item : rows) {
            if (item.equals(row)) {
                return s.length();
            } else {
                s += item.text() + "\n";
            }
        }
        return 0;
    }

    @Override
    public boolean hasMs(Long ms) {
        return ms >= startTimeMs && ms < endTimeMs;
    }

    /**
     * A null string counts as zero words.
     */
    public static int wordOnNoteCount(String noteWithText) {
        if (noteWithText != null) {
            String words[] = new MidiTextToWordsOnNotes(noteWithText).words();
            return words.length;
        }
        return 0;
    }

    /**
     * Keeps the notes at indexes from fromWithinBlock up to but not including fromWithinBlock +
     * count; a range past the end yields fewer notes, and a null list yields an empty one.
     */
    public static List<VbNote> notesFromPosition(List<VbNote> notes, int fromWithinBlock, int count) {
        return Stream.ofNullable(notes).filterIndexed((index, e) -> index >= fromWithinBlock && index < fromWithinBlock + count).toList();
    }

    public Long getStartTimeMs() {
        return startTimeMs;
    }

    public Long getEndTimeMs() {
        return endTimeMs;
    }

    public List<TextOnMidiKaraokeTextRow> getRows() {
        return rows;
    }
}
