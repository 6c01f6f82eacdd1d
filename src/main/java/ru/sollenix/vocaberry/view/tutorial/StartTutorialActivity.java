/*
 * Runs the first-launch tutorial as a three-page ViewPager that captures the user's low and high
 * notes and then hands off to the main screen. Pitch detection starts in onStart once RECORD_AUDIO
 * is granted, and each detected frequency is posted on EventBus. Note events that come back update
 * lowNote and highNote, which survive recreation through Icepick. The Next button, the Back button
 * and page drags all check whether the current page is recording and, if so, ask through a dialog
 * before moving. Finishing stores a vocal range in CourseRepository, falling back to C_3 to C_4,
 * and starts NewMainActivity.
 */
package ru.sollenix.vocaberry.view.tutorial;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gc.materialdesign.views.ButtonFlat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rd.PageIndicatorView;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.notif.NotifPayLoad;
import ru.sollenix.vocaberry.domain.userdata.VbUserData;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.sound.AudioSettings;
import ru.sollenix.vocaberry.sound.PitchDispatcher;
import ru.sollenix.vocaberry.sound.SoundSettingsStorage;
import ru.sollenix.vocaberry.utils.MusicIntentReceiver;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.eventbus.MicrophoneSensitivityChangedEvent;
import ru.sollenix.vocaberry.view.eventbus.SetVoiceNoteEvent;
import ru.sollenix.vocaberry.view.main.ExtensibleActivity;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.tutorial.dialog.DeviceIsNotSupportedDialog;
import ru.sollenix.vocaberry.view.tutorial.dialog.KnowRangeDialog;
import ru.sollenix.vocaberry.view.tutorial.dialog.NotesNotPickedDialog;
import ru.sollenix.vocaberry.view.tutorial.dialog.NotesNotPickedDialogListener;
import ru.sollenix.vocaberry.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.vocaberry.view.tutorial.fragment.HighNoteTutorialFragment;
import ru.sollenix.vocaberry.view.tutorial.fragment.PlugInHeadsetTutorialFragment;
import ru.sollenix.vocaberry.view.tutorial.fragment.TutorialFragmentType;
import ru.sollenix.vocaberry.view.tutorial.fragment.VbTutorialFragment;
import ru.sollenix.vocaberry.view.tutorial.fragment.VideoTutorialFragment;
import ru.sollenix.vocaberry.view.tutorial.fragment.VoiceNoteTutorialFragment;
import ru.sollenix.vocaberry.view.voicerange.DispatcherNoteEvent;
import ru.sollenix.vocaberry.view.voicerange.VoiceRangeTutorialFragment;

public class StartTutorialActivity extends ExtensibleActivity {

    private ButtonFlat nextButton;
    private ButtonFlat backButton;
    private PitchDispatcher noteDispatcher;

    private MusicIntentReceiver myReceiver;

    private DeviceIsNotSupportedDialog dialog;

    private FirebaseAnalytics analytics;

    /**
     * Saved and restored by Icepick. It stays null until the user sets a note, and
     * startMainActivity treats null as not chosen.
     */
    @State
    NoteSign lowNote;

    @State
    NoteSign highNote;

    /**
     * Created at the end of onCreate. It is only shown from button and drag callbacks, which run
     * after that.
     */
    KnowRangeDialog knowRangeDialog;

