/*
 * Shows the user's own courses as cards and turns the final list slot into an add tile.
 * onBindViewHolder chooses the tile by position. The last position ignores its course and shows a
 * piano placeholder with an add icon. Every other position parses the course info JSON, loads its
 * photo in grayscale and shows the name, lesson count and a delete button. Clicks go to
 * OnAdditionalClickListener, and the image view's tag ties each finished image load to the card
 * still showing that course.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.ItemAdditionalLessonBinding;
import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.domain.firebase.FbCourseInfo;
import ru.sollenix.vocaberry.view.mainnew.utils.LessonsNumEndConverterKt;
import ru.sollenix.vocaberry.view.mainnew.utils.MarginUtilKt;

public class AdditionalCoursesAdapter extends RecyclerView.Adapter<AdditionalCoursesAdapter.AdditionalLessonsHolder> {

    /**
     * The caller must include a trailing entry, because the last position is always drawn as the
     * add tile and never as that entry's course.
     */
    private List<FbCourse> courses;
    private OnAdditionalClickListener listener;
    private Context context;

    public AdditionalCoursesAdapter(List<FbCourse> courses, OnAdditionalClickListener listener, Context context) {
        this.courses = courses;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public AdditionalLessonsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAdditionalLessonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_additional_lesson, parent, false);
        return new AdditionalLessonsHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AdditionalLessonsHolder holder, int position) {

        FbCourse course = courses.get(position);
        FbCourseInfo info;
        int size;

        // With a single entry the add tile is also the first card, so it takes the first margin
        // value of 16 that position 0 gets in the other branch; with more entries it takes 0.
        if (position == courses.size() - 1) {
            if (courses.size() - 1 > 0) {
                MarginUtilKt.setMargins(holder.binding.additionalContainer, 0, 16);
            } else {
                MarginUtilKt.setMargins(holder.binding.additionalContainer, 16, 16);
            }

            holder.binding.icAddAdditional.setVisibility(View.VISIBLE);
            holder.binding.btnDeleteAdditional.setVisibility(View.GONE);
            holder.binding.ivBackgroundAdditional.setImageDrawable(context.getResources().getDrawable(R.drawable.piano));
            holder.binding.ivBackgroundAdditional.clearColorFilter();
            // Clearing the tag makes any pending photo load for an earlier course fail the tag
            // check, so it cannot overwrite the placeholder.
            holder.binding.ivBackgroundAdditional.setTag(null);

            holder.binding.additionalContainer.setOnClickListener(v -> {
                // A null course tells the listener that the add tile was tapped.
                listener.onOwnCourseClick(position, null);
            });
        } else {
            if (course.getInfo() != null) {
                // The info field holds JSON; when it is absent, an FbCourseInfo is built from the
                // course name and empty strings.
                Gson gson = new Gson();
                info = gson.fromJson(course.getInfo(), FbCourseInfo.class);
            } else {
                info = new FbCourseInfo(course.getCourseName(), "", "", "");
            }

            AppCompatImageView image = holder.binding.ivBackgroundAdditional;
            // The photo URL serves as the tag so the load callback can tell whether this view
            // still shows the same course after recycling.
            image.setTag(info.getPhoto2());
            holder.binding.icAddAdditional.setVisibility(View.GONE);
            holder.binding.btnDeleteAdditional.setVisibility(View.VISIBLE);

            if (info.getPhoto2().isEmpty()) {
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.piano));
                image.clearColorFilter();
            } else {
                // submit loads without a view target, so the listener sets the drawable itself: it
                // posts to the main thread and drops the result if the tag has changed since.
                Glide.with(context).load(info.getPhoto2()).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (model.equals(image.getTag())) {
                                image.setImageDrawable(resource);
                            }
                        });
                        // Returning false lets Glide finish its own handling of the request.
                        return false;
                    }

                }).submit();

                // The grayscale filter is set at once, before the photo arrives; the placeholder
                // branches clear it instead.
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                image.setColorFilter(filter);
            }

            if (position == 0) {
                MarginUtilKt.setMargins(holder.binding.additionalContainer, 16, 8);
            } else {
                MarginUtilKt.setMargins(holder.binding.additionalContainer, 0, 8);
            }

            // The lesson count is passed to choosePluralMerge to build the count label text.
            size = course.getLessons().size();
            holder.binding.tvLessonName.setText(course.getCourseName());
            holder.binding.additionalLessonsCount.setText(LessonsNumEndConverterKt.choosePluralMerge(size, context));
            // These lambdas capture this bind's position and course.
            holder.binding.additionalContainer.setOnClickListener(v -> listener.onOwnCourseClick(position, course));
            holder.binding.btnDeleteAdditional.setOnClickListener(v -> listener.onOwnCourseDelete(position, course));
        }
    }

    @Override
    public int getItemCount() {
        // The add tile slot is counted too, so an empty list shows no cards at all.
        return courses.size();
    }

    public static class AdditionalLessonsHolder extends RecyclerView.ViewHolder {

        public ItemAdditionalLessonBinding binding;

        public AdditionalLessonsHolder(ItemAdditionalLessonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Receives taps on course cards and their delete buttons; delete is wired only on positions
     * other than the last.
     */
    public interface OnAdditionalClickListener {

        void onOwnCourseClick(int position, FbCourse course);

        void onOwnCourseDelete(int position, FbCourse course);

    }

}
