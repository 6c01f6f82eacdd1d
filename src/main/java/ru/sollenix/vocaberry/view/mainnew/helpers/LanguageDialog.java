/*
 * Shows a locale picker with a custom title, a list of locale names and a cancel button. The
 * constructor injects the preferences and loads two parallel string arrays. onCreateDialog
 * inflates the views before binding the list, because initRecycler uses the RecyclerView that
 * prepareLayout finds. Picking an entry saves the value at the same index and restarts the main
 * activity in a new task.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.mainnew.adapters.AlertAdapter;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public class LanguageDialog extends DialogFragment {
    @Inject
    SharedPrefs sharedPrefs;
    /**
     * Display names shown in the list. localeEntryValues holds the value stored for each one, at
     * the same index.
     */
    private String[] localeEntries;
    private String[] localeEntryValues;
    private RecyclerView recyclerView;
    private Context context;
    private View alertDialogTitle;
    private View alertDialogBody;

    /**
     * The system recreates the dialog through this constructor after a rotation or a process
     * restore.
     */
    public LanguageDialog() {
        this(LibApp.context());
    }

    public LanguageDialog(Context context){
        // Injection runs in the constructor, so sharedPrefs is set before any pick can reach
        // changeAppLanguage.
        App.getInjectionManager().getAppComponent().inject(this);
        this.context = context;
        this.localeEntries = context.getResources().getStringArray(R.array.new_locale_entries);
        this.localeEntryValues = context.getResources().getStringArray(R.array.new_locale_entry_values);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Must run before initRecycler, which needs recyclerView.
        prepareLayout();

        // The activity, not the context given at construction, which is the application's after a
        // restore.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogStyle);
        builder.setView(alertDialogBody);
        builder.setCustomTitle(alertDialogTitle);
        builder.setTitle(getResources().getString(R.string.locale));
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        initRecycler();

        return builder.create();
    }

    private void prepareLayout(){
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        alertDialogTitle = inflater.inflate(R.layout.alert_dialog_title,null);
        alertDialogBody = inflater.inflate(R.layout.alert_dialog_body,null);
        TextView tv = alertDialogTitle.findViewById(R.id.title_text);
        recyclerView = alertDialogBody.findViewById(R.id.rv_alert);
        tv.setText(getResources().getText(R.string.locale));
        tv.setTextSize(18);
    }

    private void initRecycler(){
        // Built with the context kept at construction, while the dialog itself uses
        // requireContext().
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        AlertAdapter adapter = new AlertAdapter(localeEntries,localeEntryValues);
        recyclerView.setAdapter(adapter);

        // The adapter reports the position that was picked, and that position is used as the index
        // into the value array.
        adapter.setOnLanguageCheckListener(this::changeAppLanguage);
    }

    public void changeAppLanguage(final int position) {
        // Indexes localeEntryValues directly, so adapter positions must match the order of the
        // arrays.
        sharedPrefs.saveLocale(localeEntryValues[position]);
        Intent intent = new Intent(getActivity(), NewMainActivity.class);
        // CLEAR_TASK together with NEW_TASK ends the current task's activities and starts the main
        // activity fresh.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
