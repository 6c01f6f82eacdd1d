/*
 * Shows a VoiceRangeView preset to the range passed in the "vocalRange" extra and feeds it live
 * pitches from a PitchDispatcher. When OK is tapped, it returns whatever range the view then
 * holds. Microphone permission is checked in onCreate, and the dispatcher is started either there
 * or in the permission callback. onStop stops the dispatcher and raises a flag so that onStart
 * rebuilds it. The activity is registered on the event bus only between onStart and onStop, and
 * range-change messages received in that window update the text indicator.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.sound.AudioSettings;
import ru.sollenix.vocaberry.sound.PitchDispatcher;
import ru.sollenix.vocaberry.sound.SoundSettingsStorage;
import ru.sollenix.vocaberry.view.game.dialog.CriticalErrorDialog;
import ru.sollenix.vocaberry.view.main.ExtensibleActivity;
import ru.sollenix.vocaberry.view.voicerange.drawable.VoiceRangeView;

public class VoiceRangeActivity extends ExtensibleActivity {
    VoiceRangeView voiceRangeView;
    TextView voiceRangeTextIndicator;

    private VbVocalRange enterVoiceRange;
    private PitchDispatcher noteDispatcher;
    /**
     * Set to true only in onStop after an existing dispatcher is stopped. It is false on the first
     * onStart, which follows onCreate, so the init already done in onCreate is not repeated.
     */
    private boolean noteDispatcherStopped;

    private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout flags let the content draw behind the status bar while the bar stays visible.
        makeStatusBarTranslucent();
        setContentView(R.layout.activity_voice_range);
        ButterKnife.bind(this);
        // The screen is kept on because the user sings rather than touches the screen, so the
        // device would otherwise dim mid-session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        analytics = FirebaseAnalytics.getInstance(this);

        ImageView okButton = findViewById(R.id.btn_ok);
        ImageView backButton = findViewById(R.id.btn_back);

        voiceRangeView = findViewById(R.id.voice_range_view);
        voiceRangeTextIndicator = findViewById(R.id.human_voice_range_text_indicator);

        okButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Analytics fire only when the view's range differs from the one received, but the
            // range is returned with RESULT_OK either way.
            if (!enterVoiceRange.equals(voiceRangeView.getVoiceRange())) {
                sendChangeVoiceRangeEvent(analytics, voiceRangeView.getVoiceRange());
            }
            // The same "vocalRange" key is used for the incoming extra and the result, so the
            // caller reads both under one key.
            intent.putExtra("vocalRange", voiceRangeView.getVoiceRange());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        backButton.setOnClickListener(view -> onBackPressed());

        // The click listener above only runs after onCreate returns, so enterVoiceRange is set by
        // the time it compares against it.
        enterVoiceRange = (VbVocalRange) getIntent().getSerializableExtra("vocalRange");

        Log.d("VOCAL_RANGE", enterVoiceRange.toString());

        voiceRangeView.setVoiceRange(enterVoiceRange);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is the only code onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        } else {
            initWithErrorDialog();
        }
    }

    private void sendChangeVoiceRangeEvent(FirebaseAnalytics analytics, VbVocalRange voiceRange) {
        Bundle bundle = new Bundle();
        // The event value is the low note's full name, a hyphen, then the high note's full name.
        bundle.putString("voice_range", voiceRange.getLowNote().fullName() + "-" + voiceRange.getHighNote().fullName());
        analytics.logEvent("change_voice_range_full", bundle);
    }

    /**
     * Runs on the main thread because it writes to a TextView, and it is delivered only while the
     * activity is registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VocalRangeChangedMessageEvent vocalRangeChangedMessageEvent) {
        voiceRangeTextIndicator.setText(vocalRangeChangedMessageEvent.vbVocalRange().humanRangeTextIndicatorRes());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            // The toast is shown, no dispatcher is started, and the view keeps its preset range.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initWithErrorDialog();
            } else {
                Toast.makeText(this, R.string.cannot_work_without_headset, Toast.LENGTH_LONG).show();
            }
        }
    }


    private void initWithErrorDialog() {
        try {
            init();
        } catch (IllegalStateException e) {
            // An IllegalStateException from init is not thrown at once. The dialog's callback logs
            // a "mic_error" event tagged "voice_range" and then throws the same exception.
            new CriticalErrorDialog(this, () -> {
                Bundle bundle = new Bundle();
                bundle.putString("place", "voice_range");
                analytics.logEvent("mic_error", bundle);
                throw e;
            }).show();
        }
    }

    private void makeStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    // region lifecycle
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // After onStop has stopped a dispatcher, a fresh one is built here because init always
        // creates a new PitchDispatcher instead of restarting the old one.
        if (noteDispatcherStopped) {
            noteDispatcherStopped = false;
            initWithErrorDialog();
        }
    }

    /**
     * Audio settings are read from storage on every call. The pitch callback wraps the view update
     * in runOnUiThread and stamps each pitch with the time the callback ran.
     */
    private void init() {
        SoundSettingsStorage soundSettingsStorage = new SoundSettingsStorage(this);
        AudioSettings audioSettings = soundSettingsStorage.getAudioSettings();
        noteDispatcher = new PitchDispatcher(
                audioSettings,
                hz -> runOnUiThread(() -> voiceRangeView.addVoice(new VoiceInMs(hz, System.currentTimeMillis())))
        );
        noteDispatcher.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the permission was never granted, noteDispatcher is null, the flag stays false, and
        // the next onStart does not try to start recording.
        if (noteDispatcher != null) {
            noteDispatcher.stop();
            noteDispatcherStopped = true;
        }
        EventBus.getDefault().unregister(this);
    }
    // endregion
}
