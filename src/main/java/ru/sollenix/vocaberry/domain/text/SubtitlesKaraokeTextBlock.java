/*
 * Holds one subtitle block: its time range comes from the bounding "---" markers, and each text
 * line becomes a row. A row knows when it ends and where its text sits in the newline-joined block
 * text, so the current line can be highlighted.
 */
package ru.sollenix.vocaberry.domain.text;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class SubtitlesKaraokeTextBlock implements KaraokeTextBlock {

    private final Long startTimeMs;
    private final Long endTimeMs;
    private final List<KaraokeTextRow> rows = new ArrayList<>();

    /**
     * A block without a leading marker starts at 0, and one without a trailing marker never ends,
     * which leaves the first and last blocks of a song open-ended.
     */
    public SubtitlesKaraokeTextBlock(List<String> block) {
        var blockStart = block.get(0);
        if (blockStart.contains("---")) {
            startTimeMs = KaraokeTimeExtractor.timeInMs(blockStart);
        } else {
            startTimeMs = 0L;
        }

        var blockEnd = block.get(block.size() - 1);
        if (blockEnd.contains("---")) {
            endTimeMs = KaraokeTimeExtractor.timeInMs(blockEnd);
        } else {
            endTimeMs = Long.MAX_VALUE;
        }

        // Offsets follow text(): each row starts one past the previous row's end, leaving room for
        // the "\n" joiner, so rows "ab" and "cde" get 0–2 and 3–6.
        int startIndex = -1;
        for (int i = 0; i < block.size(); i++) {
            var row = block.get(i);
            if (!row.contains("---")) {
                startIndex += 1;
                var text = KaraokeTextExtractor.text(row);
                int endIndex = (startIndex > 0 ? startIndex : 0) + text.length();

                // A row ends at the timestamp of the following line, marker or not; the last row
                // takes the block end.
                if (i < block.size() - 1)
                    rows.add(new KaraokeTextRow(row, KaraokeTimeExtractor.timeInMs(block.get(i + 1)), (startIndex > 0 ? startIndex : 0), endIndex));
                else
                    rows.add(new KaraokeTextRow(row, endTimeMs, (startIndex > 0 ? startIndex : 0), endIndex));
                startIndex = endIndex;
            }
        }
    }

    @Override
    public String text() {
        var rowText = Stream.ofNullable(rows).map(KaraokeTextRow::text).reduce((a, b) -> a + "\n" + b).orElse("");
        return rowText.trim();
    }

    @Override
    public HighlightedIndexes highlightedIndex(Long ms) {
        // Returns the first row whose time covers ms, or null when none does.
        var row = Stream.ofNullable(rows).filter(r -> r.hasMs(ms)).findFirst().orElse(null);
        if (row != null) {
            return new HighlightedIndexes(row.getStartIndexInBlock(), row.getEndIndexInBlock());
        }
        return null;
    }

    @Override
    public boolean hasMs(Long ms) {
        // The range is half-open, so a time equal to the end marker belongs to the next block.
        return ms >= startTimeMs && ms < endTimeMs;
    }

}
