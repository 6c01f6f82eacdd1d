/*
 * Shows the user's vocal range on a VoiceRangeView and keeps it current from EventBus events while
 * the fragment is started. The first range comes from the activity-scoped SettingVoiceViewModel
 * once the view exists. After that, events replace the range when a voice note is set, change one
 * end when the user picks a note, feed detected pitches into the view, and refresh the text label
 * when the range changes. Back, next and compare-with-singers presses go to the host activity.
 */
package ru.sollenix.vocaberry.view.setting_voice_note.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;

import icepick.Icepick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.utils.SharedPreferenceManager;
import ru.sollenix.vocaberry.view.eventbus.SetVoiceNoteEvent;
import ru.sollenix.vocaberry.view.setting_voice_note.ISettingVoiceNote;
import ru.sollenix.vocaberry.view.setting_voice_note.SettingVoiceViewModel;
import ru.sollenix.vocaberry.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.vocaberry.view.tutorial.fragment.TutorialFragmentType;
import ru.sollenix.vocaberry.view.tutorial.fragment.VbTutorialFragment;
import ru.sollenix.vocaberry.view.voicerange.DispatcherNoteEvent;
import ru.sollenix.vocaberry.view.voicerange.VocalRangeChangedMessageEvent;
import ru.sollenix.vocaberry.view.voicerange.VoiceInMs;
import ru.sollenix.vocaberry.view.voicerange.drawable.VoiceRangeView;

public class VbNoteRangeFragment extends VbTutorialFragment {

    /**
     * Range last given to the view by initParameters or onSetVoiceNoteEvent; note picks edit
     * voiceRangeView.getVoiceRange() instead.
     */
    private VbVocalRange        voiceRange;
    private VoiceRangeView      voiceRangeView;

    private ImageButton         btnBack;
    private MaterialButton      btnNext;
    private TextView            voiceRangeIndicator;

    private SettingVoiceViewModel settingVoiceViewModel;

    private void initParameters(){

        // These defaults and the saved gender apply only when the view model is null; its getters
        // already return C_3 and C_4 when no notes are stored.
        NoteSign lowNote = NoteSign.C_3;
        NoteSign highNote = NoteSign.C_4;
        String genderName = SharedPreferenceManager.getInstance().getGender();

        if (settingVoiceViewModel != null) {
            lowNote = settingVoiceViewModel.getLowNote();
            highNote = settingVoiceViewModel.getHighNote();

            genderName = settingVoiceViewModel.getGender();
        }

        voiceRange = new VbVocalRange(lowNote, highNote);

        voiceRangeView.setVoiceRange(voiceRange);

        // The label depends on both the range and the gender name.
        voiceRangeIndicator.setText(voiceRange.humanRangeTextIndicatorRes(genderName));
    }

    public static VbNoteRangeFragment newInstance() {
        return new VbNoteRangeFragment();
    }

    @Override
    public TutorialFragmentType getTutorialFragmentType() {
        return TutorialFragmentType.VOICE_RANGE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Icepick.restoreInstanceState(this, savedInstanceState);

        // Scoped to the activity, so this fragment shares one view model instance with the other
        // setup screens of that activity.
        settingVoiceViewModel = ViewModelProviders.of(getActivity()).get(SettingVoiceViewModel.class);

        View view = inflater.inflate(R.layout.fragment_vb_note_range, container, false);

        voiceRangeView = view.findViewById(R.id.voice_range_view);
        voiceRangeIndicator = view.findViewById(R.id.human_voice_range_text_indicator);

        btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
                ((ISettingVoiceNote) getActivity()).onBack();
            }
        });

        btnNext = view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
                ((ISettingVoiceNote) getActivity()).onNext();
            }
        });

        LinearLayout btnCompareWithSingers = view.findViewById(R.id.btnCompareWithSingers);
        btnCompareWithSingers.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof ISettingVoiceNote) {
                ((ISettingVoiceNote) getActivity()).openVocalrangeInMarket();
            }
        });

        return view;
    }

    /**
     * Sticky: registering in onStart delivers the last posted event of this type at once, so a
     * note chosen while stopped still reaches the view. HIGH and LOW change only that end of the
     * view's range; other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserSetNoteEvent event) {
        switch (event.getType()) {

            case HIGH:
                voiceRangeView.getVoiceRange().setHighNote(event.getNote());
                break;
            case LOW:
                voiceRangeView.getVoiceRange().setLowNote(event.getNote());
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DispatcherNoteEvent event) {
        // Wraps each detected pitch and its timestamp in a VoiceInMs for the view.
        voiceRangeView.addVoice(new VoiceInMs(event.getVbNoteHz(), event.getCurrentTimeMs()));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final VocalRangeChangedMessageEvent event) {
        // Reads the gender from the view model, which onCreateView has already fetched because
        // registration happens in onStart.
        voiceRangeIndicator.setText(event.vbVocalRange().humanRangeTextIndicatorRes(settingVoiceViewModel.getGender()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }


    /**
     * Not sticky, so an event posted while stopped is not received. It uses the same someLower(5)
     * and someHigher(15) rule as SettingVoiceViewModel.setVoiceNote, then orders the ends with
     * swapToNormal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVoiceNoteEvent(SetVoiceNoteEvent voiceNoteEvent){

        NoteSign calcLowNote = voiceNoteEvent.getVoiceNote().someLower(5);
        NoteSign calcHighNote = voiceNoteEvent.getVoiceNote().someHigher(15);

        voiceRange = new VbVocalRange(calcLowNote, calcHighNote).swapToNormal();

        voiceRangeView.setVoiceRange(voiceRange);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view and the view model exist by onStart, and unregistering in onStop keeps handlers
        // from running while the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParameters();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