    /**
     * Puts the action id under the key action_id, and the payload value under the action id itself
     * as key. The load must not be null.
     */
    public static void start(Context context, NotifPayLoad load) {
        Intent starter = new Intent(context, StartTutorialActivity.class);
        starter.putExtra("action_id", load.getActionId());
        starter.putExtra(load.getActionId(), load.getValue());
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);
        // Restores the notes before the adapter below is built, so the fragments are seeded with
        // notes kept across recreation.
        Icepick.restoreInstanceState(this, savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);
        ViewPager viewPager = findViewById(R.id.viewpager);
        nextButton = findViewById(R.id.nextButton);
        backButton = findViewById(R.id.backButton);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three pages, position 0 hides Back, position 2 (count - 1) shows Done, and
                // position 1 shows Back and Next.
                if (position == 0) {
                    backButton.setVisibility(View.GONE);
                    nextButton.setText(getString(R.string.next));
                } else if (position == viewPagerAdapter.getCount() - 1) {
                    backButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.done));
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.next));
                }
                // Runs on every page change so that any video page's player is reset.
                resetAllPlayers(viewPagerAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Captured when the scroll state changes, so the dialog callbacks act on the page
                // where the drag began even after the pager has moved.
                VbTutorialFragment currentFragment = viewPagerAdapter.fragmentList.get(viewPager.getCurrentItem());
                // Only the start of a user drag is checked. Settling and idle states pass through.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && isCurrentFragmentRecording(currentFragment)) {
                    showNoteNotSelectedDialog(new NotesNotPickedDialogListener() {
                        @Override
                        public void proceed() {
                            // The range dialog appears only if the pager is still on the last page
                            // when the user chooses to proceed.
                            if (viewPager.getCurrentItem() == viewPagerAdapter.getCount() - 1) {
                                knowRangeDialog.show();
                            }
                            setRecordDisabledInFragment(currentFragment);
                        }

                        @Override
                        public void stay() {
                            // Returns to the page that was current when the drag began.
                            viewPager.setCurrentItem(viewPagerAdapter.fragmentList.indexOf(currentFragment));
                        }
                    });
                }
            }
        });

        // Moves forward one page, or finishes on the last page, and asks first whenever the
        // current page is still recording. In every branch, stay leaves everything as it is.
        nextButton.setOnClickListener(view -> {
            int itemPosition = viewPager.getCurrentItem();
            VbTutorialFragment fragment = viewPagerAdapter.fragmentList.get(itemPosition);
            // On the last page, a recording fragment gets the dialog; proceeding then shows the
            // range dialog, whose onFinish starts the main screen. A page that is not recording
            // starts the main screen at once.
            if (itemPosition == viewPagerAdapter.getCount() - 1) {
                if (isCurrentFragmentRecording(fragment)) {
                    showNoteNotSelectedDialog(new NotesNotPickedDialogListener() {
                        @Override
                        public void proceed() {
                            if (viewPager.getCurrentItem() == viewPagerAdapter.getCount() - 1) {
                                knowRangeDialog.show();
                            }
                            setRecordDisabledInFragment(fragment);
                        }

                        @Override
                        public void stay() {
                        }
                    });
                } else {
                    startMainActivity();
                }
            } else if (isCurrentFragmentRecording(fragment)) {
                showNoteNotSelectedDialog(new NotesNotPickedDialogListener() {
                    @Override
                    public void proceed() {
                        // From position 1, proceed moves to position 2, which is the last page.
                        // The range dialog is shown there, and then recording is turned off on the
                        // page just left.
                        viewPager.setCurrentItem(itemPosition + 1);
                        if (viewPager.getCurrentItem() == viewPagerAdapter.getCount() - 1) {
                            knowRangeDialog.show();
                        }
                        setRecordDisabledInFragment(fragment);
                    }

                    @Override
                    public void stay() {
                    }
                });
            } else {
                viewPager.setCurrentItem(itemPosition + 1);
            }

        });

        backButton.setOnClickListener(view -> {
            int currentItem = viewPager.getCurrentItem();
            // Back does nothing on the first page. Elsewhere it mirrors Next, asking first when
            // the page is recording.
            if (currentItem != 0) {
                VbTutorialFragment fragment = viewPagerAdapter.fragmentList.get(currentItem);
                if (isCurrentFragmentRecording(fragment)) {
                    showNoteNotSelectedDialog(new NotesNotPickedDialogListener() {
                        @Override
                        public void proceed() {
                            viewPager.setCurrentItem(currentItem - 1);
                            setRecordDisabledInFragment(fragment);
                        }

                        @Override
                        public void stay() {
                        }
                    });
                } else {
                    viewPager.setCurrentItem(currentItem - 1);
                }
            }
        });

        PageIndicatorView pageIndicatorView = findViewById(R.id.pageIndicatorView);
        pageIndicatorView.setViewPager(viewPager);
        myReceiver = new MusicIntentReceiver();
        initKnowRangeDialog();
    }

    private void initKnowRangeDialog() {
        // Only onFinish has an effect, leading to startMainActivity. onCorrect does nothing.
        knowRangeDialog = new KnowRangeDialog(this, new KnowRangeDialog.KnowRangeDialogListener() {
            @Override
            public void onFinish() {
                startMainActivity();
            }

            @Override
            public void onCorrect() {
            }

        });
    }

    private void showNoteNotSelectedDialog(NotesNotPickedDialogListener pickedDialogListener) {
        // A new dialog is made on each call, so repeated drags or taps can each open one.
        NotesNotPickedDialog notesNotPickedDialog = new NotesNotPickedDialog(this, pickedDialogListener);
        notesNotPickedDialog.show();
    }

    private boolean isCurrentFragmentRecording(VbTutorialFragment fragment) {
        // The type tag decides the cast. A LOW_NOTE fragment must be a VoiceNoteTutorialFragment
        // and a HIGH_NOTE one a HighNoteTutorialFragment, or the cast throws. Other types never
        // count as recording.
        if (fragment.getTutorialFragmentType() == TutorialFragmentType.LOW_NOTE) {
            return ((VoiceNoteTutorialFragment) fragment).isRecording();
        } else if (fragment.getTutorialFragmentType() == TutorialFragmentType.HIGH_NOTE) {
            return ((HighNoteTutorialFragment) fragment).isRecording();
        } else {
            return false;
        }
    }

    final void setRecordDisabledInFragment(VbTutorialFragment fragment) {
        // Uses the same type-to-class pairing as isCurrentFragmentRecording. Fragments of other
        // types are left untouched.
        if (fragment.getTutorialFragmentType() == TutorialFragmentType.LOW_NOTE) {
            ((VoiceNoteTutorialFragment) fragment).setRecordDisabled();
        } else if (fragment.getTutorialFragmentType() == TutorialFragmentType.HIGH_NOTE) {
            ((HighNoteTutorialFragment) fragment).setRecordDisabled();
        }
    }

    private void startMainActivity() {
        // Holds the VOCAL_RANGE_WASNT_SET flag, which is cleared only when at least one note was
        // chosen.
        SharedPreferences sp = getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);

        // With neither note chosen, the C_3 to C_4 range is stored without touching the flag or
        // sending analytics.
        if (lowNote == null && highNote == null) {
            setUserData(NoteSign.C_3, NoteSign.C_4);
        } else {
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("VOCAL_RANGE_WASNT_SET", false);
            edit.apply();
            // A missing half falls back to the default. For example, with lowNote set and highNote
            // null, highNote becomes C_4 before the range is stored and reported.
            if (lowNote == null) {
                lowNote = NoteSign.C_3;
            }
            if (highNote == null) {
                highNote = NoteSign.C_4;
            }
            setUserData(lowNote, highNote);
            AnalyticEvents events = new AnalyticEvents(analytics);
            events.sendChangeVoiceRangeEvent(new VbVocalRange(lowNote, highNote));
        }
        // Forwards a payload built from the intent that launched this activity.
        NewMainActivity.start(this, NotifPayLoad.createPayload(getIntent()));
    }

    private void setUserData(NoteSign noteSign, NoteSign secondNoteSign) {
        // The range goes through swapToNormal before it is wrapped in user data and stored.
        CourseRepository
                .getInstance()
                .setUserData(new VbUserData(new VbVocalRange(noteSign, secondNoteSign).swapToNormal()));
    }

    private void resetAllPlayers(ViewPagerAdapter viewPagerAdapter) {
        List<VbTutorialFragment> list = viewPagerAdapter.fragmentList;
        // Only VIDEO_TUTORIAL fragments are touched, cast to VideoTutorialFragment.
        for (VbTutorialFragment fragment : list) {
            if (fragment.getTutorialFragmentType() == TutorialFragmentType.VIDEO_TUTORIAL) {
                VideoTutorialFragment videoTutorialFragment = (VideoTutorialFragment) fragment;
                videoTutorialFragment.resetPlayer();
            }
        }
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept in page order. The button and drag handlers read this list, so it must hold the
         * fragments actually attached, which instantiateItem ensures.
         */
        private final List<VbTutorialFragment> fragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            // Built once per adapter from the current notes. The voice note page gets lowNote or
            // C_3. The range page gets lowNote with highNote, or C_3 to C_4 when lowNote is null.
            List<VbTutorialFragment> fragmentList = Arrays.asList(

                    PlugInHeadsetTutorialFragment.newInstance(),
                    VoiceNoteTutorialFragment.newInstance(lowNote == null ? NoteSign.C_3 : lowNote),
                    VoiceRangeTutorialFragment.newInstance(lowNote == null ? new VbVocalRange(NoteSign.C_3, NoteSign.C_4)
                            : new VbVocalRange(lowNote, highNote))
                    );
            this.fragmentList.addAll(fragmentList);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may reuse a fragment the FragmentManager already holds instead
            // of calling getItem, so the returned instance replaces the list entry.
            VbTutorialFragment fragment = (VbTutorialFragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    private void initNoteDispatcher() {
        // Audio settings are read from storage on each call, so every new dispatcher picks up the
        // stored values.
        AudioSettings audioSettings = new SoundSettingsStorage(this).getAudioSettings();
        try {
            // Every detected frequency is posted on EventBus as a DispatcherNoteEvent stamped with
            // the current time.
            noteDispatcher = new PitchDispatcher(audioSettings,
                    frequency -> EventBus.getDefault().post(new DispatcherNoteEvent(frequency, System.currentTimeMillis())));
            noteDispatcher.start();

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from building or starting the dispatcher is logged. It
            // then leads to a dialog whose callback reports the failure with the audio settings
            // and closes the activity.
            Log.e("DISPATCHER_PROBLEM", e.getMessage(), e);
            // Kept in a field so onStop can dismiss it.
            dialog = new DeviceIsNotSupportedDialog(this, () -> {
                AnalyticEvents events = new AnalyticEvents(analytics);
                events.sendDeviceIsNotSupported(audioSettings, e);
                finish();
            });
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        switch (requestCode) {
            // Code 0 matches the RECORD_AUDIO request made in onStart. An empty result array
            // counts as a denial.
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initNoteDispatcher();
                } else {
                    Toast.makeText(this, R.string.cannot_work_without_headset, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Sticky, so the latest UserSetNoteEvent is delivered as soon as onStart registers, even if it
     * was posted earlier. Any such event enables Next.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserSetNoteEvent event) {
        nextButton.setEnabled(true);
        switch (event.getType()) {
            case LOW:
                lowNote = event.getNote();
                break;
            case HIGH:
                highNote = event.getNote();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVoiceNoteEvent(SetVoiceNoteEvent event) {
        // Both notes are derived from the single voice note, overwriting any notes set before.
        lowNote = event.getVoiceNote().someLower(5);
        highNote = event.getVoiceNote().someHigher(15);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicrophoneSensitivityChangeEvent(MicrophoneSensitivityChangedEvent event) {
        // The dispatcher is null until permission is granted and after onStop, so sensitivity
        // changes in those windows are dropped.
        if (noteDispatcher != null) {
            noteDispatcher.setMicrophoneSensitivity(event.getMicrophoneSensitivity());
        }
    }

    @Override
    public void onResume() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);

        // Registered here and unregistered in onPause, so headset plug broadcasts reach the
        // receiver only while the activity is resumed.
        registerReceiver(myReceiver, filter);
        super.onResume();
    }

    @Override
    public void onPause() {
        unregisterReceiver(myReceiver);
        super.onPause();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Pairs with unregistering in onStop, and delivers any pending sticky UserSetNoteEvent.
        EventBus.getDefault().register(this);

        // Without RECORD_AUDIO, the dispatcher waits for onRequestPermissionsResult. With it, the
        // dispatcher starts at once on every start.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    0);
        } else {
            initNoteDispatcher();
        }
    }

    @Override
    public void onStop() {
        // The dispatcher is reset, stopped and cleared so that the next onStart builds a fresh
        // one.
        EventBus.getDefault().unregister(this);
        if (noteDispatcher != null) {
            noteDispatcher.reset();
            noteDispatcher.stop();
            noteDispatcher = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onStop();
    }

    private void logStartExerciseEvent(FirebaseAnalytics firebaseAnalytics, FbExercise exercise) {
        // Logs start_exercise with the exercise's guid, type name and English name, plus its
        // hasAttempt result as the string true or false.
        Bundle bundle = new Bundle();
        bundle.putString("guid", exercise.getGuid());
        bundle.putString("type", exercise.type().name());
        bundle.putString("name", exercise.getTextByLangCode("en").getName());
        bundle.putString("repeat", String.valueOf(exercise.hasAttempt()));
        firebaseAnalytics.logEvent("start_exercise", bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, writing the notes into the bundle that onCreate later hands to
        // Icepick.restoreInstanceState.
        Icepick.saveInstanceState(this, outState);
    }
}
