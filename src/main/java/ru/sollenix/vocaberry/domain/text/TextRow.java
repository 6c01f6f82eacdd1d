package ru.sollenix.vocaberry.domain.text;

/**
 * One lyric line with its time span, for showing lines one under another.
 */
public class TextRow {
    private final KarKaraokeTextRow row;

    TextRow(KarKaraokeTextRow row) {
        this.row = row;
    }

    public String text() {
        return row.text();
    }

    public long getStartTimeMs() {
        return row.startTimeMs();
    }

    public long getEndTimeMs() {
        return row.endTimeMs();
    }

    public boolean hasMs(long ms) {
        return row.hasMs(ms);
    }

    /**
     * The part of the line already sung at this time.
     */
    public String getLineText(long ms) {
        String text = text();
        int end = Math.min(row.endIndexOfTextOnNoteByMs(ms), text.length());
        return text.substring(0, end);
    }
}
