/*
 * Parses a tab-separated lesson export into an FbLesson. toLesson reads the whole stream once and
 * closes it, drops the header row and blank rows, and passes the rest to toExercises. toExercises
 * groups the rows with splitToExercises and builds each group with createExercise. All of them
 * read cells through the shared column-index fields.
 */
package ru.sollenix.vocaberry.repository.tsv

import java.io.InputStream
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.domain.firebase.FbText
import ru.sollenix.vocaberry.utils.FbTextMapper

class TsvLessonParser {

    private val inputStream: InputStream
    private val lessonName: String
    private val artistName: String

    /**
     * Column indexes count from zero after a row is split on tabs. Each data row needs at least
     * eleven cells, because createExercise reads up to YOUTUBE_ID.
     */
    var LESSON_GUID = 0
        private set
    val NUMBER = 1
    val GUID = 2
    val MIDI_FIREBASE_LINK = 3
    val EXERCISE_TYPE = 4
    val GENERATION_TYPE = 5
    val LANG = 6
    val NAME = 7
    val DESCRIPTION = 8
    val MIDI_TEXT = 9
    val YOUTUBE_ID = 10

    constructor(inputStream: InputStream, lessonName: String, artistName: String) {
        this.inputStream = inputStream
        this.lessonName = lessonName
        this.artistName = artistName
    }

    fun toLesson(): FbLesson {
        val lesson = FbLesson()
        //read file and set exercises
        val lines = inputStream.bufferedReader().use { it.readText() }.lines().drop(1).filter { !it.isBlank() }
        lesson.setExercises(toExercises(lines))
        //set lessonGuid
        lesson.guid = lines[0].split("\t")[LESSON_GUID]
        //set default difficulty
        lesson.difficulty = 1
        //set default image
        lesson.photoLocalLink = "how_it_works"

        lesson.name = lessonName
        lesson.artist = artistName
        return lesson
    }

    private fun toExercises(lines: List<String>): MutableList<FbExercise> {
        val exercisesLines = splitToExercises(lines)
        val exercises = ArrayList<FbExercise>(10)
        exercisesLines.forEach {
            exercises.add(createExercise(it))
        }
        return exercises
    }

    //groups lines into exercises; a line with a non-blank GUID column starts a new exercise
    private fun splitToExercises(lines: List<String>): List<MutableList<String>> {
        val exercisesLines = ArrayList<MutableList<String>>()
        for (line in lines) {
            //if GUID column is not empty - add new exercise
            //we expect that at that moment last position in list is last exercise
            val columns = line.split("\t")
            // Example: rows A (GUID g1), B (blank GUID) and C (GUID g2) give [[A, B], [C]]. The
            // first data row must have a GUID, or last() runs on an empty list and throws.
            if (columns.size > GUID && !columns[GUID].isBlank()) {
                exercisesLines.add(ArrayList())
            }
            exercisesLines.last().add(line)
        }
        return exercisesLines
    }

    private fun createExercise(exerciseStrings: MutableList<String>): FbExercise  {
        val exercise = FbExercise()

        val firstLine = exerciseStrings[0].split("\t")
        exercise.guid = firstLine[GUID]
        // Exercise-level fields come only from the group's first row, and the number cell must
        // parse as an Int.
        exercise.number = firstLine[NUMBER].toInt()
        exercise.midiLocalLink  = firstLine[MIDI_FIREBASE_LINK]
        exercise.exerciseType = firstLine[EXERCISE_TYPE]
        exercise.type = firstLine[GENERATION_TYPE]

        // Every row, including the first, adds one language entry, so exercise g1 above gets two.
        for (line in exerciseStrings) {
            val columns = line.split("\t")
            val text = FbTextMapper(
                    columns[LANG],
                    FbText(
                        columns[NAME],
                        columns[DESCRIPTION],
                        columns[MIDI_TEXT],
                        columns[YOUTUBE_ID]
                    )
            )
            exercise.textByLang.add(text)
        }
        return exercise
    }

}
