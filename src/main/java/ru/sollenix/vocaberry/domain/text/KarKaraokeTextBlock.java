/*
 * Holds a group of lyric rows shown together, either kar rows or text-on-notes rows, with its time
 * span. text joins the rows with line breaks. highlightedIndex turns a playback time into the
 * character range of that text to highlight: from the start of the current row to the end of the
 * last word already sung. The boolean constructor parameter only picks which row list is filled.
 */
package ru.sollenix.vocaberry.domain.text;

import com.annimon.stream.Stream;

import java.util.List;

public class KarKaraokeTextBlock implements KaraokeTextBlock {

    private List<KarKaraokeTextRow> textRows;
    private List<TextOnMidiKaraokeTextRow> textRowsMidi;

    public KarKaraokeTextBlock(List<KarKaraokeTextRow> textRows, Long startTimeMs, Long endTimeMs) {
        this.textRows = textRows;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public KarKaraokeTextBlock(List<TextOnMidiKaraokeTextRow> textRowsMidi, Long startTimeMs, Long endTimeMs, boolean isMidiKaraokeTextBlock) {
        this.textRowsMidi = textRowsMidi;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    private Long startTimeMs;
    private Long endTimeMs;

    /**
     * Needs a non-empty row list, since get on an empty reduce result throws. Text-on-notes rows
     * also lose their hyphens here.
     */
    @Override
    public String text() {
        if (textRows != null) {
            return Stream.ofNullable(textRows)
                    .map(k -> k.text() + "\n")
                    .reduce((o1, o2) -> o1 + o2)
                    .get()
                    .trim();
        } else if (textRowsMidi != null) {
            return Stream.ofNullable(textRowsMidi)
                    .map(k -> k.text() + "\n")
                    .reduce((o1, o2) -> o1 + o2)
                    .get()
                    .replaceAll("-", "")
                    .trim();
        }
        return "";
    }

    /**
     * Gives the row's offset in the joined text: the lengths of earlier rows plus one per line
     * break. Rows 'ab' and 'cde' put the second at 3, and an absent row gives 0.
     */
    private int startIndexOfRow(KarKaraokeTextRow row) {
        String s = "";
        for (KarKaraokeTextRow t : textRows) {
            if (t.equals(row)) {
                return s.length();
            } else {
                s = s + t.text() + "\n";
            }
        }
        return 0;
    }

    private int startIndexOfMidiRow(TextOnMidiKaraokeTextRow row) {
        String s = "";
        for (TextOnMidiKaraokeTextRow t : textRowsMidi) {
            if (t.equals(row)) {
                return s.length();
            } else {
                s = s + t.text() + "\n";
            }
        }
        return 0;
    }


    /**
     * Returns null when no row covers songMs. end is the row offset plus the sung part of the row,
     * capped at the text length, and both stay 0 when neither row list is set.
     */
    @Override
    public HighlightedIndexes highlightedIndex(Long songMs) {

        int start = 0;
        int end = 0;

        if (textRows != null) {

            KarKaraokeTextRow row = Stream.ofNullable(textRows)
                    .filter(r -> r.hasMs(songMs))
                    .findFirst()
                    .orElse(null);

            if (row == null) {
                return null;
            }

            start = startIndexOfRow(row);

            end = row.endIndexOfTextOnNoteByMs(songMs) + start;

            if (end > text().length()) {
                end = text().length();
            }
        } else if (textRowsMidi != null) {

            TextOnMidiKaraokeTextRow rowMidi = Stream.ofNullable(textRowsMidi)
                    .filter(r -> r.hasMs(songMs))
                    .findFirst()
                    .orElse(null);

            if (rowMidi == null) {
                return null;
            }

            start = startIndexOfMidiRow(rowMidi);

            end = rowMidi.endIndexOfTextOnNoteByMs(songMs) + start;

            if (end > text().length()) {
                end = text().length();
            }
        }

        return new HighlightedIndexes(start, end);
    }

    @Override
    public boolean hasMs(Long songMs) {
        // Start is inclusive and end exclusive, so adjacent blocks never both match one time.
        return songMs >= this.startTimeMs && songMs < this.endTimeMs;
    }

    public Long endTimeMs() {
        return endTimeMs;
    }
}
