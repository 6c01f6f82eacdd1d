/*
 * Reads the two accuracy extras, shows them as percents, and returns a result code for the button
 * pressed: restart, exit (RESULT_OK) or listen. Views are bound before injection, and the injected
 * interactor is told that progress changed on every creation.
 */
package ru.sollenix.vocaberry.view.game;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import javax.inject.Inject;

import butterknife.ButterKnife;
import nl.dionsegijn.konfetti.KonfettiView;
import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.main.ExtensibleActivity;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

/**
 * Shows the tone and tempo accuracy of a finished exercise. The choice (listen, restart or exit)
 * goes back to the caller as the activity result.
 */
public class GameResultActivity extends ExtensibleActivity {
    public static final String TONE_ACCURACY = "TONE_ACCURACY";
    public static final String TEMPO_ACCURACY = "TEMPO_ACCURACY";
    /**
     * Built on RESULT_FIRST_USER so neither code equals RESULT_OK or RESULT_CANCELED.
     */
    public static final int RESULT_RESTART = RESULT_FIRST_USER;
    public static final int RESULT_LISTEN = RESULT_FIRST_USER + 1;

    View listenButton;
    View restartButton;
    View exitButton;
    KonfettiView konfettiView;
    TextView tempoAccuracy;
    TextView toneAccuracy;
    ImageView finishExercisePic;
    AppCompatImageView listenProIv;

    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    @Inject
    SharedPrefs sharedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_result);
        ButterKnife.bind(this);
        App.getInjectionManager().getLessonsComponent().inject(this);
        // Missing extras show as 0%; a tone of 87 shows as 87%.
        toneAccuracy.setText(String.format("%s%%", getIntent().getLongExtra(TONE_ACCURACY, 0)));
        tempoAccuracy.setText(String.format("%s%%", getIntent().getLongExtra(TEMPO_ACCURACY, 0)));
        restartButton.setOnClickListener(v -> close(RESULT_RESTART));
        exitButton.setOnClickListener(v -> close(RESULT_OK));
        // Runs after inject(this), which sets this field; any earlier it would still be null.
        lessonsProgressInteractor.notifyProgressChanged();
    }

    void onBtnListenClicked() {
        close(RESULT_LISTEN);
    }

    /**
     * The result is set before finish so the calling activity receives it.
     */
    private void close(int result) {
        setResult(result);
        finish();
    }
}
