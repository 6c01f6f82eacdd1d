/*
 * Both tests open VideoExerciseActivity with the guid of the first exercise of lesson L1…1 and the
 * type "exerciseModel". The first test reads that exercise from CourseRepository before and after
 * the Got it tap to see whether an attempt was recorded. The second test turns the configuration
 * to landscape through the controller. It then checks that the same activity instance is kept,
 * with the player in full screen and the button hidden.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.Tappable;

/**
 * The video exercise screen, given a lesson's video exercise and its type, shows the exercise and marks it
 * done when the user has watched it; turned sideways it keeps running and shows the video full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoExerciseActivityTest {

    /**
     * The guid of the video exercise inside lesson L1000000000000000000000000000001, which
     * exercise() searches.
     */
    private static final String EXERCISE = "L1E1000000000000000000000000001";

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gotItMarksTheVideoExerciseDone() {
        // The precondition of no attempt makes the later check show that the Got it tap recorded
        // it.
        assertFalse(exercise().hasAttempt());
        VideoExerciseActivity screen = Robolectric.buildActivity(VideoExerciseActivity.class,
                new Intent().putExtra("EXERCISE_GUID", EXERCISE).putExtra("EXERCISE_TYPE", "exerciseModel")).setup().get();
        // The title comes from the repository's lesson data for this guid.
        assertEquals("How to start", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());

        Tappable.tap(screen.findViewById(R.id.btnGotIt));

        assertTrue(exercise().hasAttempt());
    }

    @Test
    public void turningTheScreenShowsTheVideoFullScreenInTheSameScreen() {
        ActivityController<VideoExerciseActivity> controller = Robolectric.buildActivity(VideoExerciseActivity.class,
                new Intent().putExtra("EXERCISE_GUID", EXERCISE).putExtra("EXERCISE_TYPE", "exerciseModel")).setup();
        VideoExerciseActivity screen = controller.get();
        Configuration landscape = new Configuration(screen.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        // Robolectric recreates the activity on a configuration change unless it handles the
        // change itself. assertSame below therefore shows the change was handled in place.
        controller.configurationChange(landscape);

        assertSame(screen, controller.get());
        assertTrue(((YouTubePlayerView) screen.findViewById(R.id.youtubePlayer)).isFullScreen());
        // While the video is full screen, the Got it button is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.btnGotIt).getVisibility());
    }

    /**
     * Finds the exercise by guid among the lesson's exercises and throws an AssertionError
     * carrying the guid if it is missing. It is called before and after the tap to compare
     * hasAttempt.
     */
    private static FbExercise exercise() {
        for (FbExercise exercise : CourseRepository.getInstance().getLessonByGuid("L1000000000000000000000000000001").getExercises()) {
            if (exercise.getGuid().equals(EXERCISE)) return exercise;
        }
        throw new AssertionError(EXERCISE);
    }
}
