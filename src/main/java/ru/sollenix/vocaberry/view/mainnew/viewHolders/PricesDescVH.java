/*
 * Row holder for price description lines. It shows a line of text and sets the row's margins
 * depending on whether it is the last row. The constructor keeps the inflated layout params and
 * converts the margins to pixels once.
 */
package ru.sollenix.vocaberry.view.mainnew.viewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;

public class PricesDescVH extends RecyclerView.ViewHolder {

    private LinearLayout itemLayout;
    private TextView title;
    private int left;
    private int right;
    private int top;
    private int bottom;
    /**
     * Kept so that a last row can get its inflated params back after a reused holder had margins
     * set on it.
     */
    private ViewGroup.LayoutParams defaultParams;

    public PricesDescVH(View view) {
        super(view);
        itemLayout = view.findViewById(R.id.item);
        title = view.findViewById(R.id.title);
        defaultParams = itemLayout.getLayoutParams();
        left = (int) dpToPixels(16);
        right = (int) dpToPixels(16);
        top = 0;
        bottom = (int) dpToPixels(24);
    }

    /**
     * Multiplies dp by the display density; for example, 16dp at density 2.0 gives 32.0 pixels,
     * and callers truncate the result to int.
     */
    public static float dpToPixels(int dp) {
        return dp * App.getInstance().getResources().getDisplayMetrics().density;
    }

    public void bind(String item, boolean last) {
        title.setText(item);
        // Only non-last items get the 16/0/16/24dp margins. A last item gets back the params
        // from its inflated layout.
        if(!last) {
            // This constructor copies only the width and height from the current params, and the
            // margins are set afterwards.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemLayout.getLayoutParams());
            layoutParams.setMargins(left, top, right, bottom);
            itemLayout.setLayoutParams(layoutParams);
        } else {
            itemLayout.setLayoutParams(defaultParams);
        }
    }
}
