/*
 * Presents a dialog listing course languages with checkboxes and stores the checked ones as song
 * languages in SharedPrefs. The constructor must run its steps in this order: it builds a
 * code-to-name LinkedHashMap from the repository's codes and two string-array resources, mirrors
 * it as a list of (name, checked) pairs, sets the initial checks from prefs or defaults, then
 * hands the list to the adapter. Rows and map entries are matched by position alone, so both
 * depend on the map keeping insertion order. On close, unchecked positions are removed from a copy
 * of the map, and codes and names are saved before the listener runs.
 */
package ru.sollenix.vocaberry.view.main.dialog.languages;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.main.custom.ResizedDialog;
import ru.sollenix.vocaberry.view.mainnew.utils.LocaleUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public class DialogLessonLanguages {
    @Inject SharedPrefs sharedPrefs;
    @Inject LocaleUtils localeUtils;

    private final Context context;
    private final LessonLanguagesDialogListener listener;
    private MaterialDialog dialog;
    /**
     * Kept in the same order as the keys of languages; second holds whether the row is checked,
     * and the adapter receives this exact list.
     */
    private List<Pair<String, Boolean>> selectableLanguages;
    /**
     * Maps a language code to its display name, in the order of the code resource array.
     */
    private HashMap<String, String> languages;

    @BindView(R.id.rvLanguages) RecyclerView rvLanguages;
    @BindView(R.id.btnClose) AppCompatTextView btnClose;

    public DialogLessonLanguages(Context context, LessonLanguagesDialogListener listener) {
        App.getInjectionManager().getAppComponent().inject(this);
        this.dialog = new ResizedDialog(context, R.layout.dialog_lessons_languages, 260);
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, dialog);
        initLanguages();
        initSelectableLanguages();
        setDefaultSelectedLanguages();
        initRecycler(context);
    }

    private void initSelectableLanguages() {
        selectableLanguages = new ArrayList<>();
        // Iterating the LinkedHashMap keeps row i paired with key i, which setSelectedLanguages
        // and setDefaultSelectedLanguages both rely on.
        for (String key : languages.keySet()) {
            this.selectableLanguages.add(Pair.create(languages.get(key), false));
        }
    }

    private void initLanguages(){
        languages = getLanguageList(CourseRepository.getInstance().getLanguageCodes());
    }

    private void initRecycler(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        LessonsLanguagesAdapter adapter = new LessonsLanguagesAdapter(selectableLanguages);
        rvLanguages.setAdapter(adapter);
        rvLanguages.setLayoutManager(layoutManager);
    }



    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Runs through the binding's click listener and reads whatever checks the adapter's list holds
     * at that moment.
     */
    @OnClick(R.id.btnClose)
    public void onBtnCloseClicked() {
        // Prunes a copy of the languages field, so the save below sees only checked entries.
        HashMap<String, String> chosen = new LinkedHashMap<>(languages);
        setSelectedLanguages(chosen, selected());
        // Codes come from the pruned keys and names from its values, so both sets describe the
        // same checked languages.
        saveSelectedLanguages(chosen.keySet(), new HashSet<>(chosen.values()));
        if (listener != null) {
            listener.onSubmit();
        }
        dismiss();
    }

    /**
     * Returns one flag per row, in row order. A null flag would be skipped and shift later
     * positions, but every flag here starts as false and is only ever set to true.
     */
    @NonNull
    private List<Boolean> selected() {
        return Stream.ofNullable(selectableLanguages).flatMap(pair -> Stream.ofNullable(pair.second)).toList();
    }

    private void saveSelectedLanguages(Set<String> codes, Set<String> names){
        sharedPrefs.saveSongsLanguagesCodes(codes);
        sharedPrefs.saveSongsLanguagesValues(names);
    }

    private HashMap<String, String> getLanguageList(List<String> languageCodes) {
        // The TreeSet drops duplicate codes before matching.
        List<String> localesForTests = new ArrayList<>(new TreeSet<>(languageCodes));
        List<String> languagesForSongs = getStringArray(R.array.locale_for_songs);
        List<String> languagesCodes = getStringArray(R.array.code_locale_for_songs);
        HashMap<String, String> languages = new LinkedHashMap<>(localesForTests.size());

        // Walks the resource arrays by index and pairs the name at i with the code at i. The
        // output therefore follows resource order and keeps only codes the repository also has.
        // For example, repository codes [fr, en, en] against code array [en, de, fr] and names
        // [English, German, French] give {en=English, fr=French}.
        for (int i = 0; i < languagesCodes.size(); i++) {
            String value = languagesForSongs.get(i);
            String key = languagesCodes.get(i);
            for (int j = 0; j < localesForTests.size(); j++) {
                String localeForTests = localesForTests.get(j);
                if (localeForTests.equals(key)) {
                    languages.put(localeForTests, value);
                    break;
                }
            }
        }
        return languages;
    }

    private void setSelectedLanguages(HashMap<String, String> languages, List<Boolean> selection){
        // Keys are copied before any removal, so index still refers to the original position. For
        // example, keys [en, de, fr] with flags [true, false, true] remove only de.
        List<String> keys = new ArrayList<>(languages.keySet());
        int index = 0;
        for (Boolean selected : selection) {
            if (!selected){
                languages.remove(keys.get(index));
            }
            index ++;
        }
    }

    private void setDefaultSelectedLanguages() {
        List<String> keys = new ArrayList<>(languages.keySet());
        List<String> values = new ArrayList<>(languages.values());
        Set<String> valuesSelected = new HashSet<>();
        // On the first run, when no saved set exists, English and the current locale are checked,
        // and only their names, not their codes, are saved here.
        if (!context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).contains("SAVED_LANGUAGES_PREFERENCES_SET")) {
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                if (key.equals(Locale.ENGLISH.getLanguage()) || key.equals(localeUtils.getCurrentLocale())) {
                    selectLanguage(i);
                    valuesSelected.add(values.get(i));
                }
            }
            sharedPrefs.saveSongsLanguagesValues(valuesSelected);
        } else {
            // On later runs, a row is checked when its code is in the saved code set.
            Set<String> saved = getSavedLanguages();
            for (int i = 0; i < keys.size(); i++) {
                if (saved.contains(keys.get(i))) {
                    selectLanguage(i);
                }
            }
        }
    }
    /**
     * Mutates the pair in place, so the list shared with the adapter sees the change.
     */
    private void selectLanguage(int index) {
        selectableLanguages.get(index).second = true;
    }

    private Set<String> getSavedLanguages() {
        return sharedPrefs.getSongsLanguagesCodes();
    }

    private List<String> getStringArray(int resId) {
        return Arrays.asList(context.getResources().getStringArray(resId));
    }

    public interface LessonLanguagesDialogListener {
        void onSubmit();
    }
}
