/*
 * Runs a paged voice-setup flow: gender choice, a spoken-range page, a result page and, unless the
 * launching intent says otherwise, a note-range page, moved through by its ISettingVoiceNote
 * methods. Choices accumulate in SettingVoiceViewModel, which is then either returned to the
 * caller as an activity result or followed by a switch to NewMainActivity. While started, the
 * activity holds its EventBus registration and a pitch dispatcher that turns microphone input into
 * DispatcherNoteEvent posts; both are released in onStop. The isWasPassed flag marks a skipped
 * flow, so nothing is saved and back returns to the first page.
 */
package ru.sollenix.vocaberry.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.customView.NonSwipeableViewPager;
import ru.sollenix.vocaberry.domain.notif.NotifPayLoad;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.sound.AudioSettings;
import ru.sollenix.vocaberry.sound.PitchDispatcher;
import ru.sollenix.vocaberry.sound.SoundSettingsStorage;
import ru.sollenix.vocaberry.utils.MusicIntentReceiver;
import ru.sollenix.vocaberry.utils.SharedPreferenceManager;
import ru.sollenix.vocaberry.view.eventbus.MicrophoneSensitivityChangedEvent;
import ru.sollenix.vocaberry.view.eventbus.SetVoiceNoteEvent;
import ru.sollenix.vocaberry.view.mainnew.NewMainActivity;
import ru.sollenix.vocaberry.view.setting_voice_note.ISettingVoiceNote;
import ru.sollenix.vocaberry.view.setting_voice_note.SettingVoiceNoteAdapter;
import ru.sollenix.vocaberry.view.setting_voice_note.SettingVoiceViewModel;
import ru.sollenix.vocaberry.view.setting_voice_note.fragments.GenderSelectionFragment;
import ru.sollenix.vocaberry.view.setting_voice_note.fragments.VbNoteRangeFragment;
import ru.sollenix.vocaberry.view.setting_voice_note.fragments.VoiceRangeResultFragment;
import ru.sollenix.vocaberry.view.setting_voice_note.fragments.VoiceRangeSpeakFragment;
import ru.sollenix.vocaberry.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.vocaberry.view.voicerange.DispatcherNoteEvent;

public class SettingVoiceNoteActivity extends AppCompatActivity implements ISettingVoiceNote {
    public static final String IS_NEED_ADD_VB_RANGE_FRAGMENT = "IS_NEED_ADD_VB_RANGE_FRAGMENT";
    private static final String IS_NEED_OPEN_MAIN_ACTIVITY = "IS_NEED_OPEN_MAIN_ACTIVITY";
    private boolean isNeedOpenMainActivity = false;
    private boolean isWasPassed = false;
    private boolean isNeedVBRangeFragment = true;
    private boolean isWasNoteDefined = false;

    private VbVocalRange resultVoiceRange;
    private VbVocalRange enterVoiceRange;

    /**
     * Launches the flow for a result with the note-range page left out, so the pager has three
     * pages; the payload's value is stored under a key equal to its own action id. No vocalRange
     * extra is set here, so onCreate does not prefill the view model.
     */
    public static void start(Activity context, NotifPayLoad npl,
                             boolean isNeedOpenMainActivity, int REQUEST_CODE) {
        Intent starter = new Intent(context, SettingVoiceNoteActivity.class);
        starter.putExtra("action_id", npl.getActionId());
        starter.putExtra(npl.getActionId(), npl.getValue());
        starter.putExtra(IS_NEED_OPEN_MAIN_ACTIVITY, isNeedOpenMainActivity);
        starter.putExtra(IS_NEED_ADD_VB_RANGE_FRAGMENT, false);

        context.startActivityForResult(starter, REQUEST_CODE);
    }

