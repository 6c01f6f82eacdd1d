/*
 * Shows one lesson: a toolbar with its name and difficulty, an exam card, a tonality spinner, a
 * fragment listing the lesson's exercises and a collapsible pager of YouTube videos. onCreate
 * loads the lesson from the repository by the GUID taken from the intent or from saved state, then
 * builds the video panel and toolbar and starts billing. Every onStart registers on the EventBus
 * and starts a background thread that regenerates the exam MIDI file. That thread's callback fills
 * the exam card, spinner and exercise list on the UI thread. A StartExerciseEvent then opens a
 * video, tutorial or game screen, passing along the spinner's tonality offset.
 */
package ru.sollenix.vocaberry.view.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.rd.PageIndicatorView;

import icepick.Icepick;
import icepick.State;

import java.util.Locale;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.billing.Billing;
import ru.sollenix.vocaberry.domain.CurrentLocale;
import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.firebase.FbLessonDifficulty;
import ru.sollenix.vocaberry.domain.firebase.FbText;
import ru.sollenix.vocaberry.domain.firebase.GenerateListener;
import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.music.Tonality;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.eventbus.ProFeatures;
import ru.sollenix.vocaberry.view.eventbus.StartExerciseEvent;
import ru.sollenix.vocaberry.view.eventbus.SuccessSubscriptionEvent;
import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.main.adapters.ExercisesAdapter;
import ru.sollenix.vocaberry.view.main.dialog.CountDownTimerDialog;
import ru.sollenix.vocaberry.view.main.dialog.SubscriptionDialog;
import ru.sollenix.vocaberry.view.main.dialog.SubscriptionDialogListener;
import ru.sollenix.vocaberry.view.main.fragments.LessonPageFragment;
import ru.sollenix.vocaberry.view.main.fragments.YoutubePlayerFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube.VideoExerciseActivity;
import ru.sollenix.vocaberry.view.settings.LocaleManager;
import ru.sollenix.vocaberry.view.spinner.TonalitySpinner;
import ru.sollenix.vocaberry.view.tutorial.GameTutorialActivity;

public class LessonActivity extends AppCompatActivity {

