/*
 * Shows one blogger's lesson: a collapsing app bar with the blogger's avatar, name and site link,
 * and a list of the lesson's exercises, while a presenter does the loading and the decisions.
 * onCreate reads the blogger JSON from the "CURRENT_BLOGGER" intent extra and builds the
 * presenter. On each onResume the presenter loads the lesson and calls back through
 * IBloggerLessonView to fill the header, create the tonality dialog and set the exercise list.
 * Clicks on an exercise, the next button or the settings button go to the presenter, which asks
 * the activity to open the game or video screen. Scrolling the app bar switches the toolbar title
 * between the blogger's name and the lesson name.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.view.mainnew.adapters.ExercisesAdapter;
import ru.sollenix.vocaberry.view.mainnew.helpers.VocaberryLessonType;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel;
import ru.sollenix.vocaberry.view.mainnew.screens.ExerciseVideoScreen;
import ru.sollenix.vocaberry.view.mainnew.screens.GameScreen;

public class BloggerLessonActivity extends AppCompatActivity
        implements IBloggerLessonView, ExercisesAdapter.ExercisesAdapterListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.blogger_name)
    TextView bloggerName;
    @BindView(R.id.blogger_site)
    TextView bloggerSite;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.layout_with_list)
    NestedScrollView layoutWithList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btnStartNextExercise)
    FloatingActionButton btnStartNextExercise;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.rvExercises)
    RecyclerView rvExercises;
    @BindView(R.id.toolbar_lesson_container)
    FrameLayout toolbarContainer;
    @BindView(R.id.btnLessonSettings)
    ImageButton btnLessonSettings;


    /**
     * Records which title was set last, so the text change and the fade run only when the offset
     * crosses the threshold and not on every offset event.
     */
    private boolean mIsTheTitleVisible        = false;
    private static final int    ALPHA_ANIMATIONS_DURATION              = 200;
    /**
     * Fraction of the app bar's total scroll range at which the title switches; 0.9 means the bar
     * is collapsed by at least 90%.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR    = 0.9f;
    /**
     * Filled by showInfoAboutBlogger and null until then, so tapping the site link before the
     * lesson has loaded does nothing.
     */
    private String bloggerWebUrl;
    private BloggerLessonPresenter bloggerLessonPresenter;

    /**
     * The percentage runs from 0 (expanded) to 1 (collapsed). For example, 0.95 with the flag
     * false sets the blogger's name and raises the flag. A later 0.5 puts the lesson name back and
     * clears the flag. Both branches fade the title in from 0 to 1 over 200 ms.
     */
    private void handleToolbarTitleVisibility(float percentage) {

        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if(!mIsTheTitleVisible) {
                // The presenter already exists here because the offset listener is registered in
                // initGUI, after onCreate has built the presenter.
                toolBarTitle.setText(bloggerLessonPresenter.getBlogger().getBloggerName());
                startAlphaAnimation(toolBarTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                toolBarTitle.setText(bloggerLessonPresenter.getBlogger().getLessonName());
                startAlphaAnimation(toolBarTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * Called only from setExercises with a non-empty list, so the spinner stays until exercises
     * arrive; it also reveals layoutWithList, which showProgress leaves untouched.
     */
    private void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        rvExercises.setVisibility(View.VISIBLE);
        btnStartNextExercise.setVisibility(View.VISIBLE);
        layoutWithList.setVisibility(View.VISIBLE);
    }

    private void initGUI() {
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Hides the list and the next button behind the spinner; the scroll container keeps its
     * current visibility.
     */
    private void showProgress() {
        rvExercises.setVisibility(View.INVISIBLE);
        btnStartNextExercise.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * VISIBLE gets a fade from 0 to 1, and any other value gets a fade from 1 to 0. setFillAfter
     * keeps the final alpha once the animation ends, so the view does not snap back; the view's
     * visibility property itself is not changed.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    /**
     * Called by the presenter once the lesson has loaded. The listener hides the toolbar container
     * while the dialog is showing and brings it back on dismiss.
     */
    @Override
    public TonalitySettingsDialog createTonalitySettingsDialog(String lessonGUIDExtra) {
        return new TonalitySettingsDialog(this, lessonGUIDExtra, this, VocaberryLessonType.lessons, new OnTonalitySettingsDialogListener() {
            @Override
            public void onDismiss() {
                toolbarContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShow() {
                toolbarContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackPressed();
    }

    /**
     * The order matters: views must be bound before initGUI touches appBarLayout, and the
     * presenter must exist before offset events can call getBlogger. Loading is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogger_lesson);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String bloggerJson = intent.getStringExtra("CURRENT_BLOGGER");
        bloggerLessonPresenter = new BloggerLessonPresenter(bloggerJson, this, new BloggerLessonRepository());
        initGUI();
    }

    @Override
    public void onExerciseClicked(ExerciseModel exercise) {
        bloggerLessonPresenter.onExerciseClicked(exercise);
    }

    @OnClick(R.id.btnStartNextExercise)
    public void onNextClick() {
        bloggerLessonPresenter.onButtonNextExerciseClicked();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when the bar is fully expanded and goes down to minus the scroll range
        // when it is collapsed. For example, a range of 400 and i = -380 give 0.95, which shows
        // the blogger's name. A range of 0 with offset 0 gives NaN, which fails the threshold
        // test.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(i) / (float) maxScroll;

        handleToolbarTitleVisibility(percentage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back, for example after a game, so the exercise list and
        // its progress are reloaded.
        bloggerLessonPresenter.getLesson();
    }

    @Override
    public void openGameScreen(String lessonGuid, String exerciseGuid, int level, String activitySource) {
        GameScreen gameScreen = new GameScreen(lessonGuid, exerciseGuid, level, "LESSON");
        startActivity(gameScreen.getActivityIntent(this));
    }

    @OnClick(R.id.blogger_site)
    void openSite() {
        // A null or empty link is ignored instead of starting a view intent with no data.
        if (bloggerWebUrl != null && !bloggerWebUrl.isEmpty()) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse(bloggerWebUrl)));
        }
    }

    @Override
    public void openYoutube(String lessonGuid, String urlYoutube) {
        ExerciseVideoScreen exerciseVideoScreen = new ExerciseVideoScreen(lessonGuid, urlYoutube);
        startActivity(exerciseVideoScreen.getActivityIntent(this));
    }

    @Override
    public void setExercises(List<ExerciseModel> exerciseModels) {
        // A null or empty list leaves the current adapter and the spinner as they are. Otherwise a
        // new layout manager and adapter are installed on every call.
        if (exerciseModels != null && !exerciseModels.isEmpty()) {
            rvExercises.setLayoutManager(new LinearLayoutManager(this));
            ExercisesAdapter adapter = new ExercisesAdapter(this);
            adapter.setItems(exerciseModels);
            rvExercises.setAdapter(adapter);
            hideProgress();
        }
    }

    @Override
    public void showInfoAboutBlogger(Blogger blogger) {
        // Glide loads the avatar asynchronously. The title starts as the lesson name, which
        // matches the initial false value of mIsTheTitleVisible.
        Glide.with(this).load(blogger.getCirclePhotoLink()).into(avatar);
        bloggerName.setText(blogger.getBloggerName());
        toolBarTitle.setText(blogger.getLessonName());
        bloggerWebUrl = blogger.getExternalLink();
    }

    @OnClick(R.id.btnLessonSettings)
    public void showTonalityDialog() {
        // The presenter ignores this until the lesson has loaded and the dialog exists.
        bloggerLessonPresenter.showSettingsDialog();
    }
}
