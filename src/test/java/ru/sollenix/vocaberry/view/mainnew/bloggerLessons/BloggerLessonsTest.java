/*
 * The tests drive the blogger lessons flow against Firestore and Storage, with a SheetsServer
 * serving files from stubs/sheets/sample. Before each test the server starts and its URL goes into
 * the "vocaberry.sheets.url" system property; after each test the property is cleared and the
 * server closed. openList seeds one lesson document and starts the list. openLesson taps its card
 * and builds the lesson screen from the started intent. Each load that finishes on its own is
 * waited for by sleeping 20 ms and idling the main looper in a bounded loop, so a load that never
 * finishes fails an assertion instead of hanging.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.mainnew.screens.ListBloggerScreen;
import ru.sollenix.vocaberry.view.mainnew.songScreen.SongScreenActivity;

import sheets.SheetsServer;

/**
 * The blogger list, started as ListBloggerScreen starts it, lists the released bloggers' lessons in the
 * user's song languages; a tap opens that blogger's lesson, whose exercises load from the blogger's sheet on
 * the local Sheets stand-in (here the sample sheet breath-course). Its singing and video exercises open the
 * song screen, which sings the one to a score and shows the other on its video page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class BloggerLessonsTest {
    /**
     * Created fresh for each test in startSheets and closed in stopSheets, so no served state
     * carries between tests.
     */
    private SheetsServer sheets;

    @Before
    public void startSheets() throws Exception {
        sheets = new SheetsServer(new File("stubs/sheets/sample"), 0);
        // The URL is published before any activity is built, so it is in place when the lesson
        // screen loads its exercises.
        System.setProperty("vocaberry.sheets.url", sheets.url());
    }

    @After
    public void stopSheets() {
        // System properties are JVM-wide, so the property is cleared to keep a later test from
        // inheriting this test's server URL.
        System.clearProperty("vocaberry.sheets.url");
        sheets.close();
    }

    @Test
    public void theListListsAndItsLessonOpens() throws Exception {
        ListBloggerActivity list = openList();
        RecyclerView bloggers = list.findViewById(R.id.rcl_blogger_lessons);
        // Exactly one card is expected: the single "B1" document openList wrote, with lang "en"
        // and release true.
        assertEquals(1, bloggers.getChildCount());
        assertEquals("Breathe like a singer", ((TextView) bloggers.getChildAt(0).findViewById(R.id.lesson_name)).getText().toString());
        assertEquals("Anna Voice", ((TextView) bloggers.getChildAt(0).findViewById(R.id.blogger_name)).getText().toString());

        BloggerLessonActivity screen = openLesson(list);
        RecyclerView exercises = screen.findViewById(R.id.rvExercises);
        assertEquals("Anna Voice", ((TextView) screen.findViewById(R.id.blogger_name)).getText().toString());
        // The adapter's item count covers every exercise from the sheet, whether or not its row is
        // laid out, unlike the RecyclerView's child count.
        assertEquals(3, exercises.getAdapter().getItemCount());
        assertEquals("Sing: hum the scale", ((TextView) exercises.getChildAt(0).findViewById(R.id.tvExerciseName)).getText().toString());
    }

    @Test
    public void itsSingingAndVideoExercisesOpenTheSongScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's media player plays nothing; it is told the MIDI's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // Both MIDI files go from the app's raw resources to the matching midi/ paths in the
        // vocaberry-courses bucket before the lesson opens. The uploads are not awaited.
        for (String midi : new String[] {"warmup_scale", "lesson_easy"}) {
            FirebaseStorage.getInstance().getReferenceFromUrl("gs://vocaberry-courses/midi/" + midi + ".mid")
                    .putFile(Uri.fromFile(new File("src/main/res/raw/" + midi + ".mid")));
        }
        BloggerLessonActivity lesson = openLesson(openList());
        RecyclerView exercises = lesson.findViewById(R.id.rvExercises);

        // The second row is the video exercise. Its tap starts SongScreenActivity, of which only
        // the target class and the exerciseGuid extra "B1e2" are checked.
        Tappable.tap(exercises.getChildAt(1).findViewById(R.id.exerciseContainer));
        Intent watch = started(lesson);
        assertEquals(SongScreenActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("B1e2", watch.getStringExtra("exerciseGuid"));

        Tappable.tap(exercises.getChildAt(0).findViewById(R.id.exerciseContainer));
        // The first row, the singing exercise, is opened for real from the intent its tap started,
        // taken through the same polling helper.
        SongScreenActivity song = Robolectric.buildActivity(SongScreenActivity.class, started(lesson)).setup().get();
        // the song page shows once the exercise has loaded
        for (int i = 0; i < 500 && song.findViewById(R.id.btn_start) == null; i++) {
            // The wait is bounded at 500 rounds of 20 ms, about ten seconds. If btn_start still
            // isn't there, the tap below fails.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Tappable.tap(song.findViewById(R.id.btn_start));
        // Three seconds of looper time is half of the 6000 ms length given to the media player, so
        // singing is stopped partway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Tappable.tap(song.findViewById(R.id.btn_pause));
        Tappable.tap(song.findViewById(R.id.btn_stop));
        // Only the trailing % is checked, since the number itself is not fixed by the test.
        assertTrue(((TextView) song.findViewById(R.id.txt_percent)).getText().toString().endsWith("%"));

        // the result's next exercise is the video, on the song screen's video page
        Tappable.tap(song.findViewById(R.id.card_next_exercise_description));
        assertEquals("Watch: calm breathing", ((TextView) song.findViewById(R.id.tvTitle)).getText().toString());
        Tappable.tap(song.findViewById(R.id.btnGotIt));
        // Got it on the video page ends the song screen.
        assertTrue(song.isFinishing());
    }

    /**
     * Seeds the Firestore document "B1" in blogger_lessons and starts the list from the intent
     * ListBloggerScreen builds. The set() call is not awaited; the loop waits up to 100 rounds of
     * 20 ms, about two seconds, for the first card, and callers then assert on the count.
     */
    private static ListBloggerActivity openList() throws Exception {
        HashMap<String, Object> blogger = new HashMap<>();
        blogger.put("lang", "en");
        blogger.put("blogger_name", "Anna Voice");
        blogger.put("lesson_name", "Breathe like a singer");
        blogger.put("external_link", "https://example.org/anna");
        blogger.put("lesson_gsheet_id", "breath-course");
        blogger.put("position", 1L);
        blogger.put("score", 12L);
        blogger.put("tonality", "C");
        blogger.put("release", true);
        FirebaseFirestore.getInstance().collection("blogger_lessons").document("B1").set(blogger);

        ListBloggerActivity list = Robolectric.buildActivity(ListBloggerActivity.class,
                new ListBloggerScreen().getActivityIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView bloggers = list.findViewById(R.id.rcl_blogger_lessons);
        for (int i = 0; i < 100 && bloggers.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    /** Taps the list's first card and opens the lesson it starts, once its exercises show. */
    private static BloggerLessonActivity openLesson(ListBloggerActivity list) throws Exception {
        // The list must already hold a card, since getChildAt(0) is null on an empty RecyclerView.
        Tappable.tap(((RecyclerView) list.findViewById(R.id.rcl_blogger_lessons)).getChildAt(0).findViewById(R.id.item_card));
        Intent lesson = shadowOf(list).getNextStartedActivity();
        // The started intent must target BloggerLessonActivity before the lesson screen is built
        // from that same intent.
        assertEquals(BloggerLessonActivity.class.getName(), lesson.getComponent().getClassName());

        BloggerLessonActivity screen = Robolectric.buildActivity(BloggerLessonActivity.class, lesson).setup().get();
        RecyclerView exercises = screen.findViewById(R.id.rvExercises);
        // The exercises come from the sheet server, so rows appear only after that load. The wait
        // gives up after about two seconds.
        for (int i = 0; i < 100 && exercises.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    /** The screen an exercise tap starts, once the lesson's tonality is known. */
    private static Intent started(BloggerLessonActivity lesson) throws Exception {
        // The intent is checked once before any sleep, since the tap may already have started the
        // screen. Up to 100 more rounds follow; null is returned if nothing started.
        Intent started = shadowOf(lesson).getNextStartedActivity();
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(lesson).getNextStartedActivity();
        }
        return started;
    }
}
