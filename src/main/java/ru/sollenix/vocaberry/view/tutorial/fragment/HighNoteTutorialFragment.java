/*
 * Tutorial page that records sung notes onto a timeline running toward high notes. Pressing the
 * record button sets isRecording. While it is set, each DispatcherNoteEvent's frequency is
 * converted to a NoteSign and added to the adapter with the current time. A UserSetNoteEvent of
 * type HIGH stores a new initialNote, hands it to the adapter and stops recording. The fragment
 * receives events only between onStart and onStop, and stopping also ends recording.
 */
package ru.sollenix.vocaberry.view.tutorial.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.firebase.analytics.FirebaseAnalytics;

import icepick.Icepick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.game.dialog.CriticalErrorDialog;
import ru.sollenix.vocaberry.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.vocaberry.view.tutorial.view.NoteLineIndicatorView;
import ru.sollenix.vocaberry.view.tutorial.view.NoteTimelineAdapter;
import ru.sollenix.vocaberry.view.voicerange.DispatcherNoteEvent;

public class HighNoteTutorialFragment extends VbTutorialFragment {

    /**
     * Starting note for the timeline, set by newInstance or by a HIGH event. It is passed to the
     * adapter when the view is created and again each time recording stops.
     */
    NoteSign initialNote;

    boolean isRecording = false;

    private ImageButton recordButton;
    private FirebaseAnalytics analytics;

    NoteTimelineAdapter adapter;

    public HighNoteTutorialFragment() {

    }

    public static HighNoteTutorialFragment newInstance(NoteSign note) {
        HighNoteTutorialFragment fragment = new HighNoteTutorialFragment();
        fragment.setInitialNote(note);
        return fragment;
    }

    @Override
    public TutorialFragmentType getTutorialFragmentType() {
        return TutorialFragmentType.HIGH_NOTE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // State is restored before the adapter is built, so a saved initialNote is the note the
        // timeline starts from.
        Icepick.restoreInstanceState(this, savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(getContext());
        View rootView = inflater
                .inflate(R.layout.fragment_high_note_tutorial, container, false);

        NoteLineIndicatorView noteLineIndicatorView = (NoteLineIndicatorView) rootView
                .findViewById(R.id.note_line_indicator);
        recordButton = rootView.findViewById(R.id.record_button);


        adapter = new NoteTimelineAdapter(getContext(), NoteTimelineAdapter.Direction.TO_HIGH);
        noteLineIndicatorView.setAdapter(adapter);
        adapter.addInitialNote(initialNote);

        recordButton.setOnClickListener(v -> {
            // If starting a recording throws IllegalStateException, a critical-error dialog
            // appears. Its callback logs a "mic_error" analytics event with place "tutorial" and
            // then rethrows the exception.
            try {
                setRecordEnabled();
            } catch (IllegalStateException e) {
                new CriticalErrorDialog(getContext(), () -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("place", "tutorial");
                    analytics.logEvent("mic_error", bundle);
                    throw e;
                }).show();
            }
        });


        return rootView;

    }

    /**
     * Because the subscription is sticky, a note set before registration is still delivered when
     * onStart registers. Only HIGH events are handled; all other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserSetNoteEvent event) {
        switch (event.getType()) {
            case HIGH:
                Log.d("NOTE_INITIAL_STATE", "high_note" + event.toString());
                initialNote = event.getNote();
                if (adapter != null) {
                    adapter.addInitialNote(initialNote);
                }
                setRecordDisabled();
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DispatcherNoteEvent event) {
        // Notes are dropped unless a recording is in progress.
        if (isRecording) {
            adapter.addNoteWithCurrentTime(NoteSign.fromFrequency(event.getVbNoteHz()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering before setRecordDisabled means no note event can arrive while recording is
     * being switched off.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        setRecordDisabled();
    }

    public void setInitialNote(NoteSign initialNote) {
        this.initialNote = initialNote;
    }

    public boolean isRecording() {
        return isRecording;
    }

    private void setRecordEnabled() {
        isRecording = true;
        // The button stays disabled while recording, so repeated taps do nothing until
        // setRecordDisabled re-enables it.
        recordButton.setEnabled(false);
        recordButton.setImageResource(R.drawable.record_button_pressed);
    }

    /**
     * Ends recording, re-enables the button with its idle image and passes initialNote to the
     * adapter again. It uses recordButton and adapter, so onCreateView must have run first.
     */
    public void setRecordDisabled() {
        isRecording = false;
        recordButton.setEnabled(true);
        recordButton.setImageResource(R.drawable.record_button_ripple);
        adapter.addInitialNote(initialNote);
    }
}
