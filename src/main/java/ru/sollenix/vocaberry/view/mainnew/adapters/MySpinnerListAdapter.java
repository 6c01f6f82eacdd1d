/*
 * Lists (Tonality, Integer) pairs for MyTonalitySpinner, one row per pair, each showing the
 * tonality name and its signed offset. The row that MyTonalitySpinner.isTonalityEquals matches to
 * currentItem gets the spinner background and a visible up arrow; the other rows get another
 * background and a hidden arrow. Taps go to MySpinnerAdapterListener.onElementClicked with the
 * pair and its position.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.MyTonalitySpinner;

public class MySpinnerListAdapter extends RecyclerView.Adapter<MySpinnerListAdapter.AdapterViewHolder> {
    private final List<Pair<Tonality, Integer>> values;
    private final MySpinnerAdapterListener listener;
    private final Context context;
    /**
     * Set only through setCurrentItem, which does not rebind rows, so a new highlight appears only
     * when rows are next bound.
     */
    private Pair<Tonality, Integer> currentItem;

    public interface MySpinnerAdapterListener {
        void onOffsetChangeListener(int offset);
        void onElementClicked(Pair<Tonality, Integer> selectedItem, int absolutePosition);
    }

    public MySpinnerListAdapter(Context context, List<Pair<Tonality, Integer>> values, MySpinnerAdapterListener listener) {
        this.context = context;
        this.values = values;
        this.listener = listener;
    }

    @Override
    public MySpinnerListAdapter.AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.my_tonality_spinner_element_layout, parent, false);
        return new AdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        // This local shadows the field, so the field is reached as this.currentItem.
        Pair<Tonality, Integer> currentItem = values.get(position);

        holder.view.setBackgroundColor(ContextCompat.getColor(context, MyTonalitySpinner.isTonalityEquals(currentItem, this.currentItem) ? R.color.spinner_background : R.color.color_tv_your_score));
        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not shift
        // when the highlight moves.
        holder.ivBtnUp.setVisibility(MyTonalitySpinner.isTonalityEquals(currentItem, this.currentItem) ? View.VISIBLE : View.INVISIBLE);

        holder.tvTonalityName.setText(currentItem.first.toString());

        // Positive offsets get an explicit plus sign, so 3 shows "+3". String.valueOf shows 0 as
        // "0" and -5 as "-5".
        if (currentItem.second > 0) {
            holder.tvDifference.setText(String.format("+%s", String.valueOf(currentItem.second)));
        } else {
            holder.tvDifference.setText(String.valueOf(currentItem.second));
        }
        // Whole multiples of 12 take the colorCurrentTick name color. These include 0 and
        // negatives such as -12, because Java's % keeps the dividend's sign and -12 % 12 is 0. The
        // difference color is the same in both branches.
        if (currentItem.second % 12 == 0) {
            holder.tvTonalityName.setTextColor(ContextCompat.getColor(context, R.color.colorCurrentTick));
            holder.tvDifference.setTextColor(ContextCompat.getColor(context, R.color.colorTextBrightTransparency));
        } else {
            holder.tvTonalityName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            holder.tvDifference.setTextColor(ContextCompat.getColor(context, R.color.colorTextBrightTransparency));
        }

        // The position captured here is the one at bind time, and it is passed on as
        // absolutePosition.
        holder.view.setOnClickListener(view -> listener.onElementClicked(currentItem, position));


    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    static class AdapterViewHolder extends RecyclerView.ViewHolder {
        View view;
        AppCompatTextView tvTonalityName;
        AppCompatTextView tvDifference;
        AppCompatImageView ivBtnUp;

        AdapterViewHolder(View v) {
            super(v);
            view = v;
            tvTonalityName = v.findViewById(R.id.tvTonalityName);
            tvDifference = v.findViewById(R.id.tvDifference);
            ivBtnUp = v.findViewById(R.id.iv_btn_up);
        }
    }

    public void setCurrentItem(Pair<Tonality, Integer> currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 has its own view type, so RecyclerView reuses its holder only at position 0.
        // onCreateViewHolder inflates the same layout for both types.
        if (position == 0) return 0;
        else return 1;
    }
}
