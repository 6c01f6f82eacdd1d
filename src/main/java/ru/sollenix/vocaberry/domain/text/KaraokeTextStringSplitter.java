/*
 * Splits text into pieces that each begin at lineStart, and any text before the first marker
 * becomes its own piece.
 */
package ru.sollenix.vocaberry.domain.text;

import java.util.ArrayList;
import java.util.List;

class KaraokeTextStringSplitter {

    private final String karaokeText;

    public KaraokeTextStringSplitter(String karaokeText) {
        this.karaokeText = karaokeText;
    }

    public List<String> splitWithStartOfLine(String lineStart) {

        List<String> lines = new ArrayList<>();

        int offset = 0;
        int previousOffset = 0;
        while (offset >= 0) {
            // Searching from previousOffset + 1 keeps a marker at position 0 from giving an empty
            // first piece, so '[a]x[b]y' split at '[' gives '[a]x' and '[b]y'.
            offset = this.karaokeText.indexOf(lineStart, previousOffset + 1);
            if (offset > 0) {
                lines.add(this.karaokeText.substring(previousOffset, offset));
            } else {
                lines.add(this.karaokeText.substring(previousOffset, karaokeText.length()));
            }
            previousOffset = offset;
        }

        return lines;
    }
}