    @BindView(R.id.lessonToolbar)
    Toolbar lessonToolbar;
    @BindView(R.id.tvLessonToolbarName)
    TextView tvLessonToolbarName;
    @BindView(R.id.tvLessonToolbarDifficulty)
    TextView tvLessonToolbarDifficulty;
    @BindView(R.id.btnToolbarBack)
    LinearLayout btnToolbarBack;
    @BindView(R.id.ivPerformerPhoto)
    ImageView ivPerformerPhoto;
    @BindView(R.id.examName)
    TextView examName;
    @BindView(R.id.tvExamDuration)
    TextView tvExamDuration;
    @BindView(R.id.note_accuracy)
    TextView noteAccuracy;
    @BindView(R.id.rhythm_accuracy)
    TextView rhythmAccuracy;
    /**
     * Icepick saves this in onSaveInstanceState and restores it in onCreate, so the lesson
     * survives recreation; an intent extra with a different value replaces it.
     */
    @State
    String lessonGUID;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.tonalitySpinner)
    TonalitySpinner tonalitySpinner;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.btnExamRepeat)
    Button btnExamRepeat;

    /**
     * onCreate and every initLesson call reload this from the repository. The video panel and the
     * difficulty check read it directly, so the GUID must resolve to a lesson.
     */
    private FbLesson currentLesson;

    private CourseRepository courseRepository;
    @BindView(R.id.btnYoutube)
    LinearLayout btnYoutube;
    @BindView(R.id.youtubeViewPager)
    ViewPager youtubeViewPager;
    @BindView(R.id.youtubeLayout)
    ExpandableLayout youtubeLayout;
    @BindView(R.id.recyclerContainer)
    FrameLayout recyclerContainer;

    /**
     * Stays null until initYoutubePanel builds it, and once it is set a second initYoutubePanel
     * call returns early.
     */
    private ViewPagerAdapter adapter;
    /**
     * initCheckout creates and starts this, onDestroy stops it, and onActivityResult forwards
     * results to it.
     */
    Billing billing;

    private StorageReference testStorageStream() {
        StorageReference fileRef = FirebaseStorage.getInstance().getReferenceFromUrl("gs://bucket.example/karaoke/song-kar/3_03_19/\u0432\u044b\u0445\u043e\u0434\u0430+\u043d\u0435\u0442.kar");
        fileRef.getStream().addOnCompleteListener(task -> {
            Log.d("FIREBASE_REQ", "LessonActivity task completed: " + task.getResult().getTotalByteCount() + " bytes");
        });
        return fileRef;
    }

    //Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores lessonGUID before the intent is read, so the comparison below sees the saved
        // value.
        Icepick.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.activity_lesson);
        ButterKnife.bind(this);
        courseRepository = CourseRepository.getInstance();

        // Keep the restored GUID unless the intent brings a different one
        String tempLessonGuid = this.getIntent().getStringExtra("lessonGuid");
        // A saved GUID that is null or differs from the extra is replaced by the extra; only such
        // a replacement is logged to crash reporting.
        if (lessonGUID == null || !lessonGUID.equals(tempLessonGuid)) {
            lessonGUID = tempLessonGuid;
            FirebaseCrash.log("initLesson " + lessonGUID);
        }

        currentLesson = courseRepository.extractLessonFromRealmByGuid(lessonGUID);

        initYoutubePanel();
        initToolbar();
        initCheckout();

        // A missing difficulty counts as 2. A lesson at 0 or below with a how-to-sing video in the
        // current or English language opens the video panel by itself, 100 ms later on the main
        // thread instead of during onCreate.
        int currentLessonDiff = currentLesson.getDifficulty() != null ? currentLesson.getDifficulty() : 2;
        if (currentLessonDiff <= 0) {
            if (checkHowToSingVideoExists()) {
                new Handler().postDelayed(() -> youtubeLayout.toggle(true), 100);
            }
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
        // Registration means startExercise and onSuccessSubscription receive events only between
        // onStart and onStop.
        EventBus.getDefault().register(this);
        // Runs on every start, so the exam card shows fresh accuracy after returning from a game;
        // the view updates inside are handed back through runOnUiThread.
        new Thread(this::refreshExamCard).start();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with billing.start in initCheckout.
        billing.stop();
        super.onDestroy();
    }

    private void initCheckout() {
        billing = new Billing(this);
        billing.start();
    }

    /**
     * Updates the GUID only when it changes and reloads the lesson. It then asks the lesson to
     * generate the exam MIDI file within the user's stored vocal range, and the listener fires
     * when that file is ready. Later code that reads exam().midiFile() depends on this having
     * finished.
     */
    private void initLesson(String lessonGuid, GenerateListener listener) {
        if (lessonGUID == null || !lessonGUID.equals(lessonGuid)) {
            lessonGUID = lessonGuid;
            FirebaseCrash.log("initLesson " + lessonGUID);
        }

        currentLesson = courseRepository.extractLessonFromRealmByGuid(lessonGUID);
        currentLesson.generateExamMidiFile(courseRepository.extractVocalRange(), listener);
    }

    private void initTonalitySpinner() {
        // The range starts from the lesson's current tonality and offset and reaches at most
        // toLowCount() steps down and toHighCount() steps up. The second element of the selected
        // pair is the offset later passed to the game.
        tonalitySpinner.setValues(Tonality.getTransposeTonalityRange(currentLesson.currentTonality(), currentLesson.currentTonalityOffset(), toLowCount(), toHighCount()));
        tonalitySpinner.setCurrentValue(new Pair<>(currentLesson.currentTonality(), currentLesson.currentTonalityOffset()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessSubscription(SuccessSubscriptionEvent event) {
        // Only a CHANGE_TONALITY purchase reruns initCheckout, which builds and starts a new
        // Billing.
        if (event.getProFeature() == ProFeatures.CHANGE_TONALITY) {
            initCheckout();
        }
    }

    private int toLowCount() {
        // Counts MIDI steps between the exam's lowest sung note and A_0, capped at 36: a gap of 27
        // gives 27 and a gap of 40 gives 36. It needs the exam MIDI file to be generated first.
        int count = Math.abs(currentLesson.exam().midiFile().lowestNoteInSingPart().getMidi() - NoteSign.A_0.getMidi());
        if (count > 36) return 36;
        else return count;
    }

    private int toHighCount() {
        // Works like toLowCount, measured from the highest sung note to H_7.
        int count = Math.abs(currentLesson.exam().midiFile().highestNoteInSingPart().getMidi() - NoteSign.H_7.getMidi());
        if (count > 36) return 36;
        else return count;
    }

    //View listeners
    private void initToolbar() {
        // With no lesson loaded the toolbar stays empty; otherwise a missing difficulty falls back
        // to 2, as in onCreate.
        if (currentLesson == null) return;
        tvLessonToolbarName.setText(currentLesson.lessonName(App.context()));
        tvLessonToolbarDifficulty.setText(FbLessonDifficulty.getDifficultyByNumber(currentLesson.getDifficulty() != null ? currentLesson.getDifficulty() : 2)
                .getDifficultyString(this));
        // The back button acts like the system back.
        btnToolbarBack.setOnClickListener((view) -> this.onBackPressed());
    }

    private void refreshExamCard() {
        // The listener does not run on the UI thread, so every view update below is wrapped in
        // runOnUiThread.
        initLesson(lessonGUID, vbMidiFile -> runOnUiThread(() -> {

            FbExercise exam = currentLesson.getExam();

            // If no text exists for the current locale, the name and description keep their
            // previous or layout values.
            FbText text = exam.getTextByLangCode(new CurrentLocale(this).code());
            if (text != null) {
                examName.setText(text.getName());
                description.setText(text.getDescription());
            }

            // When accuracy is stored, the card shows its tone and tempo values and the button
            // reads repeat. Without it, both values show 0 and the button reads start.
            if (exam.getUserData() != null && exam.getUserData().getAccuracy() != null) {
                noteAccuracy.setText(exam.getUserData().getAccuracy().tone().toString());
                rhythmAccuracy.setText(exam.getUserData().getAccuracy().tempo().toString());
                btnExamRepeat.setText(getString(R.string.repeat));
            } else {
                noteAccuracy.setText("0");
                rhythmAccuracy.setText("0");
                btnExamRepeat.setText(getString(R.string.start));
            }
            // The click goes through the EventBus to startExercise, so this activity must be
            // registered to react to it.
            btnExamRepeat.setOnClickListener((view) -> EventBus.getDefault().post(new StartExerciseEvent(exam.getGuid(), null)));
            tvExamDuration.setText(ExercisesAdapter.toMinSecTimeFormat(this, exam.durationMs()));
            Glide.with(ivPerformerPhoto).load(currentLesson.getPhotoResource()).into(ivPerformerPhoto);

            // Must come after MIDI generation, because the spinner's limits read the exam's sung
            // notes.
            initTonalitySpinner();
            initRecyclerWithExercises();
        }));
    }

    private void initRecyclerWithExercises() {
        // commitAllowingStateLoss lets the replace go through even when this callback lands after
        // onSaveInstanceState, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.recyclerContainer, LessonPageFragment.newInstance(currentLesson)).commitAllowingStateLoss();
    }

    //Start exam activity if possible; a video exercise opens the video exercise screen
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startExercise(StartExerciseEvent event) {
        // Video exercises open VideoExerciseActivity with the GUID and a type extra; every other
        // type goes to the game.
        if ("YOUTUBE".equals(courseRepository.getExercise(event.getExerciseGuid()).getExerciseType())) {
            startActivity(new Intent(this, VideoExerciseActivity.class)
                    .putExtra("EXERCISE_GUID", event.getExerciseGuid()).putExtra("EXERCISE_TYPE", "exerciseModel"));
            return;
        }
        SharedPreferences pref = getSharedPreferences("SHARED_SETTINGS", MODE_PRIVATE);
        startGameActivity(event.getExerciseGuid(), pref);
    }

    private void increaseTheCountOfStartedLessons(SharedPreferences pref) {
        final String numberOfStartedLessonsKey = "NUMBER_OF_STARTED_LESSONS";

        int startedLessons = pref.getInt(numberOfStartedLessonsKey, 0);
        pref.edit().putInt(numberOfStartedLessonsKey, ++startedLessons).apply();

        CountDownTimerDialog.enableLimitationIfNeed(this);
    }

    private void startGameActivity(String exerciseGuid, SharedPreferences pref) {
        // The spinner's selected pair holds (tonality, offset), and its second element must be an
        // Integer. refreshExamCard must already have set up the spinner.
        Integer tonalityDifference = (Integer) tonalitySpinner.getCurrentValue().second;
        Log.d("LOAD_EXERCISE", "startGameActivity.exerciseGuid: " + exerciseGuid + " examDiff: " + tonalityDifference);
        // The tutorial opens until the DONT_SHOW_GAME_TUTORIAL preference is true; both screens
        // get the same GUID and offset.
        if (pref.getBoolean("DONT_SHOW_GAME_TUTORIAL", false)) {
            GameActivity.start(this, exerciseGuid, tonalityDifference);
        } else {
            GameTutorialActivity.start(this, exerciseGuid, tonalityDifference);
        }
    }

    private void showCountDownTimerDialog() {
        new CountDownTimerDialog(LessonActivity.this, () ->
                new SubscriptionDialog(this, new SubscriptionDialogListener() {
                    @Override
                    public void onMonthSubscript() {
                        billing.purchase("vocaberry_month_subscription_02", BillingClient.SkuType.SUBS, null);
                    }

                    @Override
                    public void onYearSubscript() {
                        billing.purchase("vocaberry_year_subscription_01", BillingClient.SkuType.SUBS, null);
                    }
                }).show()).show();
    }

    //Billing
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing sees the result before the superclass does.
        billing.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    //Youtube players
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Picks pages by how many videos exist. With one video, that single video fills the only
         * page. With two, position 0 is the how-to-sing video and position 1 the music video.
         */
        @Override
        public Fragment getItem(int position) {
            switch (getCount()) {
                case 0:
                    return null;
                case 1:
                    return getOneFragment();
                case 2:
                    return getTwoFragments(position);
                default:
                    return null;
            }
        }

        private Fragment getTwoFragments(int position) {
            switch (position) {
                case 0:
                    return getHowToSingVideoFragment();
                case 1:
                    return getMusicVideoFragment();
                default:
                    return getHowToSingVideoFragment();
            }
        }

        private Fragment getOneFragment() {
            // The music video wins when present; otherwise the how-to-sing video is used.
            Fragment musicVideoFragment = getMusicVideoFragment();
            if (musicVideoFragment != null) return musicVideoFragment;
            else return getHowToSingVideoFragment();
        }

        @Nullable
        private Fragment getMusicVideoFragment() {
            String musicVideoYoutubeId = currentLesson.getMusicVideoYoutubeId();
            Fragment musicVideo = null;
            if (checkMusicVideoExists()) {
                musicVideo = YoutubePlayerFragment.newInstance(musicVideoYoutubeId);
            }
            return musicVideo;
        }

        @Nullable
        private Fragment getHowToSingVideoFragment() {
            // Prefers the device's default language and then English. checkHowToSingVideoExists
            // tests the same two keys, so when it returns true one of them matches here.
            if (!checkHowToSingVideoExists()) {
                return null;
            }

            Map<String, String> langIdMap = currentLesson.howToSingYoutubeIdByLang();
            String lang = LocaleManager.getDefaultLocale(LessonActivity.this);
            if (langIdMap.containsKey(lang)) {
                return YoutubePlayerFragment.newInstance(langIdMap.get(lang));
            }
            if (langIdMap.containsKey(Locale.ENGLISH.getLanguage())) {
                return YoutubePlayerFragment.newInstance(langIdMap.get(Locale.ENGLISH.getLanguage()));
            }
            return null;
        }

        @Override
        public int getCount() {
            // Recomputed from the lesson on every call: 0, 1 or 2, depending on which video ids
            // exist.
            int count = 0;
            if (checkMusicVideoExists()) ++count;
            if (checkHowToSingVideoExists()) ++count;
            return count;
        }
    }

    private void initYoutubePanel() {
        // onCreate is the only caller, and the null check keeps this to one run per activity
        // instance.
        if (adapter != null) return;

        // With neither a music nor a how-to-sing video, the YouTube button is hidden and adapter
        // stays null.
        if (!isYoutubeVideosExists()) {
            btnYoutube.setVisibility(View.GONE);
            return;
        }

        btnYoutube.setOnClickListener(v -> youtubeLayout.toggle(true));
        initViewPagerAdapter();
        setOnExpansionUpdateListener();
        setVisibilityForPageIndicator();
    }

    private void setVisibilityForPageIndicator() {
        // The count here is 1 or 2, since initYoutubePanel returns early at 0. With one page, the
        // indicator is hidden and the pager's margins are cleared; with two, the indicator is
        // bound to the pager.
        if (adapter.getCount() == 1) {
            pageIndicatorView.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) youtubeViewPager.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            youtubeViewPager.setLayoutParams(params);
            youtubeLayout.invalidate();
        } else {
            pageIndicatorView.setViewPager(youtubeViewPager);
        }
    }

    private void setOnExpansionUpdateListener() {
        youtubeLayout.setOnExpansionUpdateListener((expansionFraction, state) -> {
            // The button background marks the panel as open while it is expanding or expanded, and
            // returns to the toolbar colour while it is collapsing or collapsed.
            if (state == ExpandableLayout.State.EXPANDING || state == ExpandableLayout.State.EXPANDED) {
                btnYoutube.setBackgroundColor(ContextCompat.getColor(LessonActivity.this, R.color.colorYoutubeButtonBackgroundToggled));
            } else if (state == ExpandableLayout.State.COLLAPSING || state == ExpandableLayout.State.COLLAPSED) {
                btnYoutube.setBackgroundColor(ContextCompat.getColor(LessonActivity.this, R.color.colorLessonToolbarBackground));
            }

            // Broadcasts on every expansion update, not only when the state changes, so receivers
            // get the state at each animation step.
            sendYoutubeViewStateChanged(state);
        });
    }

    private void sendYoutubeViewStateChanged(int state) {
        // Receivers filter on this action and read the ExpandableLayout state int from the
        // EXPANDABLE_LAYOUT_STATE extra.
        Intent intent = new Intent("YOUTUBE_VIEW_STATE_CHANGED_BROADCAST_FILTER");
        intent.putExtra("EXPANDABLE_LAYOUT_STATE", state);
        sendBroadcast(intent);
    }

    private void initViewPagerAdapter() {
        adapter = new ViewPagerAdapter(this.getSupportFragmentManager());
        youtubeViewPager.setAdapter(adapter);
        // Keeps one neighbouring page alive, so with two videos both player fragments stay created
        // while swiping.
        youtubeViewPager.setOffscreenPageLimit(1);
    }

    private boolean isYoutubeVideosExists() {
        return checkMusicVideoExists() || checkHowToSingVideoExists();
    }

    private boolean checkMusicVideoExists() {
        String musicVideoYoutubeId = currentLesson.getMusicVideoYoutubeId();
        // A null id and an empty id both count as no video.
        return musicVideoYoutubeId != null && !musicVideoYoutubeId.isEmpty();
    }

    private boolean checkHowToSingVideoExists() {
        Map<String, String> langIdMap = currentLesson.howToSingYoutubeIdByLang();
        // A lesson without a how-to-sing map has no such video.
        if (langIdMap == null) {
            return false;
        }
        return langIdMap.containsKey(LocaleManager.getDefaultLocale(LessonActivity.this))
                || langIdMap.containsKey(Locale.ENGLISH.getLanguage());
    }

    //Collapse YouTube panel by click beyond the panel
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Collapses the panel when a touch lands outside both the panel and its button; the event
        // is still dispatched as usual in every case.
        if (notInViewInBounds(youtubeLayout, (int) ev.getRawX(), (int) ev.getRawY())
                && notInViewInBounds(btnYoutube, (int) ev.getRawX(), (int) ev.getRawY())) {
            youtubeLayout.collapse(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The drawing rect is shifted by the view's screen location so it can be compared with raw
     * coordinates. A view at screen (0, 300) sized 1080 by 600 covers (0, 300) to (1080, 900), so
     * a touch at y 1000 counts as outside.
     */
    private boolean notInViewInBounds(@NonNull View view, int rawX, int rawY) {
        Rect bounds = new Rect();
        int[] location = new int[2];
        view.getDrawingRect(bounds);
        view.getLocationOnScreen(location);
        bounds.offset(location[0], location[1]);
        return !bounds.contains(rawX, rawY);
    }
}
