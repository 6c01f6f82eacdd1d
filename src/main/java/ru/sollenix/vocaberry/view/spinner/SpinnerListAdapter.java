/*
 * Binds each tonality and integer difference pair to one row of the list TonalitySpinner shows in
 * its popup: the tonality text, the signed difference, text colors that mark differences divisible
 * by 12 and the current item, and a click that reports the pair with its position. Every newly
 * created row view reports its height to the listener once laid out, and the spinner uses that
 * height as its scroll offset. setCurrentItem has to run before any row binds, because the color
 * choice reads the current item.
 */
package ru.sollenix.vocaberry.view.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.sharedlibrary.R;

public class SpinnerListAdapter extends RecyclerView.Adapter<SpinnerListAdapter.AdapterViewHolder> {

    private final Context context;
    /**
     * Kept as given and read by position in onBindViewHolder, so the list must not shrink without
     * a data-set notification.
     */
    private final List<Pair<Tonality, Integer>> values;
    private final SpinnerAdapterListener listener;
    /**
     * Null until setCurrentItem; isTonalityEquals dereferences it, so binding a row while it is
     * null throws.
     */
    private Pair<Tonality, Integer> currentItem;

    public interface SpinnerAdapterListener {
        /**
         * Called by the adapter to provide vertical offset to align active item with the Spinner itself
         * @param offset - height of an inflated list element
         */
        void onOffsetChangeListener(int offset);

        /**
         * Called when element in {@link SpinnerListAdapter} has been clicked
         * @param value - clicked value
         * @param position - position of clicked value.
         */
        void onElementClicked(Pair<Tonality, Integer> value, int position);
    }

    public SpinnerListAdapter(@NonNull Context context, @NonNull List<Pair<Tonality, Integer>> values, @NonNull SpinnerAdapterListener listener) {
        this.context = context;
        this.values = values;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // v.post runs after the view has been laid out, so getHeight returns the real row height
        // rather than 0.
        View v = LayoutInflater.from(context).inflate(R.layout.tonality_spinner_element_layout, null);
        // Each created holder reports again; the spinner stores the latest height but scrolls on
        // only the first report.
        v.post(() -> listener.onOffsetChangeListener(v.getHeight()));
        return new AdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterViewHolder holder, int position) {
        Pair<Tonality, Integer> item = values.get(position);
        holder.view.setBackground(ContextCompat.getDrawable(context, R.drawable.tonality_spinner_element_background));
        holder.tvTonalityName.setText(item.first.toString());
        // Positive differences get an explicit plus sign: 3 shows "+3", 0 shows "0" and -2 shows
        // "-2".
        if (item.second > 0) {
            holder.tvDifference.setText(String.format("+%s", item.second));
        } else {
            holder.tvDifference.setText(String.valueOf(item.second));
        }
        // Differences such as 0, 12 or -24 take the current-tick colors, while 7 or -5 take the
        // bright text colors; in both cases the row equal to the current item uses the color's
        // Transparency variant.
        if (item.second % 12 == 0) {
            holder.tvTonalityName.setTextColor(ContextCompat.getColor(context, TonalitySpinner.isTonalityEquals(item, currentItem) ? R.color.colorCurrentTickTransparency : R.color.colorCurrentTick));
            holder.tvDifference.setTextColor(ContextCompat.getColor(context, TonalitySpinner.isTonalityEquals(item, currentItem) ? R.color.colorCurrentTickTransparency : R.color.colorCurrentTick));
        } else {
            holder.tvTonalityName.setTextColor(ContextCompat.getColor(context, TonalitySpinner.isTonalityEquals(item, currentItem) ? R.color.colorTextBrightTransparency : R.color.colorTextBright));
            holder.tvDifference.setTextColor(ContextCompat.getColor(context, TonalitySpinner.isTonalityEquals(item, currentItem) ? R.color.colorTextBrightTransparency : R.color.colorTextBright));
        }
        // The position is captured when the row is bound, and the listener receives it together
        // with the pair.
        holder.view.setOnClickListener(v -> listener.onElementClicked(item, position));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Does not notify the list itself; the spinner rebinds the rows through notifyDataSetChanged
     * in changeState.
     */
    public void setCurrentItem(Pair<Tonality, Integer> currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else
            return 1;
    }

    static class AdapterViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView tvTonalityName;
        AppCompatTextView tvDifference;

        AdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tvTonalityName = itemView.findViewById(R.id.tvTonalityName);
            tvDifference = itemView.findViewById(R.id.tvDifference);
        }
    }
}
