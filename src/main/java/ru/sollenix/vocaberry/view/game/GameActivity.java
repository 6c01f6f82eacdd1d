/*
 * Runs one singing exercise. The MIDI exercise comes from one of three intent sources: a voice
 * hit, a from-zero exercise, or a lesson exercise guid. Once RECORD_AUDIO is granted, a
 * VocaBerryMidiEngine is built, and its tick callbacks drive the game view, karaoke text, seek bar
 * and equalizer. Play, pause, restart and finish travel as EventBus events to the inner
 * EventHandler, which is registered only between onStart and onStop. When the exercise ends, a
 * result dialog saves or shares the recording through an FFmpeg conversion to MP3, and the percent
 * goes to SharedPrefs and the statistic to Realm. The screen then closes, possibly after a
 * full-screen ad. The exercise, engine and binding fields are shared by all these paths, so
 * exercise must be loaded before initExercise, and the engine must exist before the tick, stop and
 * result code runs.
 */
package ru.sollenix.vocaberry.view.game;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.warkiz.widget.IndicatorSeekBar;

import icepick.Icepick;
import icepick.State;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.databinding.ActivityGameRefactorBinding;
import ru.sollenix.vocaberry.domain.CurrentLocale;
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero;
import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.firebase.FbText;
import ru.sollenix.vocaberry.domain.firebase.LessonFromZero;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel;
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsRealm;
import ru.sollenix.vocaberry.domain.text.KaraokeText;
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseAccuracy;
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.vocaberry.modules.Billing;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.RealmSelects;
import ru.sollenix.vocaberry.sound.CurrentTick;
import ru.sollenix.vocaberry.sound.EngineState;
import ru.sollenix.vocaberry.sound.ExerciseRecord;
import ru.sollenix.vocaberry.sound.GameAudioSettings;
import ru.sollenix.vocaberry.sound.LessonCalcResultSettings;
import ru.sollenix.vocaberry.sound.SoundSettingsStorage;
import ru.sollenix.vocaberry.sound.VbEngineListener;
import ru.sollenix.vocaberry.sound.VbExerciseResult;
import ru.sollenix.vocaberry.sound.VbMidiFile;
import ru.sollenix.vocaberry.sound.VocaBerryEngine;
import ru.sollenix.vocaberry.sound.VocaBerryMidiEngine;
import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.DensityUtil;
import ru.sollenix.vocaberry.view.UploadFileManager;
import ru.sollenix.vocaberry.view.ads.AdsController;
import ru.sollenix.vocaberry.view.ads.LoadingAdDialog;
import ru.sollenix.vocaberry.view.eventbus.FinishExerciseEvent;
import ru.sollenix.vocaberry.view.eventbus.PercentEvent;
import ru.sollenix.vocaberry.view.eventbus.ProFeatures;
import ru.sollenix.vocaberry.view.eventbus.SuccessSubscriptionEvent;
import ru.sollenix.vocaberry.view.game.dialog.CriticalErrorDialog;
import ru.sollenix.vocaberry.view.game.dialog.FinishAlertDialogView;
import ru.sollenix.vocaberry.view.game.dialog.GameSoundSettingsDialog;
import ru.sollenix.vocaberry.view.game.dialog.GameSoundSettingsDialogNew;
import ru.sollenix.vocaberry.view.game.dialog.HeadsetDialog;
import ru.sollenix.vocaberry.view.game.dialog.HeadsetDialogListener;
import ru.sollenix.vocaberry.view.game.dialog.ResultDialogVocaberry;
import ru.sollenix.vocaberry.view.game.event.AnimationEvent;
import ru.sollenix.vocaberry.view.game.event.CurrentTimeChangedEvent;
import ru.sollenix.vocaberry.view.game.event.FinishEvent;
import ru.sollenix.vocaberry.view.game.event.PauseEvent;
import ru.sollenix.vocaberry.view.game.event.RestartEvent;
import ru.sollenix.vocaberry.view.game.event.StartEvent;
import ru.sollenix.vocaberry.view.game.event.VbExerciseResultEvent;
import ru.sollenix.vocaberry.view.game.fragments.SubscriptionDialogFragment;
import ru.sollenix.vocaberry.view.game.utils.PercentResultEvent;
import ru.sollenix.vocaberry.view.game.utils.VocaberryAdsHelper;
import ru.sollenix.vocaberry.view.main.ExtensibleActivity;
import ru.sollenix.vocaberry.view.main.SubscriptionActivity;
import ru.sollenix.vocaberry.view.main.views.EqualizerView;
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractorListener;
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.models.ChangedSongTotalPercent;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseFromZeroModel;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public class GameActivity extends ExtensibleActivity
  implements GameSoundSettingsDialog.GameSoundSettingsDialogListener
  ,BillingInteractorListener {

  /**
   * Formats millisecond positions as minutes:seconds. The UTC zone set below stops the device time
   * zone from shifting a Date built from a duration, so 83000 ms prints 01:23.
   */
  private static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("mm:ss");

  static {
    TIME_FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  private Realm realm;

  /**
   * Title shown in the header and used in saved and uploaded file names. It is restored by
   * Icepick, but initExercise overwrites it on every source path.
   */
  @State
  String lessonName;

  private Typeface lessonNameTypeface = Typeface.create("roboto-medium", Typeface.NORMAL);
  private Typeface wholeTimeTypeface = Typeface.create("roboto-light", Typeface.NORMAL);

  /**
   * Guid of a lesson exercise. A value restored from saved state takes precedence over the intent
   * extra in onCreate.
   */
  @State
  String exerciseGuid;
  /**
   * Filled from the voice_hit intent extra. A non-null value selects the voice-hit path everywhere
   * through isVoiceHit.
   */
  VoiceHitsModel voiceHit;
  /**
   * Same object as voiceHit, assigned in onCreate. isVoiceSong reads it to pick the statistic guid
   * and to skip lesson analytics in next.
   */
  private VoiceHitsModel voiceSong;
  /**
   * A non-null value selects the from-zero path. It is tested after isVoiceHit, so a voice hit
   * wins if both extras are present.
   */
  ExerciseFromZeroModel exerciseFromZeroModel;
  /**
   * Difficulty passed to generateMidiByType. Null means it was not restored, and on the lesson
   * path only then is the intent value used. The voice-hit and from-zero paths always overwrite it
   * from the intent.
   */
  @State
  Integer examDiff;

  @Inject
  BillingInteractor billingInteractor;

  @Inject
  LessonsProgressInteractor lessonsProgressInteractor;

  @Inject
  CourseRepository courseRepository;

  @Inject
  SharedPrefs sharedPrefs;

  private GameViewModel viewModel;
  private Context context;

  private Disposable disposable;

  private Billing mBilling;

  /**
   * Set asynchronously on the main thread by subscribeToPurchases. finishExercise uses it to
   * decide between a plain finish and finishWithShowingAds.
   */
  private boolean isPurchased;
  private void initBilling() {
    mBilling = App.getInstance().getBillingForDevice();
  }
  /**
   * Refreshed by checkSubs on create, on resume and before the result dialog opens. It suppresses
   * the ad in finishWithShowingAds and is passed to the result dialog. It changes only when the
   * purchase check emits.
   */
  private boolean isSubscribe = false;

  private ActivityGameRefactorBinding binding;
  /**
   * Created only after the exercise MIDI is ready and RECORD_AUDIO is granted, so it stays null
   * until then. Several handlers check it for null before use.
   */
  VocaBerryEngine engine;

  /**
   * Captured from the engine in showResultDialog. finishExercise reads it, so the result dialog
   * has to be shown before next runs.
   */
  private VbExerciseResult exerciseResult;
  /**
   * Exercise whose MIDI file feeds the engine, the adapter and the karaoke text. Depending on the
   * source, it is assigned in onCreate or inside the MIDI-loading callback.
   */
  FbExercise exercise;

  /**
   * Last conversion progress percent, written by the save and share FFmpeg handlers.
   */
  int progress;

  private VbUserExerciseAccuracy exerciseAccuracy;
  private FirebaseAnalytics analytics;
  private EqualizerView equalizerView;
  private EventHandler eventHandler;
  private SubscriptionDialogFragment subscriptionDialogFragment;

  /**
   * Launches the lesson-exercise path. examDiff is read back with getIntExtra and default 0, so a
   * missing value becomes 0.
   */
  public static void start(Context context, String exerciseGuid, Integer examDiff) {
    Intent intent = new Intent(context, GameActivity.class);
    intent.putExtra("exerciseGuid", exerciseGuid);
    intent.putExtra("examDiff", examDiff);
    context.startActivity(intent);
  }

  /**
   * Launches the voice-hit path. The model travels as a Serializable extra and is cast back in
   * onCreate.
   */
  public static void start(Context context, VoiceHitsModel voiceHitsModel,Integer examDiff) {
    Intent intent = new Intent(context, GameActivity.class);
    intent.putExtra("voice_hit", voiceHitsModel);
    intent.putExtra("examDiff", examDiff);
    context.startActivity(intent);
  }

  /**
   * Launches the from-zero path. The model travels as a Serializable extra under
   * exercise_from_zero.
   */
  public static void start(Context context, ExerciseFromZeroModel exerciseFromZeroModel,Integer examDiff) {
    Intent intent = new Intent(context, GameActivity.class);
    intent.putExtra("exercise_from_zero", exerciseFromZeroModel);
    intent.putExtra("examDiff", examDiff);
    context.startActivity(intent);
  }


  /**
   * Puts the same extras as the guid variant of start but returns the intent, so the caller
   * decides how to launch it.
   */
  public static Intent makeIntent(Context context, String exerciseGuid,Integer examDiff) {
    Intent intent = new Intent(context, GameActivity.class);
    intent.putExtra("exerciseGuid", exerciseGuid);
    intent.putExtra("examDiff", examDiff);
    return intent;
  }

 /**
  * Builds a fresh EqualizerView from the current exercise MIDI and the duration, then swaps it
  * into the layout on the UI thread. The old view is captured first because equalizerView is
  * reassigned at once. Each engine rebuild therefore replaces the view instead of adding a second
  * one.
  */
 private void initEqualizer(long durationInMs) {
    final EqualizerView oldEqualizerView = equalizerView;
    equalizerView = new EqualizerView(this, exercise.midiFile().equalizerProgress(50),
            durationInMs, ContextCompat.getColor(
            this, R.color.equalizerActive));

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (oldEqualizerView != null) {
          binding.equalizer.removeView(oldEqualizerView);
        }
        binding.equalizer.addView(equalizerView);
      }
    });
  }

  /**
   * Seeks the engine, then gives the equalizer the position read back from the engine rather than
   * the requested value. Posting the CurrentTimeChangedEvent as sticky lets a subscriber that
   * registers later still get the latest position.
   */
  public void setProgressInEngine(int progressInMs, boolean fromUser) {
    engine.setProgressInMs(progressInMs);
    if (equalizerView != null) {
      equalizerView.setProgress(engine.getProgressInMs());
    }
    EventBus.getDefault().postSticky(new CurrentTimeChangedEvent(progressInMs, fromUser));
  }

  private void initGooglePart() {
    billingInteractor.subscribe(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection comes first because initGooglePart and the Realm lookups below use the injected
    // billingInteractor and courseRepository.
    App.getInjectionManager().getLessonsComponent().inject(this);
    initBilling();
    initGooglePart();
    // The no-title feature and the fullscreen flags are set before super.onCreate and
    // setContentView, because requestWindowFeature must run before content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    subscribeToPurchases();
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    checkSubs();
    // Restores lessonName, exerciseGuid and examDiff. With no saved Bundle they stay null, and the
    // lesson path below relies on that to fall back to intent extras.
    Icepick.restoreInstanceState(this, savedInstanceState);
    // This Realm instance serves every lookup in the activity and is closed in onDestroy. Realm
    // callers below run on this same main thread.
    realm = Realm.getDefaultInstance();
    // The binding must exist before initMidiProgress and every later use of binding.
    setBindings();
    initMidiProgress();
    ButterKnife.bind(this);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    makeStatusBarTranslucent();
    analytics = FirebaseAnalytics.getInstance(this);
    // Returns the same GameViewModel instance that setBindings already obtained, because
    // ViewModelProviders keeps one instance per class for this activity.
    viewModel = ViewModelProviders.of(this).get(GameViewModel.class);
    voiceHit =  (VoiceHitsModel) getIntent().getSerializableExtra("voice_hit");
    voiceSong = voiceHit;
    exerciseFromZeroModel = (ExerciseFromZeroModel) getIntent().getSerializableExtra("exercise_from_zero");
    // Sources are tried in order: voice hit, then from-zero, then a lesson exercise by guid. In
    // each case the MIDI loads asynchronously, and initExercise runs later from a main-looper post
    // after generateMidiByType.
    if (isVoiceHit()) {
      VoiceHitsRealm voiceHitsModel = courseRepository.extractVoiceShowFromRealmByGuid(realm);
      VoiceHitsModel voiceHitsModel1 = voiceHitsModel.voice(voiceHit.getGuId());
      examDiff =  getIntent().getIntExtra("examDiff", 0);
      // With a web URL, FbExercise loads its own MIDI. Otherwise the voice-hit model fetches the
      // file, and the exercise is built inside that callback from the local link.
      if(voiceHitsModel1.getMidiWebUrl()!=null){
        exercise = new FbExercise(voiceHit.getGuId(), null,
                voiceHit.getMidiWebUrl(), "EXAM", "KAR");
        exercise.midiFile((file)->{
          // Hops to the main looper because initExercise touches views, and the Realm instance
          // passed to getVocalRange belongs to the main thread.
          new Handler(Looper.getMainLooper())
                  .post(()->{
                    exercise.generateMidiByType(CourseRepository.getInstance().getVocalRange(realm),examDiff);
                    initExercise();
                  });
        });
      }else {
        voiceHitsModel1.getMidi((file)->{
          exercise = new FbExercise(voiceHitsModel1.getGuId(), null,
                  voiceHitsModel1.getMidiLocalLink(), "EXAM", "KAR");
          // Seeds lastChangedMidiFile, which the sound-settings button requires before it opens
          // its dialog.
          exercise.setLastChangedMidiFile(file);
          new Handler(Looper.getMainLooper())
                  .post(()->{
                    exercise.generateMidiByType(CourseRepository.getInstance().getVocalRange(realm),examDiff);
                    initExercise();
                  });
        });
      }

    } else if(isFromZero()){
      // Looks up the stored from-zero exercise by the model's guid, then follows the same web-URL
      // versus local-file split as the voice-hit path. The generation type and exercise type come
      // from the stored record.
      ExerciseFromZero extractedFromRealm = courseRepository.extractExerciseFromZeroByGuid(realm, exerciseFromZeroModel.getExerciseGuid());
      examDiff =  getIntent().getIntExtra("examDiff", 0);
      if(extractedFromRealm.getMidiWebUrl()!=null){
        exercise = new FbExercise(extractedFromRealm.getExerciseGuid(), null,
                extractedFromRealm.getMidiWebUrl(), extractedFromRealm.getGenerationType(), extractedFromRealm.getType());

        
        exercise.midiFile((file)->{
          new Handler(Looper.getMainLooper())
                  .post(()->{
                    exercise.generateMidiByType(CourseRepository.getInstance().getVocalRange(realm),examDiff);
                    initExercise();
                  });
        });
      }
      else {
        extractedFromRealm.getMidi((file)->{
          exercise = new FbExercise(extractedFromRealm.getExerciseGuid(), null,
                  extractedFromRealm.getMidiLocalLink(), extractedFromRealm.getGenerationType(), extractedFromRealm.getType());
          exercise.setLastChangedMidiFile(file);
          new Handler(Looper.getMainLooper())
                  .post(()->{
                    exercise.generateMidiByType(CourseRepository.getInstance().getVocalRange(realm),examDiff);
                    initExercise();
                  });
        });
      }


    } else {
      // Restored state wins: the intent guid and examDiff are used only when Icepick left the
      // fields null.
      String intentExerciseGuid = getIntent().getStringExtra("exerciseGuid");
      if (exerciseGuid == null) {
        exerciseGuid = intentExerciseGuid;
      }

      int intentExamDiff = getIntent().getIntExtra("examDiff", 0);

      if (examDiff == null) {
        examDiff = intentExamDiff;
      }
      Log.d("LOAD_EXERCISE", "GAME_ACTIVITY.exerciseGuid: " + exerciseGuid + " examDiff: " + examDiff);
      loadExerciseAndLessonName(exerciseGuid, examDiff);
    }
    // Created here so that onStart, which runs after onCreate, can register it on the EventBus.
    eventHandler = new EventHandler();

      ((View) binding.btnBack.getParent()).post(() -> {
        // Runs from a post on the parent, so the back button is laid out and getHitRect returns
        // real bounds. The rectangle grows by the dimension on all four sides and becomes the
        // parent's TouchDelegate. For example, a 48x48 hit area with a 16 px margin becomes 80x80.
        Rect delegateArea = new Rect();
        binding.btnBack.getHitRect(delegateArea);
        // getDimension already returns pixels, so the value is applied without further conversion.
        float extraSizeDP = this.getResources().getDimension(R.dimen.btn_back_clickable_area);
        float extraSizePx = extraSizeDP;
        delegateArea.top -= extraSizePx;      //изменяем границы по вертикали и горизонтали
        delegateArea.left -= extraSizePx;
        delegateArea.bottom += extraSizePx;
        delegateArea.right += extraSizePx;
        TouchDelegate expandedArea = new TouchDelegate(delegateArea, binding.btnBack);
        ((View) binding.btnBack.getParent()).setTouchDelegate(expandedArea);
      });

      initGameSoundSettingsDialog();
    // Kept for the result dialog's Pro button, which opens SubscriptionActivity only when this is
    // set.
    context = this;
  }
    /**
     * Refreshes isSubscribe from the billing purchase check. The result is observed on the main
     * thread and the subscription is not stored.
     */
    private void  checkSubs(){
    mBilling.checkPurchase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(p -> isSubscribe = p);

  }
  /**
   * Same purchase check as checkSubs, but it feeds isPurchased and keeps the subscription in
   * disposable.
   */
  private void subscribeToPurchases() {
    disposable = mBilling.checkPurchase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(p -> isPurchased = p);
  }

  /**
   * The seek bar counts milliseconds, with its maximum set to the MIDI duration in initMidiEngine.
   * Touching it while playing posts a sticky PauseEvent. Progress changes move the engine only
   * while it is not playing, so the seek-bar updates made by engine ticks during playback never
   * turn into seeks.
   */
  private void initMidiProgress() {
    binding.midiProgress.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
      @Override
      public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

      }

      @Override
      public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
        if (engine != null && engine.isPlaying()) {
          EventBus.getDefault().postSticky(new PauseEvent());
        }
      }

      @Override
      public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        if (engine != null && !engine.isPlaying()) {
          setProgressInEngine(seekBar.getProgress(), true);
          // The time label shows the media player position read back after the seek, not the
          // seek-bar value.
          binding.currentTime.setText(TIME_FORMATTER.format(new Date(engine.getMediaPlayerCurrentPosition())));
        }
      }

      @Override
      public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
        if (engine != null && !engine.isPlaying()) {
          setProgressInEngine(progress, fromUserTouch);
          binding.currentTime.setText(TIME_FORMATTER.format(new Date(engine.getMediaPlayerCurrentPosition())));
        }
      }

    });
  }

  /**
   * Shows the final percent and stores it through saveSongTotalPercent. It keeps the engine's own
   * result in exerciseResult for finishExercise, then opens the result dialog with the recording.
   * It is reached from the stop button and from the engine's onFinish.
   */
  private void showResultDialog(VbExerciseResult vbExerciseResult) {
    binding.txtPercent.setText(vbExerciseResult.excerciseAccuracy().percent() + "%");
    saveSongTotalPercent(vbExerciseResult.excerciseAccuracy().percent());
    exerciseResult = engine.getVbExerciseResult();
    showFinishResultDialog(vbExerciseResult.getExerciseRecord());

  }

  /**
   * Inflates the data-binding layout and wires the back, stop and game-view handlers. The header
   * typefaces are applied here, before any title text is set.
   */
  private void setBindings() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_game_refactor);
    viewModel = ViewModelProviders.of(this).get(GameViewModel.class);
    binding.setViewModel(viewModel);
    binding.executePendingBindings();
    binding.btnBack.setOnClickListener(v -> onBackPressed());
    Drawable stopIcon = AppCompatResources.getDrawable(this, R.drawable.ic_stop_light);
    binding.btnStop.setOnClickListener(v -> {
      showResultDialog(engine.getVbExerciseResult());
    });
    binding.lessonName.setTypeface(lessonNameTypeface);
    binding.wholeTime.setTypeface(wholeTimeTypeface);
    // Scrolling pauses a running game first, then rewinds the engine by the scrolled ticks and
    // syncs the seek bar and time label to the engine position.
    binding.gameView.setOnViewScrollListener(new OnViewScrollListener() {
      @Override
      public void onScroll(int ticks) {
        if (viewModel.started()) {
          viewModel.pause();
        }
        engine.rewindProgressInTicks(ticks);

        binding.midiProgress.setProgress(engine.getProgressInMs());
        binding.currentTime.setText(TIME_FORMATTER.format(new Date(engine.getMediaPlayerCurrentPosition())));
      }

      // A tap toggles play and pause through the view model rather than the engine directly.
      @Override
      public void onSingleTap() {
        if (viewModel.started()) {
          viewModel.pause();
        } else {
          viewModel.start();
        }
      }
    });
  }

  private boolean isVoiceHit() {
    return voiceHit != null;
  }

  private boolean isFromZero(){
    return exerciseFromZeroModel != null;
  }

  /**
   * Loads only when nothing is loaded yet or the guid differs, so a repeat call for the same
   * exercise does nothing. After the MIDI file arrives, the MIDI is generated for the vocal range
   * and examDiff on the main looper, and then initExercise runs.
   */
  private void loadExerciseAndLessonName(String exerciseGuid, Integer examDiff) {
    if (exercise == null || lessonName == null || !exercise.getGuid().equals(exerciseGuid)) {
      RealmSelects realmSelects = new RealmSelects(realm);
      FbLesson lesson = realmSelects.getLessonWithExerciseGuid(exerciseGuid);
      lessonName = lesson.getName();
      exercise = lesson.getExerciseByGuid(exerciseGuid);
      // copyFromRealm detaches the exercise, so setters such as setLastChangedMidiFile can be
      // called later without a Realm write transaction.
      exercise = realm.copyFromRealm(exercise);
      exercise.midiFile(file -> {
        new Handler(Looper.getMainLooper()).post(() -> {
          exercise.generateMidiByType(CourseRepository.getInstance().getVocalRange(realm), examDiff);
          initExercise();
        });
      });
    }
  }

  /**
   * Logs the start event, then builds the engine, adapter and karaoke text only if RECORD_AUDIO is
   * granted. Otherwise it requests the permission with code 0, and onRequestPermissionsResult
   * repeats the same build. The header title is set in both cases.
   */
  private void initExercise() {
    logStartExerciseEvent(analytics, exercise);

    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.RECORD_AUDIO }, 0);
    } else {
      try {
        engine = initMidiEngine(exercise.midiFile());
        GameAdapter gameAdapter = createGameAdapter();
        binding.karaokeText.setKaraokeText(karaokeText());
        binding.karaokeText.invalidate(0L);
        binding.gameView.setAdapter(gameAdapter);
      } catch (IllegalStateException e) {
        // An IllegalStateException from engine setup shows the critical-error dialog. When the
        // dialog's callback runs, it logs mic_error with place=game and then rethrows the same
        // exception.
        CriticalErrorDialog dialog = new CriticalErrorDialog(this, () -> {
          Bundle params = new Bundle();
          params.putString("place", "game");
          analytics.logEvent("mic_error", params);
          throw e;
        });
        dialog.show();
      }
    }
    // Title priority matches the source order: the voice-hit performer, then the from-zero
    // exercise name, then the exercise text's name in the locale stored in SharedPrefs.
    if (isVoiceHit()) {
      lessonName = voiceHit.getPerformer();
      binding.lessonName.setText(lessonName);
    } else if (isFromZero()) {
      lessonName = exerciseFromZeroModel.getExerciseName();
      binding.lessonName.setText(lessonName);
    }
    else {
      lessonName = exercise.getTextByLangCode(sharedPrefs.getLocale()).getName();
      binding.lessonName.setText(lessonName);
    }

  }

  /**
   * KAR exercises get an adapter that uses the karaoke text embedded in the MIDI. Any other type
   * uses the midi text for the current device locale. Both adapters take engine.voiceProgress, so
   * the engine has to exist first.
   */
  private GameAdapter createGameAdapter() {
    Collection<FbText> texts = exercise.textByLang().values();
    for (FbText text : texts)
      Log.d("Game", "createGameAdapter: " + text);
    return exercise.getExerciseType().equalsIgnoreCase("kar") ?
            GameAdapterFactory.createAdapterWithKarText(this, exercise.midiFile(), engine.voiceProgress()) :
            GameAdapterFactory.createAdapterWithoutChords(this, exercise.midiFile(), engine.voiceProgress(), exercise
                    .getTextByLangCode(new CurrentLocale(this).code()).getMidiText());
  }

  /**
   * Pauses a running game and opens the newer settings dialog only when a modified MIDI file
   * exists. Only Apply has an effect: the per-change callbacks are ignored.
   */
  private void initGameSoundSettingsDialog() {
    binding.btnSoundSettingsDialog.setOnClickListener(view -> {
        if (viewModel.started()) {
        viewModel.pause();
        }
        if (exercise.getLastChangedMidiFile() != null) {
          GameSoundSettingsDialogNew gameSoundSettingsDialog = new GameSoundSettingsDialogNew(this,
                  exercise.getLastChangedMidiFile(), new GameSoundSettingsDialog.GameSoundSettingsDialogListener() {
            @Override
            public void onMusicVolumeChanged(float newMusicVolume) {
              //ignore
            }

            @Override
            public void onMicrophoneSensitivityChanged(double min) {
              //ignore
            }

            @Override
            public void onVoiceVolumeChanged(float newGuideTrackVolume) {
              //ignore
            }

            // Apply restores immersive mode and rebuilds the engine with the chosen volumes and
            // sensitivity when an engine and a MIDI file exist.
            @Override
            public void onApplySettings(float musicVolume, float microphoneSensitivity, int guideTrackVolume) {
              onFullScreen();
              if (engine != null && exercise.midiFile() != null) {
                resetEngineWithNewMidiFile(musicVolume, microphoneSensitivity, guideTrackVolume);
              }
            }
          });
          gameSoundSettingsDialog.show();
        }
      });
  }

  /**
   * Rebuilds the engine so a new guide-track volume takes effect. It saves the position, stops the
   * old engine, stores a copy of the MIDI with the changed vocal volume as lastChangedMidiFile,
   * and lets initExercise create the new engine. The music volume, sensitivity and saved position
   * are then reapplied to it.
   */
  void resetEngineWithNewMidiFile(float musicVolume, float microphoneSensitivity, int guideTrackVolume) {
    int progress = engine.getProgressInMs();
    if (engine != null) {
      engine.stop();
    }

    if (exercise == null) {
      return;
    }

    exercise.setLastChangedMidiFile(exercise.midiFile().changeVocalTrackVolume(guideTrackVolume));

    initExercise();
    engine.setMusicVolume(musicVolume);
    engine.setMicrophoneSensitivity(microphoneSensitivity);
    engine.setProgressInMs(progress);
    // Pushes the stored GameAudioSettings to the engine after the explicit values.
    refreshAudioSettings();
  }

  /**
   * Listener of the older settings dialog: the new music volume is applied at once, and then the
   * stored audio settings are reloaded into the engine.
   */
  @Override
  public void onMusicVolumeChanged(float newMusicVolume) {
    engine.setMusicVolume(newMusicVolume);
    refreshAudioSettings();
  }

  @Override
  public void onVoiceVolumeChanged(float newGuideTrackVolume) {
  }

  /**
   * Applies the new microphone sensitivity at once, then reloads the stored audio settings into
   * the engine.
   */
  @Override
  public void onMicrophoneSensitivityChanged(double newSensetivity) {
    engine.setMicrophoneSensitivity(newSensetivity);
    refreshAudioSettings();
  }

  @Override
  public void onApplySettings(float musicVolume, float microphoneSensitivity, int guideTrackVolume) {
  }

  private void refreshAudioSettings() {
    engine.setGameAudioSettings(GameAudioSettings.getGameAudioSettings(this));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSuccessSubscription(SuccessSubscriptionEvent event) {
    if (event.getProFeature() == ProFeatures.REWIND) {
    }
  }

  /**
   * Builds the start_exercise analytics bundle with guid, type, name and whether there was an
   * earlier attempt.
   */
  private void logStartExerciseEvent(FirebaseAnalytics analytics, FbExercise exercise) {
    Bundle params = new Bundle();
    params.putString("guid", exercise.getGuid());
    params.putString("type", exercise.type().name());
    if(isVoiceHit()){
      params.putString("name", voiceHit.getPerformer());
    }
    else if(isFromZero()){
      params.putString("name", exerciseFromZeroModel.getExerciseName());
    }
    else {
      // Lesson exercises log the English text name whatever the device locale is, unlike the
      // header title.
      params.putString("name", exercise.getTextByLangCode("en").getName());
    }
    params.putString("repeat", String.valueOf(exercise.hasAttempt()));
    analytics.logEvent("start_exercise", params);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Icepick.saveInstanceState(this, outState);
  }

  /**
   * Shows the headset prompt only when the stored flag, which defaults to true, still asks for it
   * and no wired headset is detected. The user's choice in the dialog is written back to that
   * flag.
   */
  private void showDialogAboutHeadset() {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    HeadsetDialogListener listener = askWhenOpen -> {
      preferences.edit()
        .putBoolean("is_need_ask_about_headset", askWhenOpen)
        .apply();
    };

    if (preferences.getBoolean("is_need_ask_about_headset", true)
      && !isHeadsetPluggedIn(audioManager)) {

      HeadsetDialog headsetDialog = new HeadsetDialog(this, listener);
      headsetDialog.show();
    }
  }

  /**
   * Only a wired headset counts. A missing AudioManager is treated as unplugged.
   */
  private boolean isHeadsetPluggedIn(AudioManager audioManager) {
    if (audioManager == null) {
      return false;
    }
    return audioManager.isWiredHeadsetOn();
  }

  /**
   * On API 21 and later, lets content lay out under the status bar with stable insets. Older
   * versions keep only the window's fullscreen flag.
   */
  private void makeStatusBarTranslucent() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();

      window.getDecorView()
        .setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

    }
  }

  /**
   * Handles the code 0 RECORD_AUDIO request from initExercise. On grant it repeats initExercise's
   * engine, adapter and karaoke setup, without the IllegalStateException dialog. On denial it
   * shows a toast and no engine is created.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    switch (requestCode) {
      case 0: {
        if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          engine = initMidiEngine(exercise.midiFile());
          GameAdapter gameAdapter = createGameAdapter();
          binding.karaokeText.setKaraokeText(karaokeText());
          binding.karaokeText.invalidate(0L);
          binding.gameView.setAdapter(gameAdapter);
        } else {
          Toast.makeText(this, R.string.cannot_work_without_headset, Toast.LENGTH_LONG).show();
        }
        break;
      }
    }
  }

  /**
   * Registers the activity, the EventHandler and, when present, the view model's game model.
   * Sticky events posted before registration are delivered to the sticky subscribers at this
   * point.
   */
  @Override
  protected void onStart() {
    super.onStart();
    EventBus.getDefault()
      .register(this);
    EventBus.getDefault()
      .register(eventHandler);
    if (viewModel != null) {
      EventBus.getDefault().register(viewModel.gameModel());
    }
  }

  @OnClick(R.id.btnStart)
  public void onStartPlayer() {
    if (viewModel.started()) {
      viewModel.pause();
    } else {
      viewModel.start();
    }
  }

  @OnClick(R.id.btnBack)
  public void onExitBtnClick() {
    finish();
  }

  @OnClick(R.id.btnRepeat)
  public void onRepeatBtnClick() {
    viewModel.restart();
  }

  @Override
  protected void onPause() {
    if (viewModel != null) {
      viewModel.pause();
    }

    super.onPause();
  }

  /**
   * Mirrors onStart: all three subscribers are unregistered before super.onStop, so no events
   * reach them while the screen is stopped.
   */
  @Override
  protected void onStop() {
    EventBus.getDefault().unregister(this);
    EventBus.getDefault()
      .unregister(eventHandler);
    if (viewModel != null) {
      EventBus.getDefault().unregister(viewModel.gameModel());
    }

    super.onStop();
  }

  @Override
  public void onSuccessPurchase() {

  }

  @Override
  public void onBillingError(BillingException e) {

  }

  /**
   * Drops the billing listener, closes the Realm opened in onCreate and stops any engine before
   * the framework teardown.
   */
  @Override
  protected void onDestroy() {
    billingInteractor.unsubscribe(this);
    if (realm != null) {
      realm.close();
    }
    if (engine != null) {
      engine.stop();
    }

    super.onDestroy();
  }
  /**
   * Sizes the seek bar and equalizer to the MIDI duration and shows the total time. It then builds
   * the engine with the stored audio settings, fixed result-calculation settings, the cache
   * directory and a tick listener.
   */
  private VocaBerryEngine initMidiEngine(VbMidiFile midiFile) {
    binding.midiProgress.setMax(midiFile.durationMs());
    initEqualizer(midiFile.durationMs());

    binding.wholeTime.setText(TIME_FORMATTER.format(new Date(midiFile.durationMs())));
    SoundSettingsStorage soundSettingsStorage = new SoundSettingsStorage(this);
    return new VocaBerryMidiEngine(midiFile, soundSettingsStorage.getAudioSettings(),
      new LessonCalcResultSettings(100L, 0.5f, 0.3f), getCacheDir(),
        new VbEngineListener() {
      // Start of the listener's throttle window for result calculations and time events.
      long lastSendEventTime = System.currentTimeMillis();

        // Runs for each engine tick. It redraws the game view and karaoke text at the tick
        // position, and moves the seek bar and equalizer only while playing. At most once per 500
        // ms window, it starts two background tasks that compute partial results and posts a
        // non-sticky time event.
        @Override
        public void onShow(CurrentTick tick) {
          binding.percentLayout.setVisibility(View.VISIBLE);
          binding.gameView.getAdapter().invalidate(tick.ms());
          binding.karaokeText.invalidate(tick.ms());
          if (engine.isPlaying()) {
            binding.midiProgress.setProgress(tick.ms());
            if (equalizerView != null) {
              try {
                // A tick outside the equalizer's data is skipped rather than allowed to stop the
                // tick handling.
                equalizerView.setProgress(tick.ms());
              } catch (IndexOutOfBoundsException e) {

              }
            }
          }
          // If the window started at 10000, a tick at 10300 is skipped. The first tick after 10500
          // sends the events and moves the window start to the current time.
          if (System.currentTimeMillis() > (lastSendEventTime + 500L)) {
            lastSendEventTime = System.currentTimeMillis();
            new GameActivity.ResultProgressTask().execute(tick.ms());
            new GameActivity.ResultPercentTask().execute(tick.ms());
            CurrentTimeChangedEvent event = new CurrentTimeChangedEvent(tick.ms().intValue(), false);
            EventBus.getDefault().post(event);
        }
      }

      @Override
      public void onFinish(VbExerciseResult result) {
        showResultDialog(result);
      }

        @Override
        public void onPause(VbExerciseResult result) {

        }
      }, true, null,

      this::onEngineStateChanged);
  }

  private void onEngineStateChanged(EngineState engineState) {
    switch (engineState) {
      case PLAYING:
        break;
      case PAUSED:
        break;
    }
  }

  /**
   * Stores the final percent under the current exercise's guid in the ChangedSongTotalPercent map
   * kept in SharedPrefs. Voice-hit and from-zero results are added to the existing map, while a
   * lesson result replaces the map with a single entry. For example, {a=70} plus voice hit b at 85
   * gives {a=70, b=85}, while lesson exercise c at 60 gives {c=60}. Only voice hits post a
   * PercentEvent.
   */
  private void saveSongTotalPercent(Long tone) {
    ChangedSongTotalPercent changedSongTotalPercent = sharedPrefs.getSongTotalPercent();
    if (changedSongTotalPercent != null) {
      if (isVoiceHit()) {
        HashMap<String, String > hashMap = changedSongTotalPercent.getHashMap();
        hashMap.put(voiceHit.getGuId(), String.valueOf(tone));
        changedSongTotalPercent.setHashMap(hashMap);
        sharedPrefs.setSongTotalPercent(changedSongTotalPercent);
        EventBus.getDefault().post(new PercentEvent(String.valueOf(tone)));
      } else if (isFromZero()) {
          HashMap<String, String > hashMap = changedSongTotalPercent.getHashMap();
          hashMap.put(exerciseFromZeroModel.getExerciseGuid(), String.valueOf(tone));
          changedSongTotalPercent.setHashMap(hashMap);
          sharedPrefs.setSongTotalPercent(changedSongTotalPercent);
      } else
        {
          HashMap<String, String> hash = new HashMap<>();
          hash.put(exerciseGuid, String.valueOf(tone));
          changedSongTotalPercent.setHashMap(hash);
          sharedPrefs.setSongTotalPercent(changedSongTotalPercent);
        }
    } else {
      ChangedSongTotalPercent newSongTotalPercent = new ChangedSongTotalPercent();
      HashMap<String , String> hashMap = new HashMap<>();
      if (isVoiceHit()) {
          hashMap.put(voiceHit.getGuId(), String.valueOf(tone));
          newSongTotalPercent.setHashMap(hashMap);
        sharedPrefs.setSongTotalPercent(newSongTotalPercent);
        EventBus.getDefault().post(new PercentEvent(String.valueOf(tone)));
      } else if (isFromZero()) {
          hashMap.put(exerciseFromZeroModel.getExerciseGuid(), String.valueOf(tone));
          newSongTotalPercent.setHashMap(hashMap);
          sharedPrefs.setSongTotalPercent(newSongTotalPercent);
      } else {
        hashMap.put(exerciseGuid, String.valueOf(tone));
        newSongTotalPercent.setHashMap(hashMap);
        sharedPrefs.setSongTotalPercent(newSongTotalPercent);
      }
    }
  }

  /**
   * Only request code 8 is handled: the activity reports RESULT_OK with an empty intent and
   * closes. Other codes are ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != 8) {
      return;
    }
    setResult(RESULT_OK, new Intent());
    finish();
  }

  /**
   * Computes tone and tempo percent up to the given tick on a background thread with
   * resultBeforeStop, then posts a VbExerciseResultEvent on the main thread. It reads the outer
   * engine field, so a null engine throws inside doInBackground.
   */
  private final class ResultProgressTask extends AsyncTask<Long, Void, VbExerciseResultEvent> {
    @Override
    protected VbExerciseResultEvent doInBackground(Long... ticks) {
      if (engine == null) {
        throw new IllegalStateException("Engine might not be null");
      }

      VbExerciseResult result = engine.exerciseProgress().resultBeforeStop(ticks[0]);
      long tone = result.excerciseAccuracy().tonePercent();
      long tempo = result.excerciseAccuracy().tempoPercent();
      return new VbExerciseResultEvent(tone, tempo);
    }

    @Override
    protected void onPostExecute(VbExerciseResultEvent event) {
      super.onPostExecute(event);
      EventBus.getDefault()
          .post(event);
    }
  }

  /**
   * Same pattern as ResultProgressTask but posts only the overall percent as a PercentResultEvent.
   * Both tasks are started for each throttled tick, so resultBeforeStop runs twice for the same
   * tick.
   */
  private final class ResultPercentTask extends AsyncTask<Long, Void, PercentResultEvent> {
    @Override
    protected PercentResultEvent doInBackground(Long... ticks) {
      if (engine == null) {
        throw new IllegalStateException("Engine might not be null");
      }

      VbExerciseResult result = engine.exerciseProgress().resultBeforeStop(ticks[0]);
      long percent = result.excerciseAccuracy().percent();
      return new PercentResultEvent(percent);
    }

    @Override
    protected void onPostExecute(PercentResultEvent event) {
      super.onPostExecute(event);
      EventBus.getDefault()
          .post(event);
    }
  }

  /**
   * Playback-control subscriber, registered in onStart and unregistered in onStop. Its
   * AnimationEvent, PauseEvent, RestartEvent and FinishEvent handlers are sticky and so also
   * receive the last such event posted before registration. The StartEvent handler is not sticky.
   */
  public final class EventHandler {

    private RequestOptions requestOptions;

    EventHandler() {
      requestOptions = new RequestOptions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(AnimationEvent event) {
      if (event == null) {
        throw new IllegalArgumentException("Event might not be null");
      }

      if (binding == null) {
        throw new IllegalStateException("Binding might not be null");
      }
    }

    /**
     * Ignores the start when no engine exists yet. Otherwise it switches the button to its pause
     * look and starts playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartEvent event) {
      if (event == null) {
        throw new IllegalArgumentException("Event might not be null");
      }

      if (binding == null) {
        throw new IllegalStateException("Binding might not be null");
      }

      if (engine != null) {
        if (event.isFirstStart()) {

          // On the first start, the engine is set to its own current position, for example one
          // chosen by scrolling or the seek bar, and the bottom bar is revealed.
          engine.setProgressInMs(engine.getProgressInMs());

          binding.bottomBar.setVisibility(View.VISIBLE);
        }
        changePlay(R.drawable.ic_pause_light, true);
        engine.play();

      }
    }

    /**
     * Pauses any engine and always shows the play look, even when no engine exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(PauseEvent event) {

      if (binding == null) {
        throw new IllegalStateException("Binding might not be null");
      }

      if (engine != null) {
        engine.pause();
      }
      changePlay(R.drawable.ic_play_light, false);
    }

    /**
     * Resets any engine, returns the button and seek bar to the start, and clears the view model's
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RestartEvent event) {

      if (binding == null) {
        throw new IllegalStateException("Binding might not be null");
      }

      if (engine != null) {
        engine.reset();
      }
      changePlay(R.drawable.ic_play_light, false);
      binding.midiProgress.setProgress(0);

      binding.getViewModel().clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(FinishEvent event) {

      if (binding == null) {
        throw new IllegalStateException("Binding might not be null");
      }

      changePlay(R.drawable.ic_play_light, false);
    }

    /**
     * Playing shows the finish background and stopped shows the start background. The icon is set
     * from the given drawable in both cases.
     */
    private void changePlay(@DrawableRes int drawableRes, boolean isPlaying) {
      if (isPlaying) {
        binding.btnStart.setBackground(getResources().getDrawable(R.drawable.bg_finish_btn));
      } else {
        binding.btnStart.setBackground(getResources().getDrawable(R.drawable.bg_start_btn));
      }
      binding.btnStart.setImageResource(drawableRes);
    }
  }

  /**
   * Hides the system bars. On API 12 to 18 a fixed visibility value is set. On API 19 and later
   * the immersive-sticky flags hide the status and navigation bars while keeping a stable layout.
   * API 11 and below are left unchanged.
   */
  public void onFullScreen() {
    int uiOptions;
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      uiOptions = 8;
      getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
      uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
  }

  /**
   * Reapplies immersive mode on each resume, since the system can clear it, and refreshes the
   * subscription flag.
   */
  @Override
  protected void onResume() {
    super.onResume();
    onFullScreen();
    checkSubs();
  }

  /**
   * Picks the lyric source. With no text for the device locale, the KAR lyrics inside the MIDI are
   * used, or empty text if reading them throws.
   */
  public KaraokeText karaokeText() {
    FbText fbText = exercise.getTextByLangCode(new CurrentLocale(this).code());
    if (fbText == null) {
      try {
        return KaraokeText.fromKarText(exercise.midiFile());
      } catch (Exception e) {
        Log.e(GameActivity.class.getSimpleName(), e.toString());
        return KaraokeText.empty();
      }

    }
    String midiText = fbText.getMidiText();
    // A null text, or a text containing a slash or backslash in a non-midi exercise, falls back to
    // KAR lyrics for KAR exercises and to empty text otherwise. For example, text a/b in a KAR
    // exercise uses the MIDI lyrics, while in a midi exercise it is passed to fromMidiText.
    if (midiText == null || (!exercise.getExerciseType().equalsIgnoreCase("midi")
            && (midiText.contains("/") || midiText.contains("\\")))) {
      if (exercise.getExerciseType().equalsIgnoreCase("kar")) {
        return KaraokeText.fromKarText(exercise.midiFile());
      } else {
        return KaraokeText.empty();
      }

    }

    return KaraokeText.fromMidiText(exercise.midiFile(), midiText);
  }

  /**
   * Refreshes the subscription flag, pauses the game and stops any engine, then opens the result
   * dialog with the recording and the final percent.
   */
  private void showFinishResultDialog(ExerciseRecord exerciseRecord) {
    checkSubs();
    if (viewModel.started()) {
      viewModel.pause();
    }
    if (engine != null) {
      engine.stop();
    }
      // Dialog callbacks route save and share to the FFmpeg conversions, start-over to next, rate
      // to the store page, close to the ad-aware finish, and Pro to SubscriptionActivity.
      new ResultDialogVocaberry(exercise.midiFile(), this, exerciseRecord, engine.getVbExerciseResult()
              .excerciseAccuracy().percent(), new FinishAlertDialogView() {
        @Override
        public void onSaveClick(String pathToFile, String lessonName, String exerciseName, ResultDialogVocaberry.OnResultSaveInterface onResultSaveInterface) {
          convertFileForSave(pathToFile, onResultSaveInterface);
        }

        @Override
        public void onShareClick(String pathToFile, ResultDialogVocaberry.OnResultShareInterface onResultShareInterface) {
          convertFileForShare(pathToFile, onResultShareInterface);
        }

        @Override
        public void onStartOverClick() {
          next();
        }

        @Override
        public void onRateAppClick() {
          rateApp();
        }

        @Override
        public void onCloseClick() {
          finishWithShowingAds();
        }

        @Override
        public void onProClicked() {
          if (context != null) {
            startActivity(new Intent(context, SubscriptionActivity.class));
          }
        }
      }, isSubscribe).show();



  }


  /**
   * The file name joins lessonName without spaces and a time stamp down to the second.
   */
  private void convertFileForSave(String pathToFile, ResultDialogVocaberry.OnResultSaveInterface onResultSaveInterface) {
    // Creates the records folder on external storage if needed. The FFmpeg binary is loaded first,
    // and the command runs only after the load succeeds. Every failure shows a toast and reports
    // onFailure. A failed run, an already running command and an unsupported device also delete
    // any partial output.
    String timeStamp = new SimpleDateFormat("dd-MM-yyyy--HH-mm-ss").format(new Date());
    String fileName = ""+ lessonName.replace(" ","").concat("-").concat(timeStamp)+".mp3";
    String directory_path = Environment.getExternalStorageDirectory()+ File.separator +"/vocaberry/records";
    File file = new File(directory_path);
    if (!file.exists()) {
      file.mkdirs();
    }
    File outputFile = new File(file.getAbsolutePath().concat(File.separator).concat(fileName));
    FFmpeg ffmpeg = FFmpeg.getInstance(getApplicationContext());
    // -vn drops any video stream, -ar 48000 with -ac 1 resamples to mono 48 kHz, and -b:a 96k with
    // libmp3lame encodes the MP3.
    String cmd = "-i " + pathToFile + " -vn -ar 48000 -ac 1 -b:a 96k -codec:a libmp3lame " + outputFile.getAbsolutePath();
    try {
      long start = System.currentTimeMillis();
      ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
        @Override
        public void onSuccess() {
          super.onSuccess();
          try {
            ffmpeg.execute(cmd.split(" "), new FFmpegExecuteResponseHandler() {
              @Override
              public void onSuccess(String message) {
                // Success sets the dialog to 100 whatever the last parsed value was. Success
                // itself is reported to the dialog from onFinish.
                progress = 100;
                onResultSaveInterface.setProgress(progress);
                Toast.makeText(getApplicationContext(), "/vocaberry/records/" + fileName + " " + getString(R.string.file_saved).toLowerCase(), Toast.LENGTH_SHORT).show();
                long end = System.currentTimeMillis();
                Log.e(GameActivity.class.getSimpleName(), "Time: " + (end - start));
              }

              @Override
              public void onStart() {
              }

              @Override
              public void onFinish() {
                onResultSaveInterface.onSuccess();
              }

              @Override
              public void onFailure(String message) {
                Log.e(GameActivity.class.getSimpleName(), "Fail convert: " + message);
                onResultSaveInterface.onFailure();
                if (outputFile != null && outputFile.exists()) {
                  outputFile.delete();
                }
                Toast.makeText(getApplicationContext(), "/vocaberry/records/" + fileName + " " + getString(R.string.failed_to_save_file).toLowerCase(), Toast.LENGTH_SHORT).show();
              }

              // Each FFmpeg output line is turned into a percent of the MIDI length by
              // getProgressConvert.
              @Override
              public void onProgress(String message) {
                onResultSaveInterface.setProgress(getProgressConvert(message));
              }
            });
          } catch (FFmpegCommandAlreadyRunningException e) {
            if (outputFile != null && outputFile.exists()) {
              outputFile.delete();
            }
            Toast.makeText(getApplicationContext(), "/vocaberry/records/" + fileName + " " + getString(R.string.failed_to_save_file).toLowerCase(), Toast.LENGTH_SHORT).show();
            onResultSaveInterface.onFailure();
            e.printStackTrace();
          }
        }

        @Override
        public void onFailure() {
          Toast.makeText(getApplicationContext(), "/vocaberry/records/" + fileName + " " + getString(R.string.failed_to_save_file).toLowerCase(), Toast.LENGTH_SHORT).show();
          onResultSaveInterface.onFailure();
          super.onFailure();
        }
      });
    } catch (FFmpegNotSupportedException e) {
      Toast.makeText(getApplicationContext(), "/vocaberry/records/" + fileName + " " + getString(R.string.failed_to_save_file).toLowerCase(), Toast.LENGTH_SHORT).show();
      if (outputFile != null && outputFile.exists()) {
        outputFile.delete();
      }
      onResultSaveInterface.onFailure();
      e.printStackTrace();
    }
  }


  /**
   * Runs the same conversion as for saving, but to a random UUID file name. On success it switches
   * the dialog to an indefinite progress and uploads the MP3, and uploadFile deletes it
   * afterwards. Failures report onFailure and remove partial output, except an unsupported device,
   * which only logs.
   */
  private void convertFileForShare(String pathToFile, ResultDialogVocaberry.OnResultShareInterface onResultShareInterface) {
    try {
      String uuid = UUID.randomUUID().toString();
      File file = new File(Environment.getExternalStorageDirectory() + File.separator + "/vocaberry/records");
      if (!file.exists()) {
        file.mkdirs();
      }
      File outputFile = new File(file.getPath() + File.separator + uuid + ".mp3");
      FFmpeg ffmpeg = FFmpeg.getInstance(getApplicationContext());
      String cmd = "-i " + pathToFile + " -vn -ar 48000 -ac 1 -b:a 96k -codec:a libmp3lame " + outputFile.getAbsolutePath();
      ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
        @Override
        public void onSuccess() {
          super.onSuccess();
          try {

            ffmpeg.execute(cmd.split(" "), new FFmpegExecuteResponseHandler() {
              @Override
              public void onSuccess(String message) {
                onResultShareInterface.showInfiniteProgress();
                uploadFile(outputFile.getAbsolutePath(), onResultShareInterface);
              }

              @Override
              public void onStart() {
                Log.e(GameActivity.class.getSimpleName(), "onStart");
              }

              @Override
              public void onFinish() {
              }

              @Override
              public void onFailure(String message) {
                onResultShareInterface.onFailure();
                if (outputFile != null && outputFile.exists()) {
                  outputFile.delete();
                }
              }

              @Override
              public void onProgress(String message) {
                // Share progress is stored in the shared progress field before it goes to the
                // dialog.
                progress = getProgressConvert(message);
                onResultShareInterface.setProgress(progress);
              }
            });
          } catch (FFmpegCommandAlreadyRunningException e) {
            if (outputFile != null && outputFile.exists()) {
              outputFile.delete();
            }
            onResultShareInterface.onFailure();
            e.printStackTrace();
          }
        }

        @Override
        public void onFailure() {
          onResultShareInterface.onFailure();
          if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
          }
          super.onFailure();
        }
      });
    } catch (FFmpegNotSupportedException e) {
      onResultShareInterface.onFailure();
      Log.e("SHARE", e.getMessage(), e);
    }
  }

  /**
   * Returns the time= value of an FFmpeg output line as a percent of the MIDI length in whole
   * seconds. For example, a duration of 120500 ms gives a length of 120, and time=00:01:30.00
   * gives (0+60+30.0)/120*100 = 75.
   */
  private int getProgressConvert(String message) {
    int length = (int) (exercise.midiFile().durationMs() / 1000);
    // The lookbehind keeps only the digits, colons and dots that follow time=, so the three parts
    // split on colons into hours, minutes and seconds.
    Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]*");
    int progress = 0;
    Scanner sc = new Scanner(message);
    String matchedString = sc.findWithinHorizon(timePattern, 0);
    if (matchedString != null) {
      String[] matchedSplit = matchedString.split(":");
      // A MIDI shorter than one second gives a length of 0, and the result stays 0 instead of
      // dividing by zero. A line without time= also yields 0.
      if (length != 0) {
        progress = (int) (((Integer.parseInt(matchedSplit[0]) * 3600 + Integer.parseInt(matchedSplit[1]) * 60 + Float.parseFloat(matchedSplit[2])) / length) * 100);
      }
    }
    return progress;
  }

  /**
   * Offers the uploaded record's URL as plain text through the system chooser.
   */
  private void share(String url) {
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_TEXT, url);
    startActivity(Intent.createChooser(shareIntent, "share"));
  }

  /**
   * Posts a sticky AnimationEvent toward the start and a sticky FinishEvent before finishing, so
   * subscribers that register later still receive them. finishWithShowingAds posts only the
   * FinishEvent and bypasses this override through super.finish.
   */
  @Override
  public void finish() {
    EventBus.getDefault()
        .postSticky(new AnimationEvent(AnimationEvent.Direction.TO_START));

    EventBus.getDefault().postSticky(new FinishEvent());

    super.finish();
  }

  /**
   * Start-over handler. It always logs completion for from-zero exercises, for lesson exercises
   * only with a positive tone percent, and never for voice songs. It then stores the statistic
   * through finishExercise.
   */
  private void next() {
    exerciseAccuracy = new VbUserExerciseAccuracy(engine.getVbExerciseResult().excerciseAccuracy().tonePercent(),
      engine.getVbExerciseResult().excerciseAccuracy().tempoPercent());
    if (isFromZero()) {
      logFinishExerciseFromZeroEvent(analytics, exercise.getGuid());
    } else if (!isVoiceSong() && (exerciseAccuracy.tone() != null) && (exerciseAccuracy.tone() > 0)) {
      logFinishExerciseEvent(analytics, exercise.getGuid(), exerciseAccuracy);
    }
    finishExercise();
  }

  /**
   * Opens the store page for this package in the market App selects for the device, then logs the
   * rate event.
   */
  private void rateApp() {
    FirebaseAnalytics firebaseAnalytics= FirebaseAnalytics.getInstance(this);
    if(App.getInstance().isHuaweiDevice()){
      rateHuaweiApp();
    }
    else{
      rateGoogleApp();
    }
    AnalyticEvents analyticEvents = new AnalyticEvents(firebaseAnalytics);
    analyticEvents.sendVocaberryRate();
  }

  /**
   * Tries the market scheme first and falls back to the web store page when no app handles it.
   */
  private void rateGoogleApp(){
    String uri = getPackageName();
    try {
      startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("market://details?id=" + uri)));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id=" + uri)));
    }
  }

  /**
   * Searches the handlers of the appmarket details intent for one whose package is
   * com.huawei.appmarket and launches it directly in a new, reset task. Without a match it opens
   * the web store page instead.
   */
  private void rateHuaweiApp(){
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + getPackageName()));
    PackageManager manager = getPackageManager();
    List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
    boolean matchedHuaweiAppMark = false;
    ResolveInfo info;
    for (int i = 0, j = infos.size(); i < j; i++) {
      info = infos.get(i);
      // Handlers from any other package are skipped, and only the first match is launched.
      if (!info.activityInfo.applicationInfo.packageName.equals("com.huawei.appmarket")) {
        continue;
      }
      ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
              | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.setComponent(comp);
      startActivity(intent);
      matchedHuaweiAppMark = true;
      break;
    }
    if(matchedHuaweiAppMark!=true){
      startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://appgallery.cloud.huawei.com/marketshare/app/APP_ID_PLACEHOLDER")));
    }
  }
  /**
   * Uploads the converted MP3 under lessonName twice plus the time of day, with spaces removed.
   * For example, My Song gives MySong-MySong-<time>.mp3. On success the returned URL, if any, is
   * shared. On either outcome the local file is deleted and the dialog is told the result.
   */
  private void uploadFile(String pathToFile, ResultDialogVocaberry.OnResultShareInterface onResultShareInterface) {
    String timeStamp = new SimpleDateFormat("HH-mm-SS").format(new Date());
    String fileName = lessonName + "-" + lessonName + "-" + timeStamp + ".mp3";
    fileName = fileName.replace(" ", "");
    UploadFileManager uploadFileManager = new UploadFileManager();
    uploadFileManager.uploadVoiceFile(pathToFile, fileName, new OnUploadVoiceInterface() {
      @Override
      public void onSuccess(String urlToRecords) {
        if (urlToRecords != null) {
          share(urlToRecords);
        }
        onResultShareInterface.onSuccess();
        File file = new File(pathToFile);
        if (file.exists()) {
          file.delete();
        }
      }

      @Override
      public void onFailure(String error) {
        onResultShareInterface.onFailure();
        File file = new File(pathToFile);
        if (file.exists()) {
          file.delete();
        }
      }
    });
  }


  /**
   * Finds the from-zero lesson holding the guid and logs completion with the exercise title and
   * the lesson's day title.
   */
  private void logFinishExerciseFromZeroEvent(FirebaseAnalytics analytics, String exGuid) {
    RealmSelects realmSelects = new RealmSelects(realm);
    LessonFromZero lessonFromZero = realmSelects.getLessonWithExerciseFromZeroGuid(exGuid);
    ExerciseFromZero exercise = lessonFromZero.getExerciseByGuid(exGuid);
    AnalyticEvents events = new AnalyticEvents(analytics);
    events.logExerciseFromZeroCompleted(exercise.getExerciseGuid(), exercise.getExerciseTitle(), lessonFromZero.getDayTitle());
  }

  private boolean isVoiceSong() {
    return voiceSong != null;
  }

  /**
   * Logs exercise completion with the lesson name and the accuracy.
   */
  private void logFinishExerciseEvent(FirebaseAnalytics analytics, String exGuid, VbUserExerciseAccuracy acc) {
    RealmSelects realmSelects = new RealmSelects(realm);
    FbLesson fbLesson = realmSelects.getLessonWithExerciseGuid(exGuid);
    FbExercise fbExercise = fbLesson.getExerciseByGuid(exGuid);

    AnalyticEvents events = new AnalyticEvents(analytics);
    events.logExerciseCompleted(fbExercise, fbLesson.getName(), acc);

    // If every other exercise in the lesson is already finished, this one completes the lesson. A
    // finish_lesson event is then logged and the lessons-progress interactor is notified.
    if (fbLesson.isAllExercisesFinishedExceptExerciseWithGuid(exGuid)) {
      logLessonCompleted(fbLesson, analytics);
      lessonsProgressInteractor.onLessonFinished();
    }
  }

  private void logLessonCompleted(FbLesson fbLesson, FirebaseAnalytics firebaseAnalytics) {
    Log.d("FIREBASE_ANALYTICS", "logLessonCompleted: " + fbLesson.getName());
    Bundle params = new Bundle();
    params.putString("guid", fbLesson.getGuid());
    params.putString("name", fbLesson.getName());
    firebaseAnalytics.logEvent("finish_lesson", params);
  }

  /**
   * Stores a statistic for the finished exercise from the result captured in showResultDialog. The
   * guid follows the source priority: voice song, then from-zero, then the lesson exerciseGuid.
   */
  private void finishExercise() {
    VbUserExerciseAccuracy acc = new VbUserExerciseAccuracy(exerciseResult.excerciseAccuracy().tonePercent(),
      exerciseResult.excerciseAccuracy().tempoPercent());
    String guid;
    if (isVoiceSong()) {
      guid = voiceSong.getGuId();
    } else {
     guid = isFromZero() ? exerciseFromZeroModel.getExerciseGuid() : exerciseGuid;
    }
    // The statistic holds the count of vocal notes with text, the hits derived from tone accuracy
    // for that count, the current time, half the engine duration in seconds and the final percent.
    // For example, a 180000 ms track stores 90.
    int notesCount = exercise.midiFile().vocalNotesWithText().size();
    VbUserExerciseStatistic exerciseStatistic = new VbUserExerciseStatistic(
      guid, notesCount, acc.hitNotes(notesCount), System.currentTimeMillis(),
      (int) ((engine.durationInMs() / 1000) / 2),
        exerciseResult.excerciseAccuracy().percent());
    courseRepository.setUserExerciseStatistic(realm, exerciseStatistic);
    if (acc.notEmpty()) {
      lessonsProgressInteractor.notifyProgressChanged();
    }
      // Progress listeners were notified above only when the accuracy is non-empty. Purchasers
      // finish directly, with a sticky FinishExerciseEvent for voice songs and from-zero
      // exercises. Everyone else goes through finishWithShowingAds.
      if (isPurchased) {
        if (isVoiceSong() | isFromZero()) {
          EventBus.getDefault()
                  .postSticky(new FinishExerciseEvent(guid));
          finish();
        } else {
          finish();
        }
      } else {
          finishWithShowingAds();
      }
  }

  /**
   * Posts a sticky FinishEvent and counts this finish with the ads helper. A full-screen ad is
   * shown only when the helper asks for one and the user has no subscription. Otherwise the
   * activity finishes at once through super.finish.
   */
  public void finishWithShowingAds() {
    EventBus.getDefault().postSticky(new FinishEvent());
    VocaberryAdsHelper.getInstance().counter();
    if (VocaberryAdsHelper.getInstance().isShowAdd() && !isSubscribe) {
      showAd();
    } else {
      super.finish();
    }
  }
  /**
   * Shows a loading dialog while the ad loads. After the ad, the dialog is dismissed and the
   * activity finishes, unless on API 17 and later it is already destroyed. Below API 17 the
   * activity finishes without dismissing the dialog.
   */
  private void showAd() {
    LoadingAdDialog loadingAdDialog = new LoadingAdDialog(this);
    loadingAdDialog.show();
    AdsController.getAdsController(this, loadingAdDialog)
            .showFullScreenAds(() -> {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isDestroyed()) {
                  return;
                }
                loadingAdDialog.dismiss();
                super.finish();
              } else {
                super.finish();
              }
            });

  }

  /**
   * While playing, Back only pauses, and a second press leaves normally. Without an engine it
   * leaves at once.
   */
  @Override
  public void onBackPressed() {
    if (engine != null && engine.isPlaying()) {
      viewModel.pause();
    } else {
      super.onBackPressed();
    }
  }

}
