/*
 * Downloads the Lessons range of a spreadsheet through the Sheets v4 values API and turns its rows
 * into one FbCourse. createCourse walks the rows top to bottom and always works on the most
 * recently added lesson and exercise. A non-blank column 0 opens a new lesson. A non-blank column
 * 10 adds an exercise to the latest lesson. Each non-empty row then adds a text entry from columns
 * 14 to 18 to the latest exercise, so the sheet must list each lesson before its exercises and
 * texts.
 */
package ru.sollenix.vocaberry.repository.googlesheets

import android.util.Log

import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath

import io.realm.RealmList

import java.net.URL

import ru.sollenix.vocaberry.domain.firebase.FbCourse
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.domain.firebase.FbText
import ru.sollenix.vocaberry.utils.FbTextMapper

class SongLessonCourseGoogleSheetsApi(apiKey: String, spreadsheetId: String) {

    /**
     * The range starts at A3, so sheet row 3 becomes values[0]; the API leaves out trailing empty
     * cells, so rows differ in length and the helpers check length() before reading late columns.
     */
    private val LESSONS_REQUEST_URL =
        "https://sheets.googleapis.com/v4/spreadsheets/$spreadsheetId/values/Lessons!A3:R40000?key=$apiKey"


    fun createCourse(): FbCourse {
        // The request and parsing block the calling thread, and nothing here catches network or
        // parse errors, so they reach the caller.
        val lessonJson =
            JsonPath.parse(URL(LESSONS_REQUEST_URL).openStream())

        val lessons = RealmList<FbLesson>()

        val numberOfRows: Int = lessonJson.read("$.values.length()")

        Log.d("JSON_PATH", numberOfRows.toString())

        for (i in 0 until numberOfRows) {
            if (isEmptyRow(i, lessonJson)) {
                continue
            }
            if (rowIsLesson(i, lessonJson)) {
                lessons.add(createLesson(i, lessonJson))
            }
            if (rowIsExercise(i, lessonJson)) {
                val exercise = createExercise(i, lessonJson)
                // Kotlin's last() throws on an empty list, so the first non-empty row of the range
                // must be a lesson row. A row with both a title and a view first creates its
                // lesson and then attaches the exercise to it.
                lessons.last()?.exercises?.add(exercise)
            }
            // every non-empty row carries a text entry for the latest exercise
            val fbTextMapper = createFbTextMapper(i, lessonJson)
            // This runs after the exercise step, so a row's text joins the exercise made on that
            // same row. If the latest lesson has no exercise yet, the row's text is skipped.
            lessons.last()?.exercises?.lastOrNull()?.textByLang?.add(fbTextMapper)
        }
        return FbCourse(lessons)
    }

    /**
     * Columns 14 to 16 are read directly, so a text row needs at least 17 cells; columns 17 and 18
     * become null when the row is shorter.
     */
    private fun createFbTextMapper(i: Int, lessonJson: DocumentContext): FbTextMapper {

        return FbTextMapper(
            lessonJson.read("$.values[$i][14]"),
            FbText(
                lessonJson.read("$.values[$i][15]"),
                lessonJson.read("$.values[$i][16]"),
                getStringOrNull(i, lessonJson, 17),
                getStringOrNull(i, lessonJson, 18)
            )
        )

    }

    private fun getStringOrNull(
        i: Int,
        lessonJson: DocumentContext,
        indexColumn: Int
    ): String? {
        // Example: an 18-cell row has length 18 > 17, so column 17 is read, while column 18
        // returns null because 18 > 18 is false.
        return if (lessonJson.read<Int>("$.values[$i].length()") > indexColumn) {
            lessonJson.read("$.values[$i][$indexColumn]")
        } else {
            null
        }
    }

    private fun rowIsExercise(i: Int, lessonJson: DocumentContext): Boolean {
        // Column 10 alone marks an exercise row; a row of nine or fewer cells ends before the
        // exercise columns and never counts as one.
        return if (lessonJson.read<Int>("$.values[$i].length()") > 9) {
            val view = lessonJson.read<String>("$.values[$i][10]")
            !view.isNullOrBlank()
        } else {
            false
        }
    }

    private fun isEmptyRow(i: Int, lessonJson: DocumentContext): Boolean =
        lessonJson.read<Int>("$.values[$i].length()") <= 0

    private fun makeLastExerciseExam(
        lessons: RealmList<FbLesson>
    ) {
        if (lessons.isNotEmpty() && !lessons.last()?.exercises.isNullOrEmpty()) {
            lessons.last()?.exercises?.last()?.type = "EXAM"
        }
    }

    /**
     * Columns 10 to 13 are read in sheet order, but the constructor takes them as view, null, uri
     * (11), training (13), complexity (12), and the second argument is null for every exercise
     * made here.
     */
    private fun createExercise(i: Int, lessonJson: DocumentContext): FbExercise {
        val view = lessonJson.read<String>("$.values[$i][10]")
        val uri = lessonJson.read<String>("$.values[$i][11]")
        val complexity = lessonJson.read<String>("$.values[$i][12]")
        val training = lessonJson.read<String>("$.values[$i][13]")
        return FbExercise(view, null, uri, training, complexity)
    }

    private fun rowIsLesson(i: Int, lessonJson: DocumentContext): Boolean {
        // A non-blank title in column 0 marks a new lesson; a blank title means the row belongs to
        // the previous lesson.
        return if (lessonJson.read<Int>("$.values[$i].length()") > 0) {
            val title = lessonJson.read<String>("$.values[$i][0]")
            !title.isNullOrBlank()
        } else {
            false
        }
    }

    private fun createLesson(
        i: Int,
        lessonJson: DocumentContext
    ): FbLesson {
        // Columns 0 to 8 are read without a length check, so a lesson row needs at least nine
        // cells.
        val title = lessonJson.read<String>("$.values[$i][0]")
        val pro = lessonJson.read<String>("$.values[$i][1]")
        val videoEmbed = lessonJson.read<String>("$.values[$i][2]")
        val uri = lessonJson.read<String>("$.values[$i][3]")
        val listenTrack = lessonJson.read<String>("$.values[$i][4]")
        val course = lessonJson.read<String>("$.values[$i][5]")
        val subTitle = lessonJson.read<String>("$.values[$i][6]")
        val iconLink = lessonJson.read<String>("$.values[$i][7]")
        val lessonLevel = lessonJson.read<String>("$.values[$i][8]")
        Log.d(
            "ContentValues",
            "createLesson: $title, $pro, $videoEmbed, $uri, $listenTrack, $course, $subTitle, $iconLink, $lessonLevel"
        )

        // pro and course go through toLong and toInt, so non-numeric text in columns 1 or 5 throws
        // NumberFormatException and stops the whole import. The lesson starts with an empty
        // exercise list that createCourse fills later.
        val lesson = FbLesson(
            videoEmbed,
            pro.toLong(),
            title,
            course.toInt(),
            iconLink,
            listenTrack,
            uri,
            subTitle,
            lessonLevel,
            RealmList()
        )
        return lesson
    }
}
