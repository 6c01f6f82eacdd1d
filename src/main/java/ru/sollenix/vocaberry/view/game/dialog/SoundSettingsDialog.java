/*
 * Shows an editable form of audio capture and pitch detection settings and hands a new
 * AudioSettings to the listener when OK is pressed. The constructor builds the dialog, binds the
 * views and fills them from the given settings. The helper buttons only rewrite the form fields:
 * one takes the device sample rate, one computes a minimum buffer, one proposes a rate and buffer
 * pair, and one checks the current pair. Nothing reaches the listener until OK parses every field.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.sound.AudioSettings;
import ru.sollenix.vocaberry.sound.MinBufferSize;
import ru.sollenix.vocaberry.sound.NewAlgMaxSampleRateMinBufferSize;
import ru.sollenix.vocaberry.sound.PitchProcessorSettings;
import ru.sollenix.vocaberry.sound.PropperSoundSettingsHardCheck;
import ru.sollenix.vocaberry.sound.SystemSampleRateAndBufferSizes;

public class SoundSettingsDialog {

    /**
     * Algorithm names offered in the spinner; the spinner index maps back to a name here, and the
     * current setting is selected by matching pitchEstimationAlgorithmName() exactly against these
     * strings.
     */
    private static final List<String> soundProcessingTypes = Arrays.asList(
            "YIN",
            "MPM",
            "FFT_YIN",
            "DYNAMIC_WAVELET",
            "FFT_PITCH",
            "AMDF"
    );

    /**
     * Sample rates as text, so they can be both spinner items and lookup keys; they are parsed to
     * int when OK, try or minimum buffer is pressed.
     */
    private static final List<String> sampleRates = Arrays.asList(
            "48000",
            "44100",
            "44056",
            "37800",
            "32000",
            "22050",
            "16000",
            "11025",
            "8000",
            "4800"
    );

    /**
     * Bound fields are package-private so the binding class in this package can assign them; they
     * are null until ButterKnife.bind runs and again after unbind.
     */
    @BindView(R.id.buffer_size)
    MaterialEditText bufferSize;
    @BindView(R.id.buffer_overlap_size)
    MaterialEditText bufferOverlapSize;
    @BindView(R.id.ok_button)
    AppCompatTextView okButton;
    @BindView(R.id.sound_level)
    MaterialEditText soundLevel;
    @BindView(R.id.sound_processing_type)
    MaterialSpinner soundProcessingType;
    @BindView(R.id.sample_rate)
    MaterialSpinner sampleRate;
    @BindView(R.id.cancel_button)
    AppCompatTextView cancelButton;
    @BindView(R.id.try_button)
    AppCompatTextView tryButton;
    @BindView(R.id.system_button)
    AppCompatTextView systemButton;
    @BindView(R.id.min_button)
    AppCompatTextView minButton;
    @BindView(R.id.optimize_button)
    AppCompatTextView optimizeButton;
    @BindView(R.id.status_text)
    TextView statusText;

    MaterialDialog dialog;

    /**
     * Receives the parsed AudioSettings only on a successful OK; cancel and the helper buttons
     * never call it.
     */
    private SoundSettingsChangeDialogListener listener;
    private AudioSettings audioSettings;
    private final Context context;

    public SoundSettingsDialog(Context context, AudioSettings audioSettings,
                               SoundSettingsChangeDialogListener listener) {
        this.listener = listener;
        this.audioSettings = audioSettings;
        this.context = context;

        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_sound_settings, false)
                .canceledOnTouchOutside(true)
                .build();

        // Must run before the lines below, which all touch bound views that are null until this
        // call.
        ButterKnife.bind(this, dialog);

        sampleRate.setItems(sampleRates);
        selectSampleRate(String.valueOf(audioSettings.getAudioDispatcherSettings().sampleRate()));
        soundProcessingType.setItems(soundProcessingTypes);
        soundProcessingType.setSelectedIndex(findIndex(
                audioSettings.getPitchProcessorSettings().pitchEstimationAlgorithmName(),
                soundProcessingTypes));
        // The decibel level is shown with no decimals in the default locale, so -60.4 becomes
        // "-60"; OK later reads it back with Double.valueOf, giving -60.0.
        soundLevel.setText(String.format(Locale.getDefault(), "%.0f", audioSettings.dbLevel()));
        bufferSize.setText(String.valueOf(audioSettings.getAudioDispatcherSettings().audioBufferSize()));
        bufferOverlapSize.setText(String.valueOf(audioSettings.getAudioDispatcherSettings().bufferOverlap()));

    }

    /**
     * Returns -1 when the string is absent, so callers must check for that before selecting.
     */
    private int findIndex(String string, List<String> list) {
        return list.indexOf(string);
    }

    /**
     * Selects the rate when the list has it; the spinner refuses -1, so otherwise the selection
     * stays as it is.
     */
    private void selectSampleRate(String rate) {
        int index = findIndex(rate, sampleRates);
        if (index >= 0) {
            sampleRate.setSelectedIndex(index);
        }
    }

    @OnClick(R.id.ok_button)
    public void onSelectButtonClicked() {
        try {
            // The sample rate comes from the spinner list, so only the three text fields can fail
            // to parse; an empty buffer field, for example, throws NumberFormatException.
            listener.change(AudioSettings.fromSettings(
                    soundProcessingTypes.get(soundProcessingType.getSelectedIndex()),
                    Double.valueOf(soundLevel.getText().toString()),
                    Integer.valueOf(sampleRates.get(sampleRate.getSelectedIndex())),
                    Integer.valueOf(bufferSize.getText().toString()),
                    Integer.valueOf(bufferOverlapSize.getText().toString())
            ));
        } catch (NumberFormatException numberFormatException) {
            // The dialog stays open with an error status so the user can correct the input.
            statusText.setText(R.string.error);
            return;
        }
        // Reached only after the listener accepted the settings without a parse error.
        dialog.dismiss();
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClicked() {
        dialog.dismiss();
    }

    @OnClick(R.id.optimize_button)
    public void optimizeButtonClick() {
        SystemSampleRateAndBufferSizes systemSampleRateAndBufferSizes =
                new SystemSampleRateAndBufferSizes(context).invoke();


        NewAlgMaxSampleRateMinBufferSize propperSoundSettings =
                new NewAlgMaxSampleRateMinBufferSize(
                        systemSampleRateAndBufferSizes.getSampleRate());

        PitchProcessorSettings pitchProcessorSettings = propperSoundSettings.audioSettings();

        bufferSize.setText(String.valueOf(pitchProcessorSettings.audioBufferSize()));
        // The proposed rate may be fractional; it is cut to an int before the lookup, so 44100.0
        // becomes "44100" and matches a list entry, while a rate not in the list leaves the
        // spinner unchanged.
        selectSampleRate(String.valueOf(Float.valueOf(pitchProcessorSettings.sampleRate()).intValue()));
    }

    @OnClick(R.id.try_button)
    public void tryButtonClick() {
        PropperSoundSettingsHardCheck propperSoundSettings;
        try {
            propperSoundSettings = new PropperSoundSettingsHardCheck(
                    Integer.valueOf(sampleRates.get(sampleRate.getSelectedIndex())),
                    Integer.valueOf(bufferSize.getText().toString())
            );
        } catch (NumberFormatException numberFormatException) {
            // A buffer field that is not an integer is reported the same way as a failed check.
            statusText.setText(R.string.error);
            return;
        }
        if (propperSoundSettings.checkWithPitchAlhorithm()) {
            statusText.setText(R.string.success);
        } else {
            statusText.setText(R.string.error);
        }
    }

    @OnClick(R.id.system_button)
    public void systemSampleRateClick() {
        SystemSampleRateAndBufferSizes systemSampleRateAndBufferSizes =
                new SystemSampleRateAndBufferSizes(context).invoke();

        selectSampleRate(String.valueOf(systemSampleRateAndBufferSizes.getSampleRate()));
    }

    @OnClick(R.id.min_button)
    public void minimumBufferSizeClick() {
        try {
            bufferSize.setText(String.valueOf(
                    new MinBufferSize(3096, Integer.valueOf(sampleRates.get(sampleRate.getSelectedIndex())))
                            .minBufferSize(NoteSign.C_2)));
        } catch (IllegalStateException illegalStateException) {
            // Failures are shown as a long toast carrying the exception message, and the buffer
            // field keeps its old text.
            Toast.makeText(context, illegalStateException.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    public void show() {
        dialog.show();
    }

}
