/*
 * Runs a two-page ViewPager tutorial for setting a vocal range. The first page is a voice-note
 * fragment seeded with the low note, or C_3 when that is null, and the second is a range fragment
 * given resultVoiceRange. resultVoiceRange starts from the "vocalRange" extra and is changed by
 * UserSetNoteEvent and SetVoiceNoteEvent from the bus. On the last page, Done normalises it and
 * returns it. A PitchDispatcher posting DispatcherNoteEvent to the bus is built on each onStart
 * once permission is held and discarded in onStop. Both range fields are saved and restored
 * through Icepick, so edits survive recreation.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.AudioSettings;
import ru.sollenix.vocaberry.sound.PitchDispatcher;
import ru.sollenix.vocaberry.sound.SoundSettingsStorage;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.eventbus.MicrophoneSensitivityChangedEvent;
import ru.sollenix.vocaberry.view.eventbus.SetVoiceNoteEvent;
import ru.sollenix.vocaberry.view.main.ExtensibleActivity;
import ru.sollenix.vocaberry.view.tutorial.dialog.DeviceIsNotSupportedDialog;
import ru.sollenix.vocaberry.view.tutorial.dialog.NotesNotPickedDialog;
import ru.sollenix.vocaberry.view.tutorial.dialog.NotesNotPickedDialogListener;
import ru.sollenix.vocaberry.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.vocaberry.view.tutorial.fragment.HighNoteTutorialFragment;
import ru.sollenix.vocaberry.view.tutorial.fragment.TutorialFragmentType;
import ru.sollenix.vocaberry.view.tutorial.fragment.VbTutorialFragment;
import ru.sollenix.vocaberry.view.tutorial.fragment.VoiceNoteTutorialFragment;

public class VoiceRangeTutorialActivity extends ExtensibleActivity {

    /**
     * These fields are package-visible so the Icepick saver class can read and assign them
     * directly, and they are restored before the null checks in onCreate.
     */
    @State
    VbVocalRange enterVoiceRange, resultVoiceRange;

    private ButtonFlat nextButton, backButton;
    private PitchDispatcher noteDispatcher;

    private FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);
        // Restoring must come before the null checks below; otherwise a saved, edited
        // resultVoiceRange would be replaced by one rebuilt from the intent extra.
        Icepick.restoreInstanceState(this, savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final ViewPager vp = findViewById(R.id.viewpager);
        nextButton = findViewById(R.id.nextButton);
        backButton = findViewById(R.id.backButton);
        analytics = FirebaseAnalytics.getInstance(this);

        // The fields are only null on first creation, because restore leaves them untouched when
        // savedInstanceState is null.
        if (enterVoiceRange == null) {
            enterVoiceRange = (VbVocalRange) getIntent().getSerializableExtra("vocalRange");
        }

        Log.d("HIGH_NOTE_PROBLEM", "enterVoiceRange" + enterVoiceRange.toString());

        if (resultVoiceRange == null) {
            // resultVoiceRange is a new object built from enterVoiceRange, so sendResult can
            // compare the edited range against the one received.
            resultVoiceRange = new VbVocalRange(enterVoiceRange);
        }

        Log.d("HIGH_NOTE_PROBLEM", "resultVoiceRange" + resultVoiceRange.toString());
        // The adapter's constructor reads resultVoiceRange, so the adapter must be created after
        // that field is set.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With the two pages the adapter holds, position 0 hides Back and shows "next",
                // and position 1 equals getCount() - 1, so it shows Back and "done".
                if (position == 0) {
                    backButton.setVisibility(View.GONE);
                    nextButton.setText(getString(R.string.next));
                } else if (position == adapter.getCount() - 1) {
                    backButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.done));
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.next));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        nextButton.setOnClickListener(view -> {
            int currentPositionId = vp.getCurrentItem();
            // On the last page Next acts as Done and sends the result; on any other page it
            // advances one page.
            if (currentPositionId == adapter.getCount() - 1) {
                sendResult();
            } else {
                vp.setCurrentItem(currentPositionId + 1);
            }
        });

        backButton.setOnClickListener(view -> {
            int currentPositionId = vp.getCurrentItem();
            // Back does nothing on the first page.
            if (currentPositionId != 0) {
                vp.setCurrentItem(currentPositionId - 1);
            }
        });

        PageIndicatorView pageIndicatorView = findViewById(R.id.pageIndicatorView);
        pageIndicatorView.setViewPager(vp);

    }

    /**
     * Passes a null listener, so the default listener built in the overload below is used.
     */
    private void showNoteNotSelectedDialog(ViewPager vp, VbTutorialFragment currentFragment) {
        showNoteNotSelectedDialog(vp, currentFragment, null);
    }

    private void showNoteNotSelectedDialog(ViewPager vp, VbTutorialFragment currentFragment, NotesNotPickedDialogListener listener) {
        // The position is captured when the dialog is shown, so "stay" returns the pager to that
        // page even if it has moved since.
        final int currentPositionId = vp.getCurrentItem();
        initNoteNotPickedDialog(listener == null ? new NotesNotPickedDialogListener() {
            @Override
            public void proceed() {
                setRecordDisabledInFragment(currentFragment);
            }

            @Override
            public void stay() {
                vp.setCurrentItem(currentPositionId);
            }
        } : listener);
    }

    private void initNoteNotPickedDialog(NotesNotPickedDialogListener notesNotPickedDialogListener) {
        new NotesNotPickedDialog(this, notesNotPickedDialogListener).show();
    }

    /**
     * Chooses the fragment cast by its reported type; fragments of any other type are left
     * unchanged.
     */
    private void setRecordDisabledInFragment(VbTutorialFragment currentFragment) {
        if (currentFragment.getTutorialFragmentType() == TutorialFragmentType.LOW_NOTE) {
            VoiceNoteTutorialFragment voiceNoteTutorialFragment = (VoiceNoteTutorialFragment) currentFragment;
            voiceNoteTutorialFragment.setRecordDisabled();
        } else if (currentFragment.getTutorialFragmentType() == TutorialFragmentType.HIGH_NOTE) {
            HighNoteTutorialFragment highNoteTutorialFragment = (HighNoteTutorialFragment) currentFragment;
            highNoteTutorialFragment.setRecordDisabled();
        }
    }

    private void sendResult() {
        SharedPreferences sharedPreferences = getSharedPreferences("SHARED_SETTINGS", MODE_PRIVATE);
        // swapToNormal runs before both the equality check and the put into the intent, so both
        // see the range after that call.
        resultVoiceRange.swapToNormal();

        Log.d("DONE", "resultVoiceRange: " + resultVoiceRange + " enterVoiceRange: " + enterVoiceRange);

        // Only an actual change clears the "VOCAL_RANGE_WASNT_SET" flag and sends analytics; apply
        // writes asynchronously. The result is returned with RESULT_OK in every case.
        if (!enterVoiceRange.equals(resultVoiceRange)) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("VOCAL_RANGE_WASNT_SET", false);
            edit.apply();

            new AnalyticEvents(analytics).sendChangeVoiceRangeEvent(resultVoiceRange);
        }

        Intent intent = new Intent();
        intent.putExtra("vocalRange", resultVoiceRange);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // An empty grantResults array counts as a denial, so only the toast is shown and no
            // dispatcher is built.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.cannot_work_without_headset, Toast.LENGTH_LONG).show();
            } else {
                initNoteDispatcher();
            }
        }
    }

    /**
     * Because the subscription is sticky, the last UserSetNoteEvent posted, even while the
     * activity was stopped, is delivered again on each register in onStart. The same note is then
     * reapplied to resultVoiceRange.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserSetNoteEvent event) {
        Log.d("LOW_NOTE_INITIAL_STATE", "VoiceRangeTutorialActivity.event " + event);
        // Any type other than LOW or HIGH leaves the range unchanged.
        switch (event.getType()) {
            case LOW:
                resultVoiceRange.setLowNote(event.getNote());
                break;
            case HIGH:
                resultVoiceRange.setHighNote(event.getNote());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVoiceNoteEvent(SetVoiceNoteEvent event) {
        // Both ends of the range are derived from the single voice note, using someLower(5) for
        // the low end and someHigher(15) for the high end.
        resultVoiceRange.setLowNote(event.getVoiceNote().someLower(5));
        resultVoiceRange.setHighNote(event.getVoiceNote().someHigher(15));
    }

    /**
     * Settings are re-read on every call. The pitch callback only posts to the bus, so the
     * tutorial fragments subscribed to DispatcherNoteEvent receive each pitch with its millisecond
     * stamp.
     */
    private void initNoteDispatcher() {
        final AudioSettings audioSettings = new SoundSettingsStorage(this).getAudioSettings();
        try {
            noteDispatcher = new PitchDispatcher(
                    audioSettings,
                    hz -> EventBus.getDefault().post(new DispatcherNoteEvent(hz, System.currentTimeMillis()))
            );
            noteDispatcher.start();
        } catch (IllegalArgumentException e) {
            Log.e("DISPATCHER_PROBLEM", e.getMessage(), e);

            new DeviceIsNotSupportedDialog(this, () -> {
                new AnalyticEvents(analytics).sendDeviceIsNotSupported(audioSettings, e);
                finish();
            }).show();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMicrophoneSensitivityChangeEvent(MicrophoneSensitivityChangedEvent event) {
        // sticky events arrive on register, before the dispatcher is created
        if (noteDispatcher != null) {
            // A sensitivity change takes effect only on a dispatcher that exists when the event is
            // delivered.
            noteDispatcher.setMicrophoneSensitivity(event.getMicrophoneSensitivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        // The dispatcher is rebuilt on every onStart. When the permission is missing, it is
        // requested and the result handler starts recording once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        } else {
            initNoteDispatcher();
        }
    }

    @Override
    public void onStop() {
        // Unregistering first stops bus events from reaching the handlers while the dispatcher is
        // torn down. Nulling the dispatcher makes the next onStart build a new one.
        EventBus.getDefault().unregister(this);

        if (noteDispatcher != null) {
            noteDispatcher.stop();
            noteDispatcher.reset();
            noteDispatcher = null;
        }

        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the two range fields are added to the same Bundle that onCreate
        // later restores from.
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Holds a fixed list of two fragments created once in the constructor. The inner class reads
     * the outer resultVoiceRange when it is constructed, and the page count drives the Done logic.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<VbTutorialFragment> fragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);

            final List<VbTutorialFragment> fragments = Arrays.asList(
                    VoiceNoteTutorialFragment.newInstance(resultVoiceRange.getLowNote() == null ? NoteSign.C_3 : resultVoiceRange.getLowNote()),
                    VoiceRangeTutorialFragment.newInstance(resultVoiceRange)
            );
            fragmentList.addAll(fragments);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onBackPressed() {
        // The event is logged at error level; finish is called after the default back handling.
        Log.e(VoiceRangeTutorialActivity.class.getSimpleName(), "onBackPressed");
        super.onBackPressed();
        finish();
    }
}
