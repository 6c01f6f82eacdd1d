/*
 * Null-object karaoke text: it has no blocks, so every playback time maps to null.
 */
package ru.sollenix.vocaberry.domain.text;

public class EmptyObjectKaraokeText extends KaraokeText {
    @Override
    public SubtitlesKaraokeTextBlock blockByMs(Long songMs) {
        return null;
    }

    @Override
    public int blocksCount() {
        return 0;
    }
}
