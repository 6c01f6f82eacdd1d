package ru.sollenix.vocaberry.domain.text;

/**
 * Character range [start, end) inside a block's text.
 */
public class HighlightedIndexes {
    private final int start;
    private final int end;

    public HighlightedIndexes(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
