/*
 * Shows LessonModel rows from the list handed to BaseAdapter, using one lesson_item data-binding
 * layout per row. Each bind sets the row's dp margins by position, fills the title, lesson count
 * and image from the model, and wires the row container so a tap passes the lesson's difficulty to
 * LessonsAdapterListener. setMargins and convertDpToPixel turn dp values into pixels with the
 * application instance's display metrics, so the margins do not depend on the list's own context.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.LessonItemBinding;
import ru.sollenix.vocaberry.view.mainnew.base.BaseAdapter;
import ru.sollenix.vocaberry.view.mainnew.models.LessonModel;

public class LessonsAdapter extends BaseAdapter<LessonModel, LessonsAdapter.LessonsHolder> {

    /**
     * Receives every row tap through the click lambda set in onBindViewHolder, which calls it
     * without a null check.
     */
    private final LessonsAdapterListener listener;

    public interface LessonsAdapterListener {
        /**
         * Receives the difficulty value of the tapped LessonModel, not its adapter position.
         */
        void onLessonClicked(int difficulty);
    }

    public LessonsAdapter(List<LessonModel> list, LessonsAdapterListener listener) {
        super(list);

        this.listener = listener;
    }

    @Override
    public LessonsAdapter.LessonsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        LessonItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.lesson_item, parent, false);

        return new LessonsHolder(binding);
    }

    @Override
    public void onBindViewHolder(LessonsHolder holder, int position) {
        final LessonModel item = getItem(position);
        Log.d("ContentValues", "onBindViewHolder: " + item.toString());
        // Every branch sets all four margins, because a recycled holder keeps the margins its
        // previous position gave it. Index 0 gets 16 dp on the left and 8 dp on the right, index 4
        // gets 16 dp on the right, and every other index gets only 8 dp on the right. The check
        // uses fixed indexes, not the list size.
        switch (position) {
            case 0:
                LessonsAdapter.setMargins(holder.binding.containerView, 16, 0, 8, 0);
                break;

            case 4:
                LessonsAdapter.setMargins(holder.binding.containerView, 0, 0, 16, 0);
                break;

            default:
                LessonsAdapter.setMargins(holder.binding.containerView, 0, 0, 8, 0);
                break;
        }

        holder.binding.tvTitle.setText(item.getTitle());
        holder.binding.tvLessonsCount.setText(item.getLessonsCount());
        // The alpha is set on every bind, not once per holder.
        holder.binding.tvLessonsCount.setAlpha(0.4f);
        holder.binding.ivArtist.setImageResource(item.getImageBackground());

        // item is final, so the lambda keeps the model bound to this holder at bind time.
        holder.binding.containerView.setOnClickListener(view -> listener.onLessonClicked(item.getDifficulty()));
    }

    /**
     * Leaves the view untouched when its layout params carry no margins. Otherwise it converts
     * each dp value and calls requestLayout, so the new margins apply on the next layout pass.
     */
    private static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(LessonsAdapter.convertDpToPixel(left, App.getInstance()),
                    LessonsAdapter.convertDpToPixel(top, App.getInstance()),
                    LessonsAdapter.convertDpToPixel(right, App.getInstance()),
                    LessonsAdapter.convertDpToPixel(bottom, App.getInstance()));
            view.requestLayout();
        }
    }
    /*
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return An int value to represent px equivalent to dp depending on device density
     */
    private static int convertDpToPixel(float dp, Context context){
        // Scales by densityDpi over DENSITY_DEFAULT (160) and truncates the result. At 480 dpi, 16
        // dp gives 16 * 3 = 48 px; at 420 dpi, 1 dp gives 2.625, which the cast turns into 2 px.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return (int)px;
    }

    public static class LessonsHolder extends RecyclerView.ViewHolder {
        public LessonItemBinding binding;
        LessonsHolder(LessonItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
