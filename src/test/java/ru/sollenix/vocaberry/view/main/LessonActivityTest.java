package ru.sollenix.vocaberry.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube.VideoExerciseActivity;
import ru.sollenix.vocaberry.view.mainnew.lessons.NewLessonsActivity;
import ru.sollenix.vocaberry.view.tutorial.GameTutorialActivity;

/**
 * The lesson screen, opened with a lesson guid from the content, shows the lesson's exam and exercises;
 * its start button starts the exam (through the game tutorial on a first run); a video row opens the video
 * exercise screen, whose Got it marks the video done and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonActivityTest {

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void aLessonShowsAndStartsItsExam() throws Exception {
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class,
                new Intent().putExtra("lessonGuid", "L1000000000000000000000000000001")).setup().get();
        // the exam card is filled once the exam MIDI is made on a worker thread
        TextView examName = lesson.findViewById(R.id.examName);
        for (int i = 0; i < 100 && examName.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("First song", ((TextView) lesson.findViewById(R.id.tvLessonToolbarName)).getText().toString());
        assertEquals("Little song", examName.getText().toString());
        assertEquals(3, ((RecyclerView) lesson.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        Tappable.tap(lesson.findViewById(R.id.btnExamRepeat));
        Intent started = shadowOf(lesson).getNextStartedActivity();
        assertEquals(GameTutorialActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("L1E3000000000000000000000000001", started.getStringExtra("exerciseGuid"));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void aVideoRowOpensTheVideoExerciseWhoseGotItClosesIt() throws Exception {
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class,
                new Intent().putExtra("lessonGuid", "L1000000000000000000000000000001")).setup().get();
        RecyclerView rows = lesson.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && rows == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            rows = lesson.findViewById(R.id.recycler_view);
        }
        // the first row, "How to start", is a video
        Tappable.tap(rows.getChildAt(0).findViewById(R.id.exerciseContainer));
        Intent started = shadowOf(lesson).getNextStartedActivity();
        assertEquals(VideoExerciseActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<VideoExerciseActivity> video = Robolectric.buildActivity(VideoExerciseActivity.class, started).setup();
        Tappable.tap(video.get().findViewById(R.id.btnGotIt));
        assertTrue(video.get().isFinishing());
        assertTrue(CourseRepository.getInstance().getExercise("L1E1000000000000000000000000001").hasAttempt());
        video.pause().stop().destroy();
        // nothing is left queued for the next screen with a navigator
        assertFalse(Robolectric.buildActivity(NewLessonsActivity.class).setup().get().isFinishing());
    }
}
