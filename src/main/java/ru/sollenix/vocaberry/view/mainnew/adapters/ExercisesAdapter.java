/*
 * Shows a lesson's exercises as a chain of rows. Each row gets the name, description and progress
 * bar, plus either a duration, a progress percentage or the YouTube icon. Connector dots above and
 * below each row are shown or hidden by its position in the list. setItems replaces the list and
 * rebinds all rows; before that the adapter reports no rows. A tap passes the row's ExerciseModel
 * to the listener. ResourcesUtils, injected from the lessons component at construction, supplies
 * the text colors.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.ui.DotsView;
import ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar;
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ExerciseViewHolder> {

    private final ExercisesAdapterListener listener;

    /**
     * Filled in by the constructor's inject call and read during bind for the duration and
     * progress text colors.
     */
    @Inject
    ResourcesUtils resourcesUtils;

    /**
     * Null until setItems; the caller's list is kept by reference.
     */
    private List<ExerciseModel> items;

    public ExercisesAdapter(ExercisesAdapterListener listener) {
        // Injection runs before anything else so resourcesUtils is set before any row can bind.
        App.getInjectionManager().getLessonsComponent().inject(this);
        this.listener = listener;
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise, parent, false);
        return new ExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExerciseViewHolder holder, final int position) {

        // Fallback for a bind before setItems, when getItemCount is already 0.
        if (items == null) {
            return;
        }

        ExerciseModel exercise = items.get(position);

        holder.tvExerciseName.setText(exercise.getExerciseName());
        holder.tvExerciseDescription.setText(exercise.getExerciseDescription());
        holder.percentageProgressBar.setProgress(exercise.getExerciseProgress());

        // The first row hides its top dots, the last hides its bottom dots, and middle rows show
        // both. With a single item, position 0 is both first and last; the first branch wins, so
        // only the bottom dots show.
        if (position == 0) {
            holder.dotsViewTop.setVisibility(View.GONE);
            holder.dotsViewBottom.setVisibility(View.VISIBLE);
        } else if (position == items.size() - 1) {
            holder.dotsViewBottom.setVisibility(View.GONE);
            holder.dotsViewTop.setVisibility(View.VISIBLE);
        } else {
            holder.dotsViewBottom.setVisibility(View.VISIBLE);
            holder.dotsViewTop.setVisibility(View.VISIBLE);
        }

        // Rows flagged as the next exercise get the grey background and all others the dark one;
        // it is applied to the container near the end of the bind.
        int backgroundResourse = exercise.isNextExercise() ? R.drawable.bg_item_grey : R.drawable.bg_item_dark;

        // A finished exercise shows its progress as a percentage in yellow; progress 80 formats
        // through "%d%%" to "80%".
        if (exercise.isFinished()) {
            holder.tvExerciseDurationOrProgress.setText(String.format(Locale.getDefault(), "%d%%", exercise.getExerciseProgress()));
            holder.tvExerciseDurationOrProgress.setTextColor(resourcesUtils.getColor(R.color.colorYellowProgress));
        } else {
            // An unfinished exercise shows its duration in grey unless it equals either of the two
            // zero-duration strings; in that case the text and color are left untouched. equals is
            // called on the duration, so it must not be null here.
            if (!(exercise.getExerciseDuration().equals("00 s") || exercise.getExerciseDuration().equals("00 \u0441"))) {
                holder.tvExerciseDurationOrProgress.setText(exercise.getExerciseDuration());
                holder.tvExerciseDurationOrProgress.setTextColor(resourcesUtils.getColor(R.color.colorGreySeven));
            }
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.tvExerciseName.getLayoutParams();

        // YouTube rows show the icon, hide the duration text and cut the description to three
        // lines ending in an ellipsis. Other rows do the reverse and allow up to 20 lines without
        // an ellipsis. Both branches set all four properties, so a recycled holder never keeps the
        // other kind's look.
        if (exercise.isYoutubeExercise()) {
            holder.ivYoutubeIcon.setVisibility(View.VISIBLE);
            holder.tvExerciseDurationOrProgress.setVisibility(View.GONE);
            holder.tvExerciseDescription.setMaxLines(3);
            holder.tvExerciseDescription.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.ivYoutubeIcon.setVisibility(View.GONE);
            holder.tvExerciseDurationOrProgress.setVisibility(View.VISIBLE);
            holder.tvExerciseDescription.setMaxLines(20);
            holder.tvExerciseDescription.setEllipsize(null);
        }

        holder.tvExerciseName.setLayoutParams(marginLayoutParams);
        holder.exerciseContainer.setBackgroundResource(backgroundResourse);
        // The lambda captures this row's exercise, so the listener gets the model that was bound
        // to the row.
        holder.exerciseContainer.setOnClickListener(v -> listener.onExerciseClicked(exercise));
    }

    private void setMarginsOnItem(View item, int marginTop) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
        params.topMargin = marginTop;
        item.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * notifyDataSetChanged rebinds all visible rows, which also refreshes the dots, since the
     * first and last positions may have moved.
     */
    public void setItems (List<ExerciseModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returning the position gives each position its own view type. RecyclerView pools holders by
     * type, so a holder is reused only for the same position, and each new position inflates a
     * fresh row in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ExerciseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvExerciseName)
        AppCompatTextView tvExerciseName;
        @BindView(R.id.tvExerciseDurationOrProgress)
        AppCompatTextView tvExerciseDurationOrProgress;
        @BindView(R.id.tvExerciseDescription)
        AppCompatTextView tvExerciseDescription;
        @BindView(R.id.exerciseContainer)
        ConstraintLayout exerciseContainer;
        @BindView(R.id.ivYoutubeIcon)
        AppCompatImageView ivYoutubeIcon;
        @BindView(R.id.dotsViewTop)
        DotsView dotsViewTop;
        @BindView(R.id.percentageProgressBar)
        PercentageProgressBar percentageProgressBar;
        @BindView(R.id.dotsViewBottom)
        DotsView dotsViewBottom;

        ExerciseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ExercisesAdapterListener {
        void onExerciseClicked(ExerciseModel exercise);
    }
}
