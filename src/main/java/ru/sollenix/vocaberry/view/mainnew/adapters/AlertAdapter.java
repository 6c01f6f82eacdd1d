/*
 * Shows a list of selectable languages as radio buttons. It checks the row whose entry value
 * matches the locale stored in SharedPrefs and reports taps by position to a listener. Display
 * names and entry values come from two arrays read at the same index, so entry i of one must
 * describe entry i of the other. The value array must also be at least as long as the name array.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.Holder> {
    @Inject
    SharedPrefs sharedPrefs;
    private String[] strings;
    private String[] localeEntryValues;
    private OnLanguageCheckListener onLanguageCheckListener;

    public AlertAdapter(String[] strings, String[] localeEntryValues) {
        // Injection runs first in the constructor so that sharedPrefs is set before any bind calls
        // isCurrentLocale.
        App.getInjectionManager().getAppComponent().inject(this);
        this.localeEntryValues = localeEntryValues;
        this.strings = strings;
    }

    public void setOnLanguageCheckListener(OnLanguageCheckListener onLanguageCheckListener) {
        this.onLanguageCheckListener = onLanguageCheckListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alert_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // For position 2 the label is strings[2], and the check state compares
        // localeEntryValues[2] with the saved locale.
        String name = strings[position];
        holder.textView.setChecked(isCurrentLocale(
                localeEntryValues[position]));
        holder.textView.setText(name);
        // The click calls the listener directly with the bound position, so
        // setOnLanguageCheckListener must be called before a row is tapped.
        holder.textView.setOnClickListener(view -> {
            onLanguageCheckListener.onLanguageCheck(position);
        });
    }

    private boolean isCurrentLocale(String locale) {
        // String.equals needs an exact, case-sensitive match with the stored locale; a null stored
        // locale leaves every row unchecked.
        return locale.equals(sharedPrefs.getLocale());
    }

    @Override
    public int getItemCount() {
        return strings.length;
    }

    class Holder extends RecyclerView.ViewHolder {

        RadioButton textView;

        Holder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_language);
        }
    }

    public interface OnLanguageCheckListener {
        public void onLanguageCheck(int position);
    }
}
