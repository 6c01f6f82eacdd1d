/*
 * Lists language names in a RecyclerView and reports the tapped name through ILanguageAdapter.
 * Every row inflates languages_spinner_item, and at bind time its click listener is set to pass
 * that row's string to the listener.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.vocaberry.R;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.LanguagesViewHolder> {

    private Context context;
    private List<String> languages;
    private String currentItem = "";
    private LanguagesAdapter.ILanguageAdapter listener;

    public LanguagesAdapter(List<String> languages, LanguagesAdapter.ILanguageAdapter listener){
        // Stored without copying, so counts and binds read the caller's list as it stands at that
        // moment.
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first row gets type 0 and all others type 1. Both types inflate the same layout, so
        // the split only keeps the first row's holder from being reused for other rows.
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull LanguagesAdapter.LanguagesViewHolder holder, int position) {
        holder.bind(languages.get(position),listener);
    }

    @NonNull
    @Override
    public LanguagesAdapter.LanguagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View viewLanguage = LayoutInflater.from(context).inflate(R.layout.languages_spinner_item,parent,false);
        return new LanguagesAdapter.LanguagesViewHolder(viewLanguage);
    }
    static class LanguagesViewHolder extends RecyclerView.ViewHolder{

        View view;
        AppCompatTextView language;

        LanguagesViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            language = itemView.findViewById(R.id.language);
        }

        /**
         * The click listener is replaced on each bind, so a recycled holder reports the language
         * it currently shows.
         */
        public void bind(String languageValue,LanguagesAdapter.ILanguageAdapter iLanguageAdapter) {
            language.setText(languageValue);
            view.setOnClickListener(view -> {
                iLanguageAdapter.onItemClick(languageValue);
            });
        }
    }

    public void setCurrentItem(String currentLanguage){
       currentItem = currentLanguage;
    }

    /**
     * Receives the exact string shown in the tapped row.
     */
    public interface ILanguageAdapter{
        void onItemClick(String language);

    }

}
