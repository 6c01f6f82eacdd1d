/*
 * Lists languages for single selection. Each row is bound with a wrapping listener that clears
 * every language's chosen flag, sets it on the picked one, forwards the pick to the callback given
 * at construction, then redraws all rows. The Context comes from the parent view when rows are
 * created.
 */
package ru.sollenix.vocaberry.view.voting.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.interfaces.ILanguageSelection;
import ru.sollenix.vocaberry.view.voting.models.Language;
import ru.sollenix.vocaberry.view.voting.viewHolders.LanguagesViewHolder;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesViewHolder> {

    private List<Language> languages;
    private ILanguageSelection iLanguageSelection;
    private Context context;

    public LanguagesAdapter(List<Language> languages, ILanguageSelection iLanguageSelection) {
        this.languages = languages;
        this.iLanguageSelection = iLanguageSelection;
    }

    @Override
    public LanguagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        return new LanguagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguagesViewHolder holder, int position) {
        // The match is by id, not position, so if two languages share an id, both end up chosen.
        holder.bind(languages.get(position), new ILanguageSelection() {
            @Override
            public void onSelection(int select, Language languageEntity) {
                for (Language language : languages) {
                    language.setIsChoose(false);
                    if (language.getId() == select) {
                        language.setIsChoose(true);
                    }
                }
                iLanguageSelection.onSelection(select, languageEntity);
                // A full refresh is needed because the previously chosen row changes state too,
                // not just the tapped one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are only reused for the same row.
        return position;
    }
}
