/*
 * One subtitle line parsed from a time-tagged string. Its start time and text come from the tag
 * and what follows it, while the caller supplies the end time and the line's character range in
 * its block.
 */
package ru.sollenix.vocaberry.domain.text;

public class KaraokeTextRow {
    private final Long startTimeMs;
    private final Long endTimeMs;
    private final String text;
    private final int startIndexInBlock;
    private final int endIndexInBlock;

    public KaraokeTextRow(String textWithTimeTag, Long endTimeMs, int startIndexInBlock, int endIndexInBlock) {
        this.startTimeMs = KaraokeTimeExtractor.timeInMs(textWithTimeTag);
        this.text = KaraokeTextExtractor.text(textWithTimeTag);
        this.endTimeMs = endTimeMs;
        this.startIndexInBlock = startIndexInBlock;
        this.endIndexInBlock = endIndexInBlock;
    }

    /**
     * Half-open range that excludes the end.
     */
    public boolean hasMs(Long songMs) {
        return songMs >= this.startTimeMs && songMs < this.endTimeMs;
    }

    public String text() {
        return text;
    }

    public int getStartIndexInBlock() {
        return startIndexInBlock;
    }

    public int getEndIndexInBlock() {
        return endIndexInBlock;
    }
}
