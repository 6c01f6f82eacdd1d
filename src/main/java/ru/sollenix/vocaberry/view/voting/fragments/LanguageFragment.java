/*
 * Lists the languages available for songs and records the tapped one in an AddingSongViewModel
 * shared at activity scope. The list comes from two parallel string resource arrays, one of
 * display names and one of locale codes, joined by index. The back button defers to the parent
 * VotingFragment when one is set, otherwise to the activity.
 */
package ru.sollenix.vocaberry.view.voting.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.voting.VotingFragment;
import ru.sollenix.vocaberry.view.voting.adpters.LanguagesAdapter;
import ru.sollenix.vocaberry.view.voting.fragments.viewModels.AddingSongViewModel;
import ru.sollenix.vocaberry.view.voting.models.Language;

public class LanguageFragment extends Fragment {


    private AddingSongViewModel addingSongViewModel;
    private RecyclerView listLanguages;
    private List<Language> languages;
    private VotingFragment parentFragment;
    private ImageButton btnBack;

    public LanguageFragment() {
        // Required empty public constructor
    }


    public static LanguageFragment newInstance(VotingFragment parent) {
        LanguageFragment fragment = new LanguageFragment();
        fragment.parentFragment = parent;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Scoping the ViewModel to the activity lets other fragments of the same activity read the
        // language chosen here. It needs the fragment to be attached when the view is created.
        addingSongViewModel = ViewModelProviders.of(getActivity()).get(AddingSongViewModel.class);
        View root = inflater.inflate(R.layout.language_fragment, container, false);
        initGUI(root);
        return root;
    }


    private void initGUI(View root){
        listLanguages = root.findViewById(R.id.list_languages);
        listLanguages.setLayoutManager(new LinearLayoutManager(getContext()));
        languages = getLanguages();
        // Each tap passes the Language straight to the ViewModel; the adapter position is not
        // used.
        listLanguages.setAdapter(new LanguagesAdapter(languages, (position, language) -> {
            addingSongViewModel.setLanguage(language);
        }));

        btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> {
            if (parentFragment != null) parentFragment.onBackPressed();
            else if (getActivity() != null) getActivity().onBackPressed();
        });
    }


    /**
     * The loop runs over the code array. If the name array is shorter, the exception is thrown
     * before either value is read, so that entry keeps both defaults, "English" and "en". Ids
     * start at 1, so the third entry gets id 3. Every entry is created with the flag false.
     */
    private List<Language> getLanguages() {
        String [] localeName = getResources().getStringArray(R.array.locale_for_songs);
        String [] localeCode = getResources().getStringArray(R.array.code_locale_for_songs);

        List<Language> array = new ArrayList<>();

        for (int i=0; i<localeCode.length; i++){
            String name = "English";
            String code = "en";
            try {
                name = localeName[i];
                code = localeCode[i];
            }catch (Exception e){
                Log.e(LanguageFragment.class.getSimpleName(),e.getMessage());
            }
            array.add(new Language(i+1,false, name, code));
        }

        return array;
    }

}
