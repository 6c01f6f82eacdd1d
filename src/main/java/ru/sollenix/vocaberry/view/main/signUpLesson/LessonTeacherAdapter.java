/*
 * Feeds a RecyclerView with plain strings, one row per entry. Each row is inflated from the
 * advantages item layout, and its text goes into the row's name label. The adapter keeps the given
 * list as passed, so that list's size and order decide the rows.
 */
package ru.sollenix.vocaberry.view.main.signUpLesson;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.vocaberry.R;

public class LessonTeacherAdapter extends RecyclerView.Adapter<LessonTeacherAdapter.LessonTeacherViewHolder> {

    private List<String> desc;

    /**
     * The list must not be null, because item count and binding both read it directly.
     */
    public LessonTeacherAdapter(List<String> desc) {
        this.desc = desc;
    }

    @Override
    public int getItemCount() {
        return desc.size();
    }

    @Override
    public void onBindViewHolder(LessonTeacherViewHolder holder, int position) {
        holder.bind(desc.get(position));
    }

    @Override
    public LessonTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves it to the RecyclerView itself to attach the row to the parent.
        View view = inflater.inflate(R.layout.item_advantages_sign_up_lesson, parent, false);
        return new LessonTeacherViewHolder(view);
    }


    public class LessonTeacherViewHolder extends RecyclerView.ViewHolder {

        private TextView name;

        public LessonTeacherViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }

        public void bind(String description) {
            name.setText(description);
        }
    }
}
