/*
 * Shows the result of voice detection: the localized name of the detected note, taken from the
 * activity-scoped SettingVoiceViewModel's LiveData, with a confetti effect started each time the
 * fragment resumes. Back, next and the voice-range link forward to the hosting activity through
 * ISettingVoiceNote.
 */
package ru.sollenix.vocaberry.view.setting_voice_note.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.setting_voice_note.ISettingVoiceNote;
import ru.sollenix.vocaberry.view.setting_voice_note.SettingVoiceViewModel;

public class VoiceRangeResultFragment extends Fragment {
    private SettingVoiceViewModel settingVoiceViewModel;

    private KonfettiView konfettiView;
    private ImageButton btnBack;
    private MaterialButton btnNext;
    private TextView btnGoToVoiceRange;
    private TextView txtNoteName;

    /**
     * Resolves a color resource id to a color int through LibApp's context.
     */
    private int colorId(int colorId) {
        return LibApp.context().getResources().getColor(colorId);
    }

    private void initGUI(View view) {
        konfettiView = view.findViewById(R.id.konfetti);
        btnBack = view.findViewById(R.id.btn_back);
        btnNext = view.findViewById(R.id.btn_next);
        btnGoToVoiceRange = view.findViewById(R.id.btn_go_to_voice_range);
        txtNoteName = view.findViewById(R.id.txt_note_name);
    }

    public static VoiceRangeResultFragment newInstance() {
        VoiceRangeResultFragment fragment = new VoiceRangeResultFragment();

        return fragment;
    }

    private void showKonfetti() {
        // getWidth() is read when the posted task runs 50 ms later, not when showKonfetti is
        // called. Emitters span x from -50 to width + 50 at y -50, with random directions over the
        // full 360 degrees. They stream 15 particles per second for 3 * 60 * 1000 ms, three
        // minutes, and each particle lives up to 6000 ms before fading out.
        new Handler().postDelayed(() -> konfettiView.build()
                .addColors(colorId(R.color.color_konfitti_yellow),
                        colorId(R.color.color_konfitti_light),
                        colorId(R.color.color_konfitti_purple),
                        colorId(R.color.color_konfitti_red))
                .setDirection(0.0, 360.0)
                .setSpeed(1f, 2f)
                .setFadeOutEnabled(true)
                .setTimeToLive(6000L)
                .addShapes(Shape.CIRCLE, Shape.RECT)
                .addSizes(new Size(12, 50f))
                .setPosition(-50f, (Float) (konfettiView.getWidth() + 50f), -50f, -50f)
                .stream(15, 3 * 60 * 1000L), 50);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_range_result, container, false);
        initGUI(view);

        settingVoiceViewModel = ViewModelProviders.of(getActivity()).get(SettingVoiceViewModel.class);
        // Tying the observer to the view lifecycle removes it when the view is destroyed. LiveData
        // hands a new observer its latest value, so a note set before this page appeared is still
        // shown. Null values are skipped, so the layout's own text stays.
        settingVoiceViewModel.getLiveNameDefineNote().observe(getViewLifecycleOwner(), s -> {
            if (s != null) {
                txtNoteName.setText(s);
            }
        });

        btnBack.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
                ((ISettingVoiceNote) getActivity()).onBack();
            }
        });

        btnNext.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
                ((ISettingVoiceNote) getActivity()).onNext();
            }
        });

        btnGoToVoiceRange.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
                ((ISettingVoiceNote) getActivity()).openVocalrangeInMarket();
            }
        });

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this page starts another confetti stream.
        showKonfetti();
    }
}
