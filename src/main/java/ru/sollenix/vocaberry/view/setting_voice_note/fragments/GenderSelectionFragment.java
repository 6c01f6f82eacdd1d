/*
 * Shows the gender choice step of voice setup and forwards every button press to the hosting
 * activity through ISettingVoiceNote; the fragment keeps no state of its own. Male and female pass
 * the strings "male" and "female" to changeGender, skip and back call the matching host methods,
 * and the back button is shown only if the host allows it.
 */
package ru.sollenix.vocaberry.view.setting_voice_note.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.setting_voice_note.ISettingVoiceNote;

public class GenderSelectionFragment extends Fragment {
    private ImageButton btnMale;
    private ImageButton btnFemale;
    private Button btnSkip;
    private ImageButton btnBack;

    private void initGUI(View view) {
        btnMale = view.findViewById(R.id.btn_male);
        btnFemale = view.findViewById(R.id.btn_female);
        btnSkip = view.findViewById(R.id.btn_skip);
        btnBack = view.findViewById(R.id.btn_back);

        btnMale.setOnClickListener(view1 -> {
            // Each listener checks the host when pressed, so a press while detached or inside an
            // activity without ISettingVoiceNote does nothing.
            if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
                ((ISettingVoiceNote) getActivity()).changeGender("male");
            }
        });

        btnFemale.setOnClickListener(view1 -> {
            if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
                ((ISettingVoiceNote) getActivity()).changeGender("female");
            }
        });

        btnSkip.setOnClickListener(view1 -> {
            if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
                ((ISettingVoiceNote) getActivity()).onSkip();
            }
        });

        btnBack.setOnClickListener(view1 -> {
            if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
                ((ISettingVoiceNote) getActivity()).onBack();
            }
        });

        // INVISIBLE rather than GONE keeps the button's space so the layout does not shift. If the
        // host lacks ISettingVoiceNote, the button keeps the visibility set in the layout.
        if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
            boolean showBackBtn = ((ISettingVoiceNote) getActivity()).isShowBackBtn();
            btnBack.setVisibility(showBackBtn ? View.VISIBLE : View.INVISIBLE);
        }
    }


    public static GenderSelectionFragment newInstance() {
        return new GenderSelectionFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gender_selection, container, false);
        ButterKnife.bind(this, view);
        // initGUI needs the inflated view, so it runs before the view is returned.
        initGUI(view);
        return view;
    }
}
