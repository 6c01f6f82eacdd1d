/*
 * Shows language/flag pairs as full-width check boxes and keeps the caller's list as the only
 * store of the choices. The adapter holds the list it was given, and each bound row's listener
 * writes the box state straight into that row's Pair. So the caller reads the result from the same
 * list with no save step.
 */
package ru.sollenix.vocaberry.view.main.dialog.languages;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One check box per language; ticking a row writes the flag back into its pair.
 */
public class LessonsLanguagesAdapter extends RecyclerView.Adapter<LessonsLanguagesAdapter.LanguageViewHolder> {
    /**
     * This is the caller's list, not a copy, so the flags changed here are the ones the caller
     * sees.
     */
    private final List<Pair<String, Boolean>> languages;

    public LessonsLanguagesAdapter(List<Pair<String, Boolean>> languages) {
        this.languages = languages;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is a bare CheckBox built in code, with no layout file.
        CheckBox checkBox = new CheckBox(parent.getContext());
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LanguageViewHolder(checkBox);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        Pair<String, Boolean> language = languages.get(position);
        // A recycled holder still carries the listener for its previous pair. Without this line,
        // setChecked below would write this row's state into that old pair.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(language.first);
        // A null flag shows as unchecked.
        holder.checkBox.setChecked(Boolean.TRUE.equals(language.second));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> language.second = checked);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        LanguageViewHolder(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }
}
