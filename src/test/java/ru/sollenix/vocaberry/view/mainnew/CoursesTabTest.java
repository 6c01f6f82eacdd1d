/*
 * Drives the main screen's Courses tab under Robolectric at 480x800 px and checks where each card
 * and list row leads. A tap's started intent is read from the shadow and fed into a separately
 * built activity, while the main screen is paused and later resumed, so only one screen is in
 * front at a time. Each opened screen must show the expected fragment in fragment_container.
 * Further tests cover a locked from-zero day asking for the subscription, the How-it-works layout
 * staying fully on screen after its photo loads, and the video, close and back path of a lesson.
 */
package ru.sollenix.vocaberry.view.mainnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.main.SubscriptionActivity;
import ru.sollenix.vocaberry.view.mainnew.course_from_zero.EducationFromZeroActivity;
import ru.sollenix.vocaberry.view.mainnew.education.EducationActivity;
import ru.sollenix.vocaberry.view.mainnew.fragments.lesson.LessonFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube.LessonYoutubeFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.lessons.LessonsFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.voice.FragmentVoice;
import ru.sollenix.vocaberry.view.mainnew.education_from_zero.EducationFromZeroFragment;
import ru.sollenix.vocaberry.view.mainnew.lessons.NewLessonsActivity;
import ru.sollenix.vocaberry.view.mainnew.voice.VoiceActivity;

/**
 * The courses tab's cards and its difficulty list open the Moxy screens, whose presenters put
 * their first page into fragment_container; a lesson's video button opens its video.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoursesTabTest {

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void cardsAndDifficultiesOpenTheirScreens() {
        // setup() runs the activity through create, start, resume and making it visible.
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = controller.get();
        openCoursesTab(main);

        // The parent of each image is tapped, the container around the card image.
        open(controller, (View) main.findViewById(R.id.ivHowItWorks).getParent(), EducationActivity.class, LessonFragment.class);
        open(controller, (View) main.findViewById(R.id.ivEducationFromZero).getParent(), EducationFromZeroActivity.class, EducationFromZeroFragment.class);
        View voice = (View) main.findViewById(R.id.ivVoice).getParent();
        // the Various cards sit at the foot of the tab: a user scrolls down to them
        voice.requestRectangleOnScreen(new Rect(0, 0, voice.getWidth(), voice.getHeight()), true);
        settle(main);
        open(controller, voice, VoiceActivity.class, FragmentVoice.class);
        RecyclerView difficulties = main.findViewById(R.id.rv_lesson);
        // getChildAt counts only attached rows, so index 0 is the first difficulty drawn.
        open(controller, difficulties.getChildAt(0), NewLessonsActivity.class, LessonsFragment.class);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void aLockedFromZeroDayOffersTheSubscription() {
        // Built directly with no purchase set up, so the course runs as unpaid.
        EducationFromZeroActivity course = Robolectric.buildActivity(EducationFromZeroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView days = course.findViewById(R.id.rvEducationFromZero);
        // unpaid, so every day is locked: a tap on the day or on its PRO badge asks for the subscription
        Tappable.tap(days.getChildAt(0).findViewById(R.id.educationItemContainer));
        // getNextStartedActivity removes the intent it returns, so the next assertion sees only
        // the second tap's start.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
        Tappable.tap(days.getChildAt(0).findViewById(R.id.ivPro));
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
        Tappable.tap(course.findViewById(R.id.btnBack));
        assertTrue(course.isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void howItWorksKeepsItsExercisesAndNextButtonOnScreenOnceThePhotoLoads() throws Exception {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        openCoursesTab(main.get());
        Tappable.tap((View) main.get().findViewById(R.id.ivHowItWorks).getParent());
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Paused as in open, before the lesson screen takes the front.
        main.pause();
        EducationActivity lesson = Robolectric.buildActivity(EducationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView photo = lesson.findViewById(R.id.ivArtistPhoto);
        // Glide loads the photo on its own threads and posts it to the main looper
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(photo.getDrawable());

        RecyclerView exercises = lesson.findViewById(R.id.rvExercises);
        assertOnScreen(lesson.findViewById(R.id.tvLessonName));
        assertOnScreen(exercises.getChildAt(0));
        assertOnScreen(lesson.findViewById(R.id.btnStartNextExercise));
    }

    /**
     * getGlobalVisibleRect is true when any part shows, so the size comparison adds that the whole
     * view is visible: a 480x96 view clipped to 480x40 fails as "480x96" against "480x40". The
     * bound 800 is the screen height in px at mdpi.
     */
    private static void assertOnScreen(View view) {
        Rect onScreen = new Rect();
        assertTrue(view.getGlobalVisibleRect(onScreen));
        assertEquals(view.getWidth() + "x" + view.getHeight(), onScreen.width() + "x" + onScreen.height());
        assertTrue(onScreen.width() > 0 && onScreen.height() > 0 && onScreen.bottom <= 800);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void aLessonsVideoButtonOpensItsVideoAndBackLeavesTheList() {
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        openCoursesTab(main.get());
        // Taps the first difficulty row, as in the first test.
        Tappable.tap(((RecyclerView) main.get().findViewById(R.id.rv_lesson)).getChildAt(0));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause();
        NewLessonsActivity lessons = Robolectric.buildActivity(NewLessonsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Tappable.tap(((RecyclerView) lessons.findViewById(R.id.rvLessons)).getChildAt(0).findViewById(R.id.lessonItemContainer));

        assertEquals("Morning tune", ((TextView) lessons.findViewById(R.id.tvLessonName)).getText().toString());
        View video = lessons.findViewById(R.id.btnYoutube);
        assertEquals(View.VISIBLE, video.getVisibility());
        Tappable.tap(video);
        Fragment shown = lessons.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(LessonYoutubeFragment.class, shown.getClass());
        // The video id travels in the fragment's arguments under YOUTUBE_VIDEO_ID.
        assertEquals("vbvideo0010", shown.getArguments().getString("YOUTUBE_VIDEO_ID"));

        // Close returns to the lesson page, back to the lesson list, and a second back finishes
        // the activity.
        Tappable.tap(lessons.findViewById(R.id.btnClose));
        assertEquals(LessonFragment.class, lessons.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        Tappable.tap(lessons.findViewById(R.id.btnBack));
        assertEquals(LessonsFragment.class, lessons.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        Tappable.tap(lessons.findViewById(R.id.btnBack));
        assertTrue(lessons.isFinishing());
    }

    /** The main screen shows the User tab; a tap on the Courses tab and a frame end the page turn. */
    static void openCoursesTab(NewMainActivity main) {
        Tappable.tap(main.findViewById(R.id.menu_courses));
        settle(main);
    }

    /**
     * idleFor advances the looper clock 1 s so delayed posts run; the draw onto a 480x800 bitmap,
     * the configured size at 1 px per dp, forces a layout and draw pass.
     */
    private static void settle(NewMainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Taps the card and takes the intent it started; if nothing started, the intent is null and
     * getComponent throws. The target is built from that intent, its page checked, and the main
     * screen resumed and settled, so repeated calls start each time from a resumed Courses tab.
     */
    private void open(ActivityController<NewMainActivity> main, View card, Class<? extends AppCompatActivity> screen, Class<? extends Fragment> page) {
        Tappable.tap(card);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // the main screen gives up the navigator while another screen is in front
        main.pause();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        AppCompatActivity opened = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = opened.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(shown);
        assertEquals(page, shown.getClass());
        // Resumed so the next card tap reaches a main screen holding the navigator again.
        main.resume();
        settle(main.get());
    }
}
