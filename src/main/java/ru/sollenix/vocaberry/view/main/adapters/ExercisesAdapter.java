/*
 * Keeps its own copy of the lesson's exercise list and the lesson itself: rows are bound from the
 * copy, while lookups of position and of the next exercise go through the lesson. swapData
 * replaces both; selectNextExerciseAfter then moves the highlight by a guid; each redraws every
 * row.
 */
package ru.sollenix.vocaberry.view.main.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.CurrentLocale;
import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.firebase.FbText;
import ru.sollenix.vocaberry.view.eventbus.StartExerciseEvent;

/**
 * Exercises of one lesson with name, description and duration (or score once sung). A click
 * posts StartExerciseEvent with the exercise and the one after it; the selected row (the next one
 * to sing) is highlighted.
 */
public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ExerciseViewHolder> {

    private final Activity activity;
    private FbLesson lesson;
    /**
     * A copy, so later changes to the lesson's own list do not show until swapData.
     */
    private List<FbExercise> exercises = new ArrayList<>();
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public ExercisesAdapter(Activity activity, FbLesson lesson) {
        this.activity = activity;
        this.lesson = lesson;
        // A null lesson or exercise list leaves the adapter empty.
        if (lesson != null && lesson.getExercises() != null) {
            exercises = new ArrayList<>(lesson.getExercises());
        }
    }

    /**
     * Reads the lesson's exercises again, e.g. after an exercise was finished.
     */
    public void swapData(FbLesson lesson) {
        this.lesson = lesson;
        exercises = lesson != null && lesson.getExercises() != null
                ? new ArrayList<>(lesson.getExercises()) : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Selects the exercise that follows the given one; nothing is selected after the last.
     */
    public void selectNextExerciseAfter(String exerciseGuid) {
        // Needs a lesson set. With 5 exercises, the one at 2 selects row 3; the one at 4 (the
        // last) and any negative position select nothing.
        int position = lesson.getExercisePositionByGuid(exerciseGuid);
        selectedPosition = position >= 0 && position + 1 < exercises.size() ? position + 1 : -1;
        // Redraws every row so the old highlight is also cleared.
        notifyDataSetChanged();
    }

    /**
     * 75000 ms gives "1 min 15 s", 9000 ms gives "09 s" (with the localized short units).
     */
    public static String toMinSecTimeFormat(Context context, Long durationMs) {
        // Null counts as zero and leftover milliseconds are dropped: null gives "00 s", 59999 ms
        // gives "59 s".
        long totalSeconds = durationMs == null ? 0 : durationMs / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        if (minutes > 0) {
            // Minutes are not padded but seconds are: 605000 ms gives "10 min 05 s".
            return String.format(Locale.getDefault(), "%d %s %02d %s", minutes,
                    context.getString(R.string.minutes_short), seconds, context.getString(R.string.seconds_short));
        }
        return String.format(Locale.getDefault(), "%02d %s", seconds, context.getString(R.string.seconds_short));
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise, parent, false);
        return new ExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExerciseViewHolder holder, int position) {
        FbExercise exercise = exercises.get(position);

        // Text in the current locale's code; no text for that code leaves both fields empty.
        FbText text = exercise.getTextByLangCode(new CurrentLocale(activity).code());
        holder.tvExerciseName.setText(text != null ? text.getName() : "");
        holder.tvExerciseDescription.setText(text != null ? text.getDescription() : "");

        // Once attempted, the row shows the average score instead of the length.
        if (exercise.hasAttempt()) {
            holder.tvExerciseDurationOrProgress.setText(String.format(Locale.getDefault(), "%d%%", exercise.getStatistic().getAveragePercent()));
        } else {
            holder.tvExerciseDurationOrProgress.setText(toMinSecTimeFormat(activity, exercise.fastDurationMs()));
        }

        // Both branches set a background because holders are reused for other rows.
        holder.exerciseContainer.setBackgroundResource(position == selectedPosition ? R.drawable.bg_item_grey : R.drawable.bg_item_dark);
        holder.exerciseContainer.setOnClickListener(v -> {
            // The next exercise is looked up at click time; a null next exercise posts a null
            // second guid.
            FbExercise next = lesson.nextExerciseAfter(exercise);
            EventBus.getDefault().post(new StartExerciseEvent(exercise.getGuid(), next != null ? next.getGuid() : null));
        });
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    /**
     * Looks the row's views up once so binding does not search the layout again.
     */
    static class ExerciseViewHolder extends RecyclerView.ViewHolder {
        final TextView tvExerciseName;
        final TextView tvExerciseDescription;
        final TextView tvExerciseDurationOrProgress;
        final View exerciseContainer;

        ExerciseViewHolder(View view) {
            super(view);
            tvExerciseName = view.findViewById(R.id.tvExerciseName);
            tvExerciseDescription = view.findViewById(R.id.tvExerciseDescription);
            tvExerciseDurationOrProgress = view.findViewById(R.id.tvExerciseDurationOrProgress);
            exerciseContainer = view.findViewById(R.id.exerciseContainer);
        }
    }
}
