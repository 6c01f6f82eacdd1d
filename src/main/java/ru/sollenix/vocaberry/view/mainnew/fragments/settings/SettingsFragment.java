/*
 * Drives the settings screen: app language label, song-language selection, song suggestions, the
 * version label and two external policy links. Dagger injection in onCreateView fills the locale
 * map and SharedPrefs before onViewCreated reads them. onViewCreated wires the listeners, fetches
 * the billing object and then fills the labels. Song languages are stored as a set of display
 * names. parseSet joins them for display and also maps them to codes through two parallel string
 * arrays, then hands the codes to VotingForSongRepository. When no set is stored, a default is
 * derived from the device locale.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.FragmentSettingsBinding;
import ru.sollenix.vocaberry.modules.Billing;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.game.dialog.SuggestSongDialog;
import ru.sollenix.vocaberry.view.main.dialog.languages.DialogLessonLanguages;
import ru.sollenix.vocaberry.view.mainnew.helpers.LanguageDialog;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;
import ru.sollenix.vocaberry.view.settings.LocaleManager;
import ru.sollenix.vocaberry.view.voting.repository.VotingForSongRepository;

public class SettingsFragment extends Fragment {
    private FragmentSettingsBinding binding;
    /**
     * Fetched by iniBilling during onViewCreated, before the purchase row's click listener can
     * fire.
     */
    private Billing billing;

    /**
     * Maps the stored locale value to the text shown as the app language.
     */
    @Inject
    @Named("LOCALE_MAP")
    Map<String, String> locales;

    @Inject
    SharedPrefs sharedPrefs;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must run before onViewCreated reads locales and sharedPrefs; onCreateView
        // always runs first, so it is done here.
        App.getInjectionManager().getAppComponent().inject(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        return binding.getRoot();
    }

    private void iniBilling(){
        billing = App.getInstance().getBillingForDevice();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        iniBilling();
        initCheckout();
        binding.tvAppLanguage.setText(locales.get(sharedPrefs.getLocale()));
        initSongLanguage();
        setAppVersion();

        binding.versionPanel.setOnClickListener(c -> {
        });
        binding.versionPanel.setOnLongClickListener(c -> true);

        // Each policy row opens its link through an implicit ACTION_VIEW intent, so whichever app
        // handles the link shows it.
        binding.settingsGooglePolicy.setOnClickListener(view1 -> getActivity().startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://policies.google.com/privacy"))));
        binding.settingsYoutubePolicy.setOnClickListener(view1 -> getActivity().startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse("https://www.youtube.com/t/terms"))));

        binding.settingsPurchaseAll.setVisibility(View.GONE);
        // Consumes every owned purchase through the billing object set earlier by iniBilling.
        binding.settingsPurchaseAll.setOnClickListener(view1 -> {
            billing.consumeAllOwnedPurchase();
        });
    }

    private void setAppVersion() {
        // The version text is built from two fixed strings joined by a hyphen, not read from the
        // installed package.
        binding.tvAppVersion.setText(String.format("%s-%s", "2.10.1GMS", "release"));
    }

    /**
     * With no stored set, the default string is split on commas and passed to parseSet only to
     * push codes to the repository; the label then shows the unsplit string. For example, with
     * locale "ru" the split gives "English" and " " plus entry 0, and the leading space does not
     * matter because getLanguageList trims before comparing.
     */
    private void initSongLanguage() {
        Set<String> languages = sharedPrefs.getSongsLanguagesValues();
        if (languages == null) {
            try {
                String[] stringArray = getSongLanguage().split(",");
                languages = new HashSet<>();
                languages.addAll(Arrays.asList(stringArray));
                parseSet(languages);
            } catch (Exception e) {
                // Failures are only logged; the label below is still set.
                Log.e(SettingsFragment.class.getSimpleName(), e.getMessage());
            }
            binding.tvSongsLanguage.setText(getSongLanguage());
        } else {
            binding.tvSongsLanguage.setText(parseSet(languages));
        }
    }

    /**
     * English always comes first. The second name is taken from new_locale_entries at a fixed
     * index per locale: ru 0, fr 2, de 3, es 4, pt 5. For "en" only English is returned.
     */
    private String getSongLanguage() {
        String lang = LocaleManager.getDefaultLocale(requireContext());
        String[] locale_entries = getResources().getStringArray(R.array.new_locale_entries);
        String langRes = "";
        switch (lang) {
            case "en":
                langRes = String.format("%s", "English");
                break;
            case "ru":
                langRes = String.format("%s, %s", "English", locale_entries[0]);
                break;
            case "fr":
                langRes = String.format("%s, %s", "English", locale_entries[2]);
                break;
            case "de":
                langRes = String.format("%s, %s", "English", locale_entries[3]);
                break;
            case "es":
                langRes = String.format("%s, %s", "English", locale_entries[4]);
                break;
            case "pt":
                langRes = String.format("%s, %s", "English", locale_entries[5]);
                break;
            default:
                langRes = "";
        }
        return langRes;
    }

    private void setupListeners() {
        // Opens the app language picker.
        binding.settingsAppLanguage.setOnClickListener(view -> {
            LanguageDialog dialog = new LanguageDialog(requireContext());
            dialog.show(requireActivity().getSupportFragmentManager(), "dialog");
        });

        binding.settingsSuggestSong.setOnClickListener(view ->
                new SuggestSongDialog(requireActivity(), builder -> {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
                    AnalyticEvents helper = new AnalyticEvents(mFirebaseAnalytics);
                    helper.sendSuggestedSongEvent(builder.toString());
                    Toast.makeText(requireActivity(), getString(R.string.sent), Toast.LENGTH_LONG).show();
                })
                        .show());

        binding.settingsSongsLanguage.setOnClickListener(view ->
                new DialogLessonLanguages(requireActivity(), () -> {
                    Set<String> languages = sharedPrefs.getSongsLanguagesValues();
                    if (languages != null && languages.size() > 0) {
                        binding.tvSongsLanguage.setText(parseSet(languages));
                    } else {
                        binding.tvSongsLanguage.setText(getResources().getString(R.string.language_not_selected));
                    }
                }).show()
        );

    }

    /**
     * Display order follows the set's iteration order, so the result is not sorted. For example,
     * {"English", "Deutsch"} may become "English, Deutsch" or the reverse.
     */
    private String parseSet(Set<String> set) {
        String featres = "";
        List<String> languages = new ArrayList<>();
        languages.addAll(set);
        VotingForSongRepository.getInstance().setLanguages(getLanguageList(languages));
        // String.join exists only from API 26; the loop below gives the same comma-and-space
        // output on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            featres = String.join(", ", set);
        } else {
            StringBuilder lng = new StringBuilder();
            for (String str : set) {
                if (lng.length() > 0) {
                    lng.append(", ");
                }
                lng.append(str);
            }
            featres = lng.toString();
        }
        return featres;
    }

    /**
     * The two arrays are parallel: index i of locale_for_songs is the display name whose code sits
     * at index i of code_locale_for_songs. The outer loop runs over the array, so codes come out
     * in array order. Input names with no match are dropped, and names that repeat after trimming
     * add the code again.
     */
    private List<String> getLanguageList(List<String> languages) {
        List<String> uiLang = getStringArray(R.array.locale_for_songs);
        List<String> code = getStringArray(R.array.code_locale_for_songs);
        List<String> langForApi = new ArrayList<>();
        for (int i = 0; i < uiLang.size(); i++) {
            for (String lang : languages) {
                if (lang.trim().equals(uiLang.get(i).trim())) {
                    langForApi.add(code.get(i));
                }
            }
        }
        return langForApi;
    }


    private List<String> getStringArray(int res) {
        // Arrays.asList returns a fixed-size list backed by the resource array.
        return Arrays.asList(getContext().getResources().getStringArray(res));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initCheckout() {
    }

    /**
     * Runs a forced Realm migration of the course repository on a background thread, then shows a
     * toast once the migration is done.
     */
    private static class RepositoryInitializer extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            CourseRepository.getInstance().setupRealmForceMigrate();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Toast.makeText(App.context(), "All test data reloaded", Toast.LENGTH_LONG).show();
            super.onPostExecute(aVoid);
        }

    }
}
