/*
 * Lists the lesson difficulties supplied by the injected LessonsDifficultyUtils and marks one of
 * them as selected. The constructor injects the dependencies and starts with difficulty 1
 * selected. Each bind reads the list again, picks a selected or plain background by comparing the
 * row's difficulty with selectedDifficulty, and wires taps to LessonsDifficultiesAdapterListener.
 * setCurrentDifficulty changes the selection, redraws every row and reports the new selection's
 * index.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.models.LessonDifficulty;
import ru.sollenix.vocaberry.view.mainnew.utils.LessonsDifficultyUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;

public class LessonsDifficultiesAdapter extends RecyclerView.Adapter<LessonsDifficultiesAdapter.LessonDifficultyViewHolder> {

    /**
     * The constructor's injection sets this field, which must exist before RecyclerView first
     * calls getItemCount or onBindViewHolder. The field is package-private so that
     * LessonsDifficultiesAdapter_MembersInjector can assign it.
     */
    @Inject
    LessonsDifficultyUtils lessonsDifficultyUtils;
    @Inject
    ResourcesUtils resourcesUtils;
    /**
     * Taken from the parent in onCreateViewHolder. RecyclerView creates a holder before binding
     * it, so this is set by the time onBindViewHolder reads string resources.
     */
    private Context context;
    private final LessonsDifficultiesAdapterListener listener;

    public interface LessonsDifficultiesAdapterListener {
        void onDifficultyClicked(int difficulty);
    }

    /**
     * Holds a difficulty value, not a list index, for the row drawn with the selected background.
     */
    private int selectedDifficulty;


    public LessonsDifficultiesAdapter(LessonsDifficultiesAdapterListener listener) {
        // Fills lessonsDifficultyUtils and resourcesUtils through the lessons component before any
        // other method can use them.
        App.getInjectionManager().getLessonsComponent().inject(this);
        this.listener = listener;
        this.selectedDifficulty = 1;
    }

    @Override
    public LessonDifficultyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_difficulty, parent, false);
        context = parent.getContext();
        return new LessonDifficultyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LessonDifficultyViewHolder holder, int position) {
        // The list is fetched again on each bind and in getItemCount, so the rows follow whatever
        // LessonsDifficultyUtils returns at that moment.
        final LessonDifficulty lessonDifficulty = lessonsDifficultyUtils.getLessonsDifficulties().get(position);
        Drawable background = lessonsDifficultyUtils.getBackgroundDrawableForLessonDifficulty(lessonDifficulty.getDifficulty() == selectedDifficulty);
        holder.lessonDifficultyContainer.setBackground(background);
        holder.tvLessonDifficulty.setText(context.getResources().getString(lessonDifficulty.getStringRes()));
        // Reports the row's difficulty value; the highlight moves only when the caller then
        // invokes setCurrentDifficulty.
        holder.lessonDifficultyContainer.setOnClickListener(view -> listener.onDifficultyClicked(lessonDifficulty.getDifficulty()));
    }

    @Override
    public int getItemCount() {
        return lessonsDifficultyUtils.getLessonsDifficulties().size();
    }

    /**
     * Rebinds every row so only the new match shows the selected background, and returns the list
     * index of the first entry with that difficulty, or -1 when no entry has it.
     */
    public int setCurrentDifficulty(final int difficulty) {
        selectedDifficulty = difficulty;
        notifyDataSetChanged();
        // With difficulties [1, 2, 3] and difficulty 3, the filter keeps the third entry and
        // indexOf returns 2. With 5, findFirst is empty and orElse gives -1.
        return Stream.of(lessonsDifficultyUtils.getLessonsDifficulties())
                .filter(d -> d.getDifficulty() == difficulty)
                .findFirst().mapToInt(f -> lessonsDifficultyUtils.getLessonsDifficulties().indexOf(f)).orElse(-1);
    }

    static class LessonDifficultyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLessonDifficulty)
        AppCompatTextView tvLessonDifficulty;

        @BindView(R.id.lessonDifficultyContainer)
        LinearLayout lessonDifficultyContainer;

        public LessonDifficultyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up the matching _ViewBinding class, which fills both
            // @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
