/*
 * Shows the user's vocal range as a tutorial step, drawing it on a VoiceRangeView next to a text
 * label for the matching voice type. The range comes from Icepick-saved state when there is one,
 * and otherwise from the "voiceRange" argument set by newInstance. EventBus handlers, registered
 * only between onStart and onStop, then update the label, feed live pitch samples to the view, and
 * change the range's notes. Each handler that changes the range writes it back to the voiceRange
 * field, so onSaveInstanceState stores the range as last edited. A button opens a store page and
 * logs an analytics event.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import icepick.Icepick;
import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.eventbus.SetVoiceNoteEvent;
import ru.sollenix.vocaberry.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.vocaberry.view.tutorial.fragment.TutorialFragmentType;
import ru.sollenix.vocaberry.view.tutorial.fragment.VbTutorialFragment;
import ru.sollenix.vocaberry.view.voicerange.drawable.VoiceRangeView;

public class VoiceRangeTutorialFragment extends VbTutorialFragment {

    private VoiceRangeView voiceRangeView;
    private TextView voiceRangeIndicator;

    /**
     * Saved and restored by Icepick, so it must always hold the range currently on screen; every
     * handler that changes the range assigns it here.
     */
    @State
    VbVocalRange voiceRange;

    public static VoiceRangeTutorialFragment newInstance(VbVocalRange voiceRange) {
        VoiceRangeTutorialFragment fragment = new VoiceRangeTutorialFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("voiceRange", voiceRange);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Restoring before the null check below lets a saved range win over the original argument.
        Icepick.restoreInstanceState(this, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_voice_range_tutorial, container, false);
        voiceRangeView = view.findViewById(R.id.voice_range_view);
        voiceRangeIndicator = view.findViewById(R.id.human_voice_range_text_indicator);

        // Null only when nothing was restored, as on first creation, so the argument passed to
        // newInstance is used.
        if (voiceRange == null) {
            voiceRange = (VbVocalRange) getArguments().getSerializable("voiceRange");
        }
        voiceRangeView.setVoiceRange(voiceRange);
        voiceRangeIndicator.setText(voiceRange.humanRangeTextIndicatorRes());

        LinearLayout btnCompareWithSingers = view.findViewById(R.id.btnCompareWithSingers);
        btnCompareWithSingers.setOnClickListener(v -> openVocalrangeInMarket());
        return view;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VocalRangeChangedMessageEvent messageEvent) {
        // Only the label text changes; the range drawn in voiceRangeView is left as it is.
        voiceRangeIndicator.setText(messageEvent.vbVocalRange().humanRangeTextIndicatorRes());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DispatcherNoteEvent dispatcherNoteEvent) {
        // Each detected pitch is passed on with its timestamp, so the view can place it in time.
        voiceRangeView.addVoice(new VoiceInMs(dispatcherNoteEvent.getVbNoteHz(), dispatcherNoteEvent.getCurrentTimeMs()));
    }

    /**
     * Not sticky, so only events posted while the fragment is started reach this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVoiceNoteEvent(SetVoiceNoteEvent setVoiceNoteEvent) {
        // The new range spans from someLower(5) to someHigher(15) of the given note, and
        // swapToNormal is applied before it is shown.
        NoteSign voiceNoteLow = setVoiceNoteEvent.getVoiceNote().someLower(5);
        NoteSign voiceNoteHigh = setVoiceNoteEvent.getVoiceNote().someHigher(15);
        voiceRange = new VbVocalRange(voiceNoteLow, voiceNoteHigh).swapToNormal();
        voiceRangeView.setVoiceRange(voiceRange);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserSetNoteEvent userSetNoteEvent) {
        // Edits the view's range object in place; event types other than HIGH and LOW leave it
        // unchanged.
        switch (userSetNoteEvent.getType()) {
            case HIGH:
                voiceRangeView.getVoiceRange().setHighNote(userSetNoteEvent.getNote());
                break;
            case LOW:
                voiceRangeView.getVoiceRange().setLowNote(userSetNoteEvent.getNote());
                break;
        }
        // Keeps the Icepick field pointing at the edited range, so it is saved on rotation.
        voiceRange = voiceRangeView.getVoiceRange();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus delivers the latest sticky events on register, so each start reapplies the last
        // range label, pitch and user-set note to the views built in onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public TutorialFragmentType getTutorialFragmentType() {
        return TutorialFragmentType.VOICE_RANGE;
    }

    private void openVocalrangeInMarket() {
        // The market URI is tried first; when no activity can handle it, the web store URL is
        // opened instead.
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.sollenix.vocalrangeapp&referrer=vocaberrymain")));
        } catch (ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ru.sollenix.vocalrangeapp&referrer=vocaberrymain")));
        }
        // Reached only if one of the two launches returned without throwing.
        AnalyticEvents analyticEvents = new AnalyticEvents(FirebaseAnalytics.getInstance(getContext()));
        analyticEvents.sendLinkToVocalRangeClickedEvent();
    }
}
