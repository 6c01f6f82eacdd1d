/*
 * Covers courses added by code on the Courses tab, against a local Sheets server and storage
 * folder published through system properties before any screen is built. Tests add and delete a
 * course by a typed code, open one and walk sections, lessons and exercises, finish a video and
 * score a sung exercise, and add a course from a dynamic link. Teardown deletes both sample
 * courses from the shared repository, clears the properties and closes the server. Helpers drive
 * the looper on a fake clock plus short real sleeps, since network and loading work runs on other
 * threads.
 */
package ru.sollenix.vocaberry.view.mainnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.sollenix.vocaberry.view.Tappable.tap;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.sound.ToneMicrophone;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.game.GameActivity;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.navigation.AdditionalNavActivity;
import sheets.SheetsServer;

/**
 * Own courses by code, from the Courses tab, against the local Sheets stand-in serving the two sample
 * courses in stubs/sheets/sample (their MIDI files served by the Storage stand-in from the sample's storage folder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class OwnCoursesTest {
    private SheetsServer sheets;

    @Before
    public void startSheets() throws Exception {
        // Its url() goes into vocaberry.sheets.url below.
        sheets = new SheetsServer(new File("stubs/sheets/sample"), 0);
        System.setProperty("vocaberry.sheets.url", sheets.url());
        // as README runs it: Storage serves the sample's MIDI files
        System.setProperty("vocaberry.storage.dir", "stubs/sheets/sample/storage");
    }

    @After
    public void stopSheets() {
        // CourseRepository comes from getInstance and is shared across tests, so both sample
        // courses are removed by name to leave no course for the next test.
        CourseRepository.getInstance().deleteCourseByName("BREATH1");
        CourseRepository.getInstance().deleteCourseByName("VOWELS2");
        System.clearProperty("vocaberry.sheets.url");
        System.clearProperty("vocaberry.storage.dir");
        sheets.close();
    }

    @Test
    public void aTypedCodeAddsItsCourseAnUnknownOneIsNotFoundAndTheDeleteIconRemovesIt() {
        NewMainActivity main = openCoursesTab();
        RecyclerView own = main.findViewById(R.id.rv_additional_lessons);

        // An unknown code must raise the not-found toast.
        typeCode(own, "nosuch");
        assertEquals(main.getString(R.string.lesson_not_found), ShadowToast.getTextOfLatestToast());

        typeCode(own, "breath1");
        // Two children: the new course tile plus the add slot, which typeCode takes as the last
        // child.
        waitFor(() -> own.getChildCount() == 2);
        View tile = own.getChildAt(0);
        assertEquals("BREATH1", ((TextView) tile.findViewById(R.id.tv_lesson_name)).getText().toString());
        assertEquals("2 lessons", ((TextView) tile.findViewById(R.id.additional_lessons_count)).getText().toString());

        tap(tile.findViewById(R.id.btn_delete_additional));
        // Confirms the delete dialog with its positive button.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        idle();
        // Only the add slot is left.
        assertEquals(1, own.getChildCount());
    }

    @Test
    public void anOpenedCourseShowsItsLessonsWhoseVideoIsMarkedDoneAndSingingIsScored() {
        NewMainActivity main = openCoursesTab();
        RecyclerView own = main.findViewById(R.id.rv_additional_lessons);
        typeCode(own, "breath1");
        waitFor(() -> own.getChildCount() == 2);
        tap(own.getChildAt(0));
        AdditionalNavActivity course = Robolectric.buildActivity(AdditionalNavActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();

        RecyclerView sections = course.findViewById(R.id.rv_home_work_items);
        // Section names carry a trailing space; they are sorted since the test does not rely on
        // their order.
        assertEquals(List.of("Songs ", "Warmup "), sorted(texts(sections, 0)));
        tap(rowWithText(sections, "Warmup "));
        idle();
        RecyclerView lessons = course.findViewById(R.id.rv_sections);
        assertEquals(1, lessons.getChildCount());
        // the section page's back returns to the sections
        tap(course.findViewById(R.id.btnBack));
        idle();
        // After back, the lesson list is gone from the view tree.
        assertNull(course.findViewById(R.id.rv_sections));
        tap(rowWithText(course.findViewById(R.id.rv_home_work_items), "Warmup "));
        idle();
        tap(rowWithText(course.findViewById(R.id.rv_sections), "Breath"));
        idle();
        RecyclerView exercises = course.findViewById(R.id.rv_exercises);
        // Exercise names in list order: the sung one first, the video second.
        assertEquals(List.of("Sing: hum the scale", "Watch: calm breathing"), texts(exercises, R.id.tvExerciseName));

        tap(exercises.getChildAt(1));
        idle();
        tap(course.findViewById(R.id.btnGotIt));
        idle();
        exercises = course.findViewById(R.id.rv_exercises);
        // Watching the video marks its row "100%".
        assertEquals("100%", ((TextView) exercises.getChildAt(1).findViewById(R.id.item_status)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's media player plays nothing; it is told the MIDI's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // C4, the scale's first note: the lesson ends with its video, so it has no exam to pick a key from
        ToneMicrophone.play(261.63, 8000, 44100);
        tap(exercises.getChildAt(0));
        idle();
        Intent sing = shadowOf(course).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), sing.getComponent().getClassName());
        ActivityController<GameActivity> play = Robolectric.buildActivity(GameActivity.class, sing).setup();
        GameActivity game = play.get();
        TextView lyrics = game.findViewById(R.id.karaoke_text);
        // The start tap waits until the karaoke text is filled.
        waitFor(() -> lyrics.getText().length() > 0);
        tap(game.findViewById(R.id.btnStart));
        // 50 rounds of 100 ms advance the looper 5000 ms, under the 6000 ms length, so stop is
        // pressed before the song ends; each round also sleeps 25 ms for other threads.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        tap(game.findViewById(R.id.btn_stop));
        String percent = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_percent)).getText().toString();
        // Any score above zero shows the tone was heard.
        assertTrue(percent, Integer.parseInt(percent.replace("%", "")) > 0);
        // leaving the game ends its EventBus subscriptions, which would otherwise take later games' events
        play.pause().stop();
    }

    @Test
    public void aDynamicLinkWithACodeOpensTheCoursesTabAndAddsItsCourse() {
        // the link data as Play services hands it to the app
        Intent link = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class);
        // Serialized under the extra key Firebase Dynamic Links reads, with the code in the link's
        // query.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(null,
                "https://vocaberry.example/course?code=VOWELS2", 0, 0L, null, null), link,
                "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, link).setup().get();
        RecyclerView own = main.findViewById(R.id.rv_additional_lessons);
        waitFor(() -> own.getChildCount() == 2);
        // The link must select the Courses tab.
        assertEquals(R.id.menu_courses, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
        assertEquals("VOWELS2", ((TextView) own.getChildAt(0).findViewById(R.id.tv_lesson_name)).getText().toString());
    }

    /** Opens the main screen, which shows the User tab, and taps the Courses tab; a frame ends the page turn. */
    private static NewMainActivity openCoursesTab() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tap(main.findViewById(R.id.menu_courses));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        return main;
    }

    /** Taps the add slot, waits for the code dialog and sends the code. */
    private static void typeCode(RecyclerView own, String code) {
        waitFor(() -> own.getChildCount() > 0);
        // The last child is the add slot.
        tap(own.getChildAt(own.getChildCount() - 1));
        // Waits until the newest dialog shows and holds the code field, so the code goes into the
        // right dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.etLessonCode) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etLessonCode)).setText(code);
        tap(dialog.findViewById(R.id.btn_add));
        idle();
    }

    /**
     * Matches any TextView anywhere in the row and throws AssertionError when no row has the text.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (allTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The first text of each row (in the view with the given id, or anywhere in the row for 0). */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = id == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(id);
            texts.add(allTexts(row).get(0));
        }
        return texts;
    }

    /**
     * Depth-first: a view's own text comes before its children's, in child order.
     */
    private static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        // A null comparator sorts the copy in natural string order, leaving the caller's list
        // untouched.
        copy.sort(null);
        return copy;
    }

    /**
     * Ten rounds of 20 ms looper time and 25 ms real sleep: 200 ms on the fake clock and about 250
     * ms of wall time.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep();
        }
    }

    /**
     * Up to 400 rounds, 8 s of looper time and about 10 s real; it never fails on timeout, so the
     * caller's next assertion does, and a last idle drains what is still queued.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than cutting a wait short unnoticed.
            throw new AssertionError(e);
        }
    }
}
