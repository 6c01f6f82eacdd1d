/*
 * Sets up a paying user once per test: the monthly subscription is marked owned, a connectivity
 * broadcast lets the app read purchases, and the from-zero course is opened from the Courses tab
 * with its first day selected. One test sings that day's exercises through GameActivity and checks
 * the next day opens; others check the dictionary's article and video links and the tonality
 * dialog. singTheNextExercise pauses the course, runs a game to its result dialog, finishes it and
 * resumes the course, mirroring the user leaving and returning.
 */
package ru.sollenix.vocaberry.view.mainnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PaidStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.game.Singer;
import ru.sollenix.vocaberry.view.mainnew.course_from_zero.EducationFromZeroActivity;

/**
 * A paying user opens the from-zero course from the courses tab; its first day is open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class FromZeroDayTest {
    private ActivityController<EducationFromZeroActivity> course;

    @Before
    public void openTheFirstDayAsAPayingUser() {
        // Must come before the broadcast below, which is when the app reads the purchases.
        PaidStore.owns("vocaberry_month_subscription_02");
        // the network comes up and the app reads the account's purchases
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Drains the looper so the receiver and the purchase read run before the main screen is
        // built.
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        CoursesTabTest.openCoursesTab(main.get());
        Tappable.tap((View) main.get().findViewById(R.id.ivEducationFromZero).getParent());
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        course = Robolectric.buildActivity(EducationFromZeroActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Every test starts on day one, whose first exercise name is checked here.
        Tappable.tap(day(0));
        assertEquals("First sounds", text(R.id.tvExerciseName));
    }

    @After
    public void tearDown() {
        // Runs after each test to end the purchase state set in setup.
        PaidStore.close();
    }

    @Test
    public void singingTheDaysExercisesOpensTheNextDay() throws Exception {
        // Granted before any game starts, so recording is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's media player plays nothing; it is told a length past the MIDI's end
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the video first
        Tappable.tap(course.get().findViewById(R.id.btnStartNextExercise));
        Tappable.tap(course.get().findViewById(R.id.btnGotIt));

        // the sung warm-up: in silence, then on its notes
        assertEquals("0%", singTheNextExercise(false));
        String percent = singTheNextExercise(true);
        // "85%" becomes "85" and then 85, which passes; the raw string is the failure message.
        assertTrue(percent, Integer.parseInt(percent.replace("%", "")) >= 80);
        // the day's song
        singTheNextExercise(true);

        // Back to the day list, where the second day must now open and show its exercise.
        Tappable.tap(course.get().findViewById(R.id.btnBack));
        Tappable.tap(day(1));
        assertEquals("Steady voice", text(R.id.tvExerciseName));
    }

    @Test
    public void theDictionaryShowsItsTermsWithTheirArticlesAndVideos() {
        Tappable.tap(course.get().findViewById(R.id.btnDictionary));
        RecyclerView terms = course.get().findViewById(R.id.rvDictionary);
        // The adapter count covers all terms, rows drawn or not.
        assertEquals(3, terms.getAdapter().getItemCount());
        View pitch = terms.getChildAt(0);
        assertEquals("Pitch", ((TextView) pitch.findViewById(R.id.tvName)).getText().toString());

        Tappable.tap(pitch.findViewById(R.id.articleContainer));
        Intent article = shadowOf(course.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Pitch_(music)", article.getDataString());
        Tappable.tap(pitch.findViewById(R.id.youtubeContainer));
        // getNextStartedActivity removes the article intent, so this reads the video's.
        assertEquals("http://www.youtube.com/watch?v=vbvideo0006", shadowOf(course.get()).getNextStartedActivity().getDataString());

        Tappable.tap(course.get().findViewById(R.id.btnBack));
        assertEquals("First sounds", text(R.id.tvExerciseName));
    }

    @Test
    public void theTonalityButtonOpensTheKeyDialogAndItsCloseClosesIt() {
        Tappable.tap(course.get().findViewById(R.id.btnLessonSettings));
        // The dialog the settings tap just opened is the most recent one.
        Dialog tonality = ShadowDialog.getLatestDialog();
        assertTrue(tonality.isShowing());
        Tappable.tap(tonality.findViewById(R.id.btn_close_spinner));
        assertFalse(tonality.isShowing());
    }

    /**
     * getChildAt covers only attached rows, so position must be a day drawn on screen.
     */
    private View day(int position) {
        RecyclerView days = course.get().findViewById(R.id.rvEducationFromZero);
        return days.getChildAt(position).findViewById(R.id.educationItemContainer);
    }

    private String text(int id) {
        return ((TextView) course.get().findViewById(id)).getText().toString();
    }

    /** Starts the day's next exercise, sings it and goes on from its result, back to the day. */
    private String singTheNextExercise(boolean onTheNotes) throws Exception {
        // The course is paused while the game is in front and resumed after the game is destroyed,
        // so one screen is active at a time. The result dialog's restart button must finish the
        // game, and the percent Singer reports is returned.
        Tappable.tap(course.get().findViewById(R.id.btnStartNextExercise));
        Intent intent = shadowOf(course.get()).getNextStartedActivity();
        course.pause();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        String percent = Singer.sing(game.get(), onTheNotes);
        shadowOf(Looper.getMainLooper()).idle();
        Tappable.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_restart));
        assertTrue(game.get().isFinishing());
        // Runs the game through the rest of its lifecycle before the course comes back.
        game.pause().stop().destroy();
        course.resume();
        shadowOf(Looper.getMainLooper()).idle();
        return percent;
    }
}
