package ru.sollenix.vocaberry.domain.text;

/**
 * A few lyric lines shown together; the part already sung is given by highlightedIndex.
 */
public interface KaraokeTextBlock {
    String text();

    /**
     * Character range of text() to highlight at this song time, or null when no row is playing.
     */
    HighlightedIndexes highlightedIndex(Long ms);

    boolean hasMs(Long ms);
}
