/*
 * Holds one lyric row's TextView, sized to a minimum height given by the adapter and drawn in the
 * karaoke text colour, with the sung prefix overlaid in white.
 */
package ru.sollenix.vocaberry.view.game;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;

public class KaraokeTextVH extends RecyclerView.ViewHolder {

    private ForegroundColorSpan foregroundColorSpan;
    private FrameLayout item;
    private TextView itemTxtRowText;
    private int highlightedTextColor = App.getInstance().getResources().getColor(R.color.white);
    public KaraokeTextVH(View itemView, int height) {
        super(itemView);
        itemTxtRowText = itemView.findViewById(R.id.item_txt_row_text);
        itemTxtRowText.setTextColor(App.getInstance().getResources().getColor(R.color.colorKaraokeText));
        itemTxtRowText.setMinHeight(height);
        item = itemView.findViewById(R.id.item);
        // One span object is reused across binds; each bind builds a fresh SpannableString for it.
        foregroundColorSpan = new ForegroundColorSpan(highlightedTextColor);
    }

    public void bind(KaraokeTextAdapter.ItemKaraokeText item, boolean isNotBody) {
        String line = item.getLine();
        Spannable WordtoSpan = new SpannableString(line);
        // Colours characters from start to end index; for example 0 to 5 on "Hello world" turns
        // "Hello" white, and indices past the line length make setSpan throw.
        WordtoSpan.setSpan(foregroundColorSpan, item.getStartIndex(), item.getEndIndex(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        itemTxtRowText.setText(WordtoSpan, TextView.BufferType.SPANNABLE);
    }
}
