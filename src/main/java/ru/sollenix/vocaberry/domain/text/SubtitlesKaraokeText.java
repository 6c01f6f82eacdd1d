/*
 * Groups timed subtitle lines into blocks bounded by "---" marker lines and answers which block
 * covers a playback time. Each block reads its own start, end and row offsets from the lines it is
 * given.
 */
package ru.sollenix.vocaberry.domain.text;

import android.util.Log;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class SubtitlesKaraokeText extends KaraokeText {
    private final List<SubtitlesKaraokeTextBlock> blocks;

    public SubtitlesKaraokeText(String readableText) {
        Log.e(SubtitlesKaraokeText.class.getSimpleName(), readableText);
        blocks = new ArrayList<>();
        var textSplitter = new KaraokeTextStringSplitter(readableText);
        var lines = textSplitter.splitWithStartOfLine("[");

        List<String> block = new ArrayList<>();

        // A marker closes the current block and also opens the next one, so it serves as the end
        // of one block and the start of the following one; L1, M1, L2, M2 gives [L1, M1] and [M1,
        // L2, M2]. A group holding only a marker is never stored.
        for (String line : lines)
            if (line.contains("---")) {
                block.add(line);
                if (block.size() > 1) {
                    blocks.add(new SubtitlesKaraokeTextBlock(block));
                    block.clear();
                    block.add(line);
                }
            } else {
                block.add(line);
            }

        if (block.size() > 1)
            blocks.add(new SubtitlesKaraokeTextBlock(block));
    }

    @Override
    public SubtitlesKaraokeTextBlock blockByMs(Long ms) {
        // Falls back to the last block when no range matches; with no blocks this get(-1) throws.
        return Stream.of(blocks).filter(e -> e.hasMs(ms)).findFirst().orElse(blocks.get(blocks.size() - 1));
    }

    @Override
    public int blocksCount() {
        return blocks.size();
    }

}
