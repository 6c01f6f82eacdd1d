/*
 * Lists lessons in a RecyclerView, one row per LessonViewModel, showing the performer photo,
 * lesson name, performer name and progress. Items arrive through setItems, which replaces the list
 * and redraws every row; until then the adapter reports zero rows. Each bound row sends clicks to
 * the listener. Locked lessons show a Pro badge and send taps to onButtonProClicked. Unlocked
 * lessons show their progress and pass the lesson's guid to onLessonClicked.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;
import ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar;
import ru.sollenix.vocaberry.view.mainnew.utils.GlideApp;

public class EducationLessonsAdapter extends RecyclerView.Adapter<EducationLessonsAdapter.EducationLessonAdapterViewHolder> {

    /**
     * Held for the adapter's lifetime and called from the click handlers of every row.
     */
    private final EducationLessonsAdapterListener listener;

    /**
     * Null until setItems is first called; the caller's list is kept by reference.
     */
    private List<LessonViewModel> items;

    public EducationLessonsAdapter(EducationLessonsAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public EducationLessonAdapterViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson, parent, false);
        return new EducationLessonAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EducationLessonAdapterViewHolder holder, final int position) {

        // Fallback for a bind before setItems; getItemCount already returns 0 in that state.
        if (items == null) {
            return;
        }

        LessonViewModel lesson = items.get(position);

        // Both listeners capture this row's lesson, so a tap reports the lesson bound at that
        // moment, not one bound later to the same holder.
        View.OnClickListener clickListener = view -> listener.onButtonProClicked();
        View.OnClickListener lessonClickListener = view -> listener.onLessonClicked(lesson.getLessonGuid());

        // With no local link the web link is loaded. DiskCacheStrategy.NONE makes Glide skip its
        // disk cache for this photo on every bind.
        GlideApp.with(holder.ivPerformerPhoto)
                .load(lesson.getPhotoLocalLink() == null ? lesson.getPhotoWebLink() : lesson)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.ivPerformerPhoto);

        holder.tvLessonName.setText(lesson.getLessonName());
        holder.tvPerformerName.setText(lesson.getPerformerName());
        holder.percentageProgressBar.setProgress(lesson.getLessonProgress());

        // Both branches set both visibilities and the container's listener, because a recycled
        // holder otherwise keeps the state of the lesson it showed before.
        if (lesson.isLocked()) {
            holder.buttonPro.setVisibility(View.VISIBLE);
            holder.percentageProgressBar.setVisibility(View.GONE);

            // When locked, the badge and the whole row share one listener, so any tap on the row
            // leads to the Pro action.
            holder.buttonPro.setOnClickListener(clickListener);
            holder.lessonItemContainer.setOnClickListener(clickListener);
        } else {
            holder.buttonPro.setVisibility(View.GONE);
            holder.percentageProgressBar.setVisibility(View.VISIBLE);
            holder.lessonItemContainer.setOnClickListener(lessonClickListener);
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row at once, without per-item animations.
     */
    public void setItems (List<LessonViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class EducationLessonAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPerformerPhoto)
        CircleImageView ivPerformerPhoto;
        @BindView(R.id.tvLessonName)
        AppCompatTextView tvLessonName;
        @BindView(R.id.tvPerformerName)
        AppCompatTextView tvPerformerName;
        @BindView(R.id.percentageProgressBar)
        PercentageProgressBar percentageProgressBar;
        @BindView(R.id.lessonItemContainer)
        ConstraintLayout lessonItemContainer;
        @BindView(R.id.buttonPro)
        AppCompatImageView buttonPro;

        EducationLessonAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface EducationLessonsAdapterListener {
        void onButtonProClicked();
        void onLessonClicked(String lessonGuid);
    }
}
