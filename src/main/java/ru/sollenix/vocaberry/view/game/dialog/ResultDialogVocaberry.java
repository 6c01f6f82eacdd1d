/*
 * Builds and shows a full-screen result dialog after an exercise: the score as a percent with a
 * title and description picked by score band, playback of the recorded voice through the shared
 * AudioWife player, and buttons that hand save, share, restart, close, rate and upgrade actions to
 * a FinishAlertDialogView. The constructor does all setup, and initDialog must run first because
 * its ButterKnife.bind call fills the @BindView fields that every later step touches. Later,
 * show() displays the window and starts the confetti. When isPaid is false, initProParameters runs
 * last so its listeners replace the save and share handlers and disable playback.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.firebase.crash.FirebaseCrash;

import java.io.File;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.sound.ExerciseRecord;
import ru.sollenix.vocaberry.sound.VbMidiFile;
import ru.sollenix.vocaberry.view.game.AudioWife;
import ru.sollenix.vocaberry.view.main.views.EqualizerView;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;

public class ResultDialogVocaberry {

    private Context context;
    /**
     * Score shown in txt_percent and used by initTxtResult to choose the text band; the chosen
     * branches cover 0 to 100.
     */
    private long percent;
    /**
     * Source of the voice file path used for playback, save and share.
     */
    private ExerciseRecord record;
    private EqualizerView equalizerView;
    /**
     * Receives every user action; the dialog itself performs no save, share or billing work.
     */
    private FinishAlertDialogView listener;

    View view;

    private Dialog dialog;

    @BindView(R.id.result_info_content)
    LinearLayout resultInfoContent;

    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @BindView(R.id.btn_rate_app)
    AppCompatButton txtRateApp;

    @BindView(R.id.btn_start_record)
    AppCompatImageButton btnStart;

    @BindView(R.id.btn_stop_record)
    AppCompatImageButton btnStop;

    @BindView(R.id.txt_percent)
    AppCompatTextView txtPercent;

    @BindView(R.id.txt_short)
    AppCompatTextView txtTitle;

    @BindView(R.id.txt_full)
    AppCompatTextView txtDesc;

    @BindView(R.id.totalTime)
    AppCompatTextView totalTime;


    @BindView(R.id.runTime)
    AppCompatTextView runTime;

    @BindView(R.id.midiProgress)
    AppCompatSeekBar seekBar;

    @BindView(R.id.equalizer)
    FrameLayout equalizer;

    @BindView(R.id.btn_restart)
    AppCompatButton btnRestart;

    @BindView(R.id.btn_save)
    AppCompatButton btnSave;

    @BindView(R.id.share_progress)
    CircleProgressBar shareProgress;

    @BindView(R.id.infinite_progress)
    ProgressBar infiniteBar;

    @BindView(R.id.save_progress)
    CircleProgressBar saveProgress;

    @BindView(R.id.btn_share)
    AppCompatButton btnShare;

    @BindView(R.id.konfetti)
    KonfettiView konfettiView;

    @BindView(R.id.save_pro_layout)
    FrameLayout saveProLayout;

    @BindView(R.id.share_pro_layout)
    FrameLayout shareProLayout;

    @BindView(R.id.pro_panel_layout)
    FrameLayout proPanelLayout;

    private boolean isPaid = false;
    BillingInteractor billingInteractor;

    /**
     * vbMidiFile is used only here, to size the equalizer: 36 progress bars over its duration in
     * milliseconds. If initAudioPlayer fails it dismisses and nulls dialog, but the remaining
     * setup still runs and show() then does nothing.
     */
    public ResultDialogVocaberry(VbMidiFile vbMidiFile, Context context, ExerciseRecord record, long percent, FinishAlertDialogView listener, boolean isPaid) {
        this.isPaid = isPaid;
        this.context = context;
        this.percent = percent;
        this.record = record;
        this.listener = listener;

        initDialog();
        initTxtResult();
        initAudioPlayer();
        initMidiProgress();
        equalizerView = new EqualizerView(context, vbMidiFile.equalizerProgress(36),
                vbMidiFile.durationMs(), ContextCompat.getColor(context, R.color.white));

        equalizer.addView(equalizerView);
        // getPixel(24) sets a 24 dp high strip; -1 is MATCH_PARENT width.
        equalizer.setLayoutParams(new RelativeLayout.LayoutParams(-1, getPixel(24)));
        // A null formatter keeps the circle bars from drawing a percentage label.
        saveProgress.setProgressFormatter(null);
        shareProgress.setProgressFormatter(null);

        // Pauses and releases the shared player before dismissing, so audio stops before the host
        // is told the dialog closed; onDismiss also pauses.
        btnClose.setOnClickListener(view -> {
            AudioWife.getInstance().pause();
            AudioWife.getInstance().release();
            dialog.dismiss();
            listener.onCloseClick();
        });

        btnSave.setOnClickListener(view -> {
            // Uses the last path segment with ".WAV" removed as the save name, e.g.
            // "/rec/take1.WAV" gives "take1"; the third argument is passed as an empty string.
            String[] strings = record.getPathToVoiceRecord().split(File.separator);
            showSaveProgress();
            // onSuccess and onFailure both restore the save button; setProgress checks for null
            // because the callback can come after the view fields are cleared.
            this.listener.onSaveClick(record.getPathToVoiceRecord(), strings[strings.length-1].replaceAll(".WAV",""), "", new OnResultSaveInterface() {
                @Override
                public void onSuccess() {
                    hideSaveProgress();
                }

                @Override
                public void onFailure() {
                    hideSaveProgress();
                }

                @Override
                public void setProgress(int progress) {
                    if (saveProgress != null) {
                        saveProgress.setProgress(progress);
                    }
                }
            });
        });

        btnShare.setOnClickListener(view -> {
            String filePath = record.getPathToVoiceRecord();
            this.listener.onShareClick(filePath, new OnResultShareInterface() {
                @Override
                public void onSuccess() {
                    hideShareProgress();
                }

                @Override
                public void onFailure() {
                    hideShareProgress();
                }

                @Override
                public void setProgress(int progress) {
                    if (shareProgress != null) {
                        shareProgress.setProgress(progress);
                    }
                }

                @Override
                public void showInfiniteProgress() {
                    showInfiniteProgressBar();
                }
            });
            // The progress circle is shown only after onShareClick has returned.
            showShareProgress();
        });

        btnRestart.setOnClickListener(view -> {
            dialog.dismiss();
            this.listener.onStartOverClick();
        });

        // Must stay after the listeners above: setOnClickListener replaces them, so in the unpaid
        // case save and share open the upgrade flow instead.
        if (!this.isPaid) {
            initProParameters(listener);
        }
    }

    /**
     * Shows the pro overlays, sends the panel, save and share clicks to onProClicked and then
     * dismisses, and disables the play button and the equalizer.
     */
    private void initProParameters(FinishAlertDialogView listener) {
        proPanelLayout.setVisibility(View.VISIBLE);
        saveProLayout.setVisibility(View.VISIBLE);
        shareProLayout.setVisibility(View.VISIBLE);

        proPanelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProClicked();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProClicked();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProClicked();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        btnStart.setEnabled(false);
        equalizerView.setEnabled(false);
    }

    /**
     * Hides the share button and shows the determinate circle reset to 0; hideShareProgress
     * reverses this whatever state the bars were in.
     */
    private void showShareProgress() {
        btnShare.setVisibility(View.INVISIBLE);
        infiniteBar.setVisibility(View.INVISIBLE);
        shareProgress.setProgress(0);
        shareProgress.setVisibility(View.VISIBLE);
    }

    private void hideShareProgress() {
        shareProgress.setVisibility(View.INVISIBLE);
        infiniteBar.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.VISIBLE);
    }

    /**
     * Switches from the percentage circle to the indeterminate bar when the share side cannot
     * report progress.
     */
    private void showInfiniteProgressBar() {
        shareProgress.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
        infiniteBar.setVisibility(View.VISIBLE);
    }

    /**
     * Converts dp to pixels, rounding to nearest: 24 dp at density 1.5 gives 24 × 1.5 + 0.5 =
     * 36.5, truncated to 36.
     */
    private int getPixel(int i) {
        return (int) ((i * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    private void initMidiProgress(){
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                equalizerView.setProgress(progress);
                AudioWife.getInstance().updateRuntime(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses during a drag so playback does not fight the moving thumb.
                AudioWife.getInstance().pause();
            }

            // Seeks to the released position and then always calls play(), so letting go of the
            // bar starts playback even if it was paused before.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int seekBarPos = seekBar.getProgress();
                equalizerView.setProgress(seekBarPos);
                AudioWife.getInstance().setProgress(seekBarPos);
                AudioWife.getInstance().play();
            }
        });
    }

    private void showSaveProgress(){
        btnSave.setVisibility(View.INVISIBLE);
        // Max 100 means setProgress from OnResultSaveInterface is read as a percentage.
        saveProgress.setMax(100);
        saveProgress.setProgress(0);
        saveProgress.setVisibility(View.VISIBLE);
    }

    private void hideSaveProgress(){
        saveProgress.setVisibility(View.INVISIBLE);
        btnSave.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the layout, binds the fields into this object, wires the rate button and creates
     * the dialog; the layout root is inflated with a null parent, so its own layout params are not
     * applied.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.result_dialog_vocaberry, null, false);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                konfettiView.build()
                        .addColors(colorId(R.color.color_konfitti_yellow), colorId(R.color.color_konfitti_light))
                        .setDirection(0.0, 360.0)
                        .setSpeed(1f, 8f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(5000L)
                        .addShapes(Shape.CIRCLE)
                        .addSizes(new Size(12, 6f), new Size(8, 6f))
                        .setPosition(event.getX(),event.getY())
                        .stream(600, 100L);
                // Returning false does not consume the event, so the touched views still get their
                // own clicks.
                return false;
            }
        });
        builder.setView(view);
        ButterKnife.bind(this, view);

        txtRateApp.setOnClickListener(view1 -> listener.onRateAppClick());
        dialog = builder.create();

        // Any dismissal, including by the back button, pauses playback; the catch keeps a player
        // failure from breaking the dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                try {
                    AudioWife.getInstance().pause();
                } catch (Exception e) {
                    Log.e(ResultDialogVocaberry.class.getSimpleName(), e.toString());
                }
            }
        });
    }

    /**
     * The 50 ms delay means konfettiView.getWidth() is read after show() has laid out the window.
     * It streams 15 particles per second for 3 × 60 × 1000 = 180000 ms, spawning on a line at y =
     * -50 from 50 px left of the view to 50 px past its right edge.
     */
    private void showKonfetti(){
        Handler handler = new Handler();

        handler.postDelayed(() -> {
            konfettiView.build()
                    .addColors(colorId(R.color.color_konfitti_yellow), colorId(R.color.color_konfitti_light))
                    .setDirection(0.0, 360.0)
                    .setSpeed(1f, 2f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(6000L)
                    .addShapes(Shape.CIRCLE)
                    .addSizes(new Size(12, 50f))
                    .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                    .stream(15, 3 * 60 * 1000L);
        }, 50);
    }

    private int colorId(int colorId){
        return context.getResources().getColor(colorId);
    }

    /**
     * context must be an Activity, because the cast throws otherwise. Nothing is shown when the
     * activity is finishing or when audio setup nulled the dialog.
     */
    public void show(){
        if (dialog != null && context != null && !((Activity) context).isFinishing()){
            dialog.show();
            // The attributes are set after dialog.show() so the window exists. The dialog fills
            // the screen with a 0.9 dim, and the window background is removed so only the layout's
            // own background draws.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.9f;
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.getWindow().setAttributes(params);
            showKonfetti();
        }
    }

    /**
     * The bands are checked in order and ten points wide except 90 to 94 and 95 to 100; for
     * example 93 picks the 90_94 strings and 95 picks 95_100. A percent outside 0 to 100 matches
     * no branch and keeps the layout's default texts.
     */
    private void initTxtResult(){
        txtPercent.setText(String.valueOf(percent).concat("%"));
        if (percent >= 0 && percent <= 9) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_0_9));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_0_9));
        }
        else if (percent >= 10 && percent <= 19) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_10_19));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_10_19));
        }
        else if (percent >= 20 && percent <= 29) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_20_29));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_20_29));
        }
        else if (percent >= 30 && percent <= 39) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_30_39));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_30_39));
        }
        else if (percent >= 40 && percent <= 49) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_40_49));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_40_49));
        }
        else if (percent >= 50 && percent <= 59) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_50_59));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_50_59));
        }
        else if (percent >= 60 && percent <= 69) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_60_69));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_60_69));
        }
        else if (percent >= 70 && percent <= 79) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_70_79));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_70_79));
        }
        else if (percent >= 80 && percent <= 89) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_80_89));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_80_89));
        }
        else if (percent >= 90 && percent <= 94) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_90_94));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_90_94));
        }
        else if (percent >= 95 && percent <= 100) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_95_100));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_95_100));
        }
    }

    /**
     * Points the shared AudioWife player at the recorded file and hands it the play, pause, seek
     * bar and time views. On any exception it logs, reports to Firebase, shows an error toast and
     * drops the dialog.
     */
    private void initAudioPlayer(){
        try {
            Uri uri = Uri.fromFile(new File(record.getPathToVoiceRecord()));
            AudioWife.getInstance().init(context, uri)
                    .setPlayView(btnStart)
                    .setPauseView(btnStop)
                    .setSeekBar(seekBar)
                    .setRuntimeView(runTime)
                    .setTotalTimeView(totalTime);
        } catch (Exception e) {
            Log.e(ResultDialog.class.getSimpleName(), String.valueOf(e));
            FirebaseCrash.report(new Exception("Cannot initiate Audio Player", e));
            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Implemented by this dialog and passed to onSaveClick so the saver can report progress (0 to
     * 100) and the outcome; either outcome brings the save button back.
     */
    public interface OnResultSaveInterface {

        void onSuccess();

        void onFailure();

        void setProgress(int progress);

    }

    /**
     * Like the save callbacks, with showInfiniteProgress for when no percentage is known; success
     * and failure both restore the share button.
     */
    public interface OnResultShareInterface {

        void onSuccess();

        void onFailure();

        void setProgress(int progress);

        void showInfiniteProgress();

    }

}
