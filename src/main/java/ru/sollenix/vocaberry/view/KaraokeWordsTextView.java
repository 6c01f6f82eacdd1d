/*
 * Redraws one TextView from a KaraokeText: the caller stores the text once with setKaraokeText,
 * then calls invalidate with each new playback time, which picks the block for that time and
 * colours the sung range with one reused span.
 */
package ru.sollenix.vocaberry.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.text.HighlightedIndexes;
import ru.sollenix.vocaberry.domain.text.KaraokeText;
import ru.sollenix.vocaberry.domain.text.KaraokeTextBlock;

/**
 * Shows the lyric block playing at the song time, with the part already sung highlighted.
 */
public class KaraokeWordsTextView extends AppCompatTextView {
    /**
     * Starts as KaraokeText.empty() so invalidate can run before any song is set.
     */
    private KaraokeText karaokeText = KaraokeText.empty();
    private final ForegroundColorSpan highlightSpan;

    public KaraokeWordsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ContextCompat.getColor(context, R.color.colorKaraokeText));
        highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Only stores the text; nothing changes on screen until the next invalidate(ms).
     */
    public void setKaraokeText(KaraokeText karaokeText) {
        this.karaokeText = karaokeText;
    }

    /**
     * Shows the block for this song time; no block clears the text.
     */
    public void invalidate(Long ms) {
        KaraokeTextBlock block = karaokeText.blockByMs(ms);
        if (block == null) {
            setText("");
            return;
        }
        SpannableString text = new SpannableString(block.text());
        HighlightedIndexes indexes = block.highlightedIndex(ms);
        if (indexes != null) {
            // Both ends are clamped to the block length: for a 10-character block, start 12 and
            // end 15 become 10 and 10, an empty span.
            int end = Math.min(indexes.getEnd(), text.length());
            text.setSpan(highlightSpan, Math.min(indexes.getStart(), end), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
