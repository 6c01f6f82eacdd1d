package ru.sollenix.vocaberry.repository;

import static org.junit.Assert.assertEquals;

import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sollenix.vocaberry.domain.firebase.FbExercise;
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.vocaberry.sound.VbMidiFile;
import ru.sollenix.vocaberry.view.mainnew.models.AllExerciseStatistic;
import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel;

/**
 * The app (App.onCreate) creates CourseRepository, whose first database open fills it from the
 * bundled res/raw TSV files; the content is then read back through the repository.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRepositoryContentTest {

    private final Set<String> english = Collections.singleton("en");

    @Test
    public void bundledContentIsReadBack() {
        CourseRepository repository = CourseRepository.getInstance();

        // Difficulty 1 in "en", highest number first; the How-it-works lesson is left out
        assertEquals(Arrays.asList("Morning tune", "First song"),
                Stream.of(repository.getLessonsWithDifficultyAndLanguages(1, english, false))
                        .map(l -> l.getLessonName()).toList());

        assertEquals(Arrays.asList("Breathing and sound", "Range and jumps"),
                Stream.of(repository.getSectionsFromZero()).map(s -> s.getSectionName()).toList());
        List<LessonFromZeroViewModel> days = repository.getLessonsFromZero("Breathing and sound", false);
        assertEquals(Arrays.asList("1", "2"), Stream.of(days).map(LessonFromZeroViewModel::getDayNumber).toList());
        // day 1: one video exercise and two sung ones
        assertEquals(Arrays.asList(2, 1), Arrays.asList(days.get(0).getSingExerciseCount(), days.get(0).getVideoExerciseCount()));

        // free hit first
        assertEquals(Arrays.asList("River Band", "Silver Bells Trio"),
                Stream.of(repository.getVoicesHits(english, false)).map(h -> h.getPerformer()).toList());

        // the exam's midiLocalLink names a raw MIDI file with a note and a lyric per syllable
        FbExercise exam = repository.getLessonByGuid("L1000000000000000000000000000001").exam();
        VbMidiFile midi = exam.midiFile();
        assertEquals(Arrays.asList(14, 14), Arrays.asList(midi.vocalNoteList().size(), midi.textFromWordTrack().size()));
        // the How-it-works lesson is stored on its own with its three exercises
        assertEquals(3, repository.getLessonByGuid("9B3970A289CC415E940891929A751F81").getExercises().size());
    }

    @Test
    public void storedStatisticCountsInProgressTotals() {
        CourseRepository repository = CourseRepository.getInstance();
        AllExerciseStatistic before = repository.getExerciseStatistic();

        repository.setUserExerciseStatistic(new VbUserExerciseStatistic("L2E2000000000000000000000000001", 12, 9, 1700000000000L, 25));

        AllExerciseStatistic after = repository.getExerciseStatistic();
        assertEquals(before.getCompletedExercises() + 1, after.getCompletedExercises());
        assertEquals(before.getAllSingDuration() + 25, after.getAllSingDuration());
        assertEquals(100, repository.getLessonByGuid("L2000000000000000000000000000001").exam().getStatistic().getAveragePercent());
    }
}
