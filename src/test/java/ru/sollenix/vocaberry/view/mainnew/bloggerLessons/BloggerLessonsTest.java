package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.screens.ListBloggerScreen;

import sheets.SheetsServer;

/**
 * The blogger list, started as ListBloggerScreen starts it, lists the released bloggers' lessons in the
 * user's song languages; a tap opens that blogger's lesson, whose exercises load from the blogger's sheet on
 * the local Sheets stand-in (here the sample sheet breath-course).
 */
@RunWith(RobolectricTestRunner.class)
public class BloggerLessonsTest {
    private SheetsServer sheets;

    @Before
    public void startSheets() throws Exception {
        sheets = new SheetsServer(new File("stubs/sheets/sample"), 0);
        System.setProperty("vocaberry.sheets.url", sheets.url());
    }

    @After
    public void stopSheets() {
        System.clearProperty("vocaberry.sheets.url");
        sheets.close();
    }

    @Test
    public void theListListsAndItsLessonOpens() throws Exception {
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
        assertEquals(1, bloggers.getChildCount());
        assertEquals("Breathe like a singer", ((TextView) bloggers.getChildAt(0).findViewById(R.id.lesson_name)).getText().toString());
        assertEquals("Anna Voice", ((TextView) bloggers.getChildAt(0).findViewById(R.id.blogger_name)).getText().toString());

        bloggers.getChildAt(0).findViewById(R.id.item_card).performClick();
        Intent lesson = shadowOf(list).getNextStartedActivity();
        assertEquals(BloggerLessonActivity.class.getName(), lesson.getComponent().getClassName());

        BloggerLessonActivity screen = Robolectric.buildActivity(BloggerLessonActivity.class, lesson).setup().get();
        RecyclerView exercises = screen.findViewById(R.id.rvExercises);
        for (int i = 0; i < 100 && exercises.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Anna Voice", ((TextView) screen.findViewById(R.id.blogger_name)).getText().toString());
        assertEquals(3, exercises.getAdapter().getItemCount());
        assertEquals("Sing: hum the scale", ((TextView) exercises.getChildAt(0).findViewById(R.id.tvExerciseName)).getText().toString());
    }
}