    private SettingVoiceViewModel settingVoiceViewModel;
    private NonSwipeableViewPager fragmentPager;
    private MusicIntentReceiver myReceiver;
    private PitchDispatcher noteDispatcher;
    private SettingVoiceNoteAdapter settingVoiceNoteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_voice_note);
        fragmentPager = findViewById(R.id.fragment_pager);
        myReceiver = new MusicIntentReceiver();

        settingVoiceViewModel = ViewModelProviders.of(this).get(SettingVoiceViewModel.class);
        // An incoming range prefills the low and high notes and is later compared with the result
        // in sendResult.
        enterVoiceRange = (VbVocalRange) getIntent().getSerializableExtra("vocalRange");
        isNeedOpenMainActivity = getIntent().getBooleanExtra(IS_NEED_OPEN_MAIN_ACTIVITY, false);
        isNeedVBRangeFragment = getIntent().getBooleanExtra(IS_NEED_ADD_VB_RANGE_FRAGMENT, true);

        if (enterVoiceRange != null) {
            settingVoiceViewModel.setLowNote(enterVoiceRange.getLowNote());
            settingVoiceViewModel.setHighNote(enterVoiceRange.getHighNote());
        }

        initPager();
    }


    /**
     * Each detected pitch is posted as a DispatcherNoteEvent stamped with the current time. An
     * IllegalArgumentException during setup is only logged, and the flow continues without live
     * pitch input.
     */
    private void initNoteDispatcher() {
        SoundSettingsStorage storage = new SoundSettingsStorage(this);

        AudioSettings audioSettings = storage.getAudioSettings();
        try {
            noteDispatcher = new PitchDispatcher(audioSettings,
                    pitch -> EventBus.getDefault().post(new DispatcherNoteEvent(pitch, System.currentTimeMillis())));
            noteDispatcher.start();
        } catch (IllegalArgumentException e) {
            Log.e("DISPATCHER_PROBLEM", e.getMessage(), e);
        }
    }

    /**
     * Page indices are 0 for gender, 1 for spoken range, 2 for the result and 3 for the note range
     * when it is included; onSkip relies on a count of 4 meaning that last page is present.
     */
    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GenderSelectionFragment.newInstance());
        fragments.add(VoiceRangeSpeakFragment.newInstance());
        fragments.add(VoiceRangeResultFragment.newInstance());
        if (isNeedVBRangeFragment) {
            fragments.add(VbNoteRangeFragment.newInstance());
        }

        settingVoiceNoteAdapter = new SettingVoiceNoteAdapter(getSupportFragmentManager(), fragments);
        fragmentPager.setAdapter(settingVoiceNoteAdapter);
        fragmentPager.setOffscreenPageLimit(1);
    }

    /**
     * Request code 0 is the one used in onStart; on denial a toast is shown and no dispatcher is
     * started.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initNoteDispatcher();
                } else {
                    Toast.makeText(this, R.string.cannot_work_without_headset, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Paired with onResume, so the headset-plug receiver is registered only while the activity is
     * in the foreground.
     */
    @Override
    public void onPause() {
        unregisterReceiver(myReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(myReceiver, filter);
    }

    /**
     * Sticky, so a UserSetNoteEvent posted before registration in onStart is still delivered;
     * types other than LOW and HIGH are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserSetNoteEvent event) {
        switch (event.getType()) {
            case LOW:
                settingVoiceViewModel.setLowNote(event.getNote());
                break;
            case HIGH:
                settingVoiceViewModel.setHighNote(event.getNote());
                break;
        }
    }

    /**
     * Stores the choice and advances, so the gender page moves on by itself.
     */
    @Override
    public void changeGender(String gender) {
        settingVoiceViewModel.setGender(gender);
        onNext();
    }

    /**
     * The back button is hidden when finishing leads into NewMainActivity.
     */
    @Override
    public boolean isShowBackBtn() {
        return !isNeedOpenMainActivity;
    }

    /**
     * After a skip, back returns straight to the first page without animation and clears the skip
     * flag. Otherwise it steps back one page, and from page 0 it closes the activity.
     */
    @Override
    public void onBack() {
        if (isWasPassed) {
            isWasPassed = false;
            fragmentPager.setCurrentItem(0, false);
        } else {
            int nextItem = fragmentPager.getCurrentItem() - 1;
            if (nextItem >= 0) {
                fragmentPager.setCurrentItem(nextItem);
            } else {
                finish();
            }
        }
    }

    /**
     * On the last page this finishes instead of moving: with three pages and current index 2,
     * nextItem 3 is not below 3, so onFinish runs.
     */
    @Override
    public void onNext() {
        int countFragments = settingVoiceNoteAdapter.getCount();
        int nextItem = fragmentPager.getCurrentItem() + 1;
        if (nextItem < countFragments) {
            fragmentPager.setCurrentItem(nextItem);
        } else {
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        startMainActivity();
    }

    /**
     * Marks the flow as skipped so that startMainActivity saves nothing. With four pages it jumps
     * to index 3, the note-range page, without animation; with three pages it finishes at once.
     */
    @Override
    public void onSkip() {
        isWasPassed = true;
        isWasNoteDefined = true;
        int count = settingVoiceNoteAdapter.getCount();
        if (count == 4) {
            fragmentPager.setCurrentItem(count - 1, false);
        } else {
            onFinish();
        }
    }

    /**
     * Only a completed flow saves the voice note and pushes the stored user data into
     * CourseRepository. Without the open-main flag, the range is returned to the caller. Otherwise
     * NewMainActivity is started with a congratulation flag that is set when this is the first
     * identified spoken note and a voice note exists, and this activity finishes.
     */
    private void startMainActivity() {
        if (!isWasPassed) {
            settingVoiceViewModel.saveVoiceNote();
            CourseRepository.getInstance().setUserData(SharedPreferenceManager.getInstance().getVbUserDataValue());
        }
        if (!isNeedOpenMainActivity) {
            sendResult();
            return;
        }
        Intent intent = new Intent(this, NewMainActivity.class);

        intent.putExtra("IS_NEED_SHOW_NOTE_DEFINITION_CONGRATULATION_DIALOG",
                SharedPreferenceManager.getInstance().isFirstIdentifiedSpokenNote()
                        && settingVoiceViewModel.getVoiceNote() != null);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the result range from the view model's low and high notes after swapToNormal. When it
     * differs from the incoming range, the range is marked as set and an analytics event is sent.
     * The range and flags go back with RESULT_OK.
     */
    private void sendResult() {
        isWasNoteDefined = true;
        resultVoiceRange = new VbVocalRange(settingVoiceViewModel.getLowNote(), settingVoiceViewModel.getHighNote());
        resultVoiceRange.swapToNormal();
        if (!resultVoiceRange.equals(enterVoiceRange)) {
            SharedPreferenceManager.getInstance().setVocalRangeWasntSet(false);
            AnalyticEvents.getInstance().sendChangeVoiceRangeEvent(resultVoiceRange);
        }
        Intent intent = new Intent();
        intent.putExtra("IS_NEED_SHOW_NOTE_DEFINITION_CONGRATULATION_DIALOG",
                (SharedPreferenceManager.getInstance().isFirstIdentifiedSpokenNote() &&
                        settingVoiceViewModel.getVoiceNote() != null));
        intent.putExtra("vocalRange", resultVoiceRange);
        intent.putExtra("IS_WAS_NOTE_DEFINED", isWasNoteDefined);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Asks for RECORD_AUDIO with request code 0 when it is missing, leaving the dispatcher to
     * onRequestPermissionsResult; otherwise the dispatcher starts here at once.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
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

    /**
     * The dispatcher is reset, stopped and cleared so that the next onStart builds a fresh one.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        if (noteDispatcher != null) {
            noteDispatcher.reset();
            noteDispatcher.stop();
            noteDispatcher = null;
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVoiceNoteEvent(SetVoiceNoteEvent event) {
    }

    /**
     * Applies a new sensitivity only while a dispatcher exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicrophoneSensitivityChangeEvent(MicrophoneSensitivityChangedEvent event) {
        if (noteDispatcher != null) {
            noteDispatcher.setMicrophoneSensitivity(event.getMicrophoneSensitivity());
        }
    }

    /**
     * Records the analytics event, then opens the store listing through the market scheme; if no
     * app handles that scheme, ActivityNotFoundException leads to opening the same listing as a
     * web page.
     */
    @Override
    public void openVocalrangeInMarket() {
        AnalyticEvents.getInstance().sendGoToVocalRange(AnalyticEvents.GoToVocalRangePlace.tutorial);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=ru.sollenix.vocalrangeapp&referrer=vocaberrymain")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=ru.sollenix.vocalrangeapp&referrer=vocaberrymain")));
        }
    }
}
