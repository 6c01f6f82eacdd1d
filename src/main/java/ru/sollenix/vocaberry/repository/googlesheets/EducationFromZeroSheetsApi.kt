/*
 * Downloads one sheet range, columns A to M from row 2, from the Google Sheets values API as JSON.
 * It turns the rows into one CourseFromZero made of sections, lessons and exercises. Rows are read
 * top to bottom, and their position sets the nesting. A filled column A starts a section. A filled
 * column D adds a lesson to the latest section. A filled column G adds an exercise to the latest
 * lesson of that section. A single row can do all three. The download uses openStream, which
 * blocks the calling thread.
 */
package ru.sollenix.vocaberry.repository.googlesheets

import android.util.Log
import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.PathNotFoundException
import io.realm.RealmList
import java.net.URL
import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.domain.firebase.CourseFromZero
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero
import ru.sollenix.vocaberry.domain.firebase.LessonFromZero
import ru.sollenix.vocaberry.domain.firebase.SectionFromZero

class EducationFromZeroSheetsApi(
        apiKey: String,
        spreadsheetId: String
) {

    /**
     * The two URLs differ only in sheet name. createCourse chooses between them.
     */
    private val EXERCISE_REQUEST_URL_RU = "https://sheets.googleapis.com/v4/spreadsheets/" +
            "$spreadsheetId/values/Education-from-zero с разделами!A2:M1000?key=" + apiKey
    private var EXERCISE_REQUEST_URL = "https://sheets.googleapis.com/v4/spreadsheets/" +
            "$spreadsheetId/values/Education-from-zero-en!A2:M1000?key=" + apiKey

    fun createCourse(): CourseFromZero {
        // Once a Russian locale is seen, the mutable URL is overwritten for the life of this
        // instance and never switches back.
        App.getInstance().isRussianLocale.also { if (it) EXERCISE_REQUEST_URL = EXERCISE_REQUEST_URL_RU }
        val courseJson = JsonPath.parse(URL(EXERCISE_REQUEST_URL).openStream())

        val sections = RealmList<SectionFromZero>()
        var rowIndex = 0

        // The row count is read once, and each row is then addressed by its index with JsonPath.
        val rowsCount = courseJson.read<Int>("${'$'}.values.length()")
        Log.d("JSON_PATH", rowsCount.toString())

        while (rowIndex < rowsCount) {

            // A row with no cells is skipped before any column is read.
            if (isEmptyRow(rowIndex, courseJson)) {
                ++rowIndex
                continue
            }

            if (rowIsSection(rowIndex, courseJson)) {
                sections.add(createSection(rowIndex, courseJson))
            }

            if (rowIsLesson(rowIndex, courseJson)) {
                val lesson = createLesson(rowIndex, courseJson)
                // If a lesson row comes before any section row, last() is called on an empty list
                // and throws. The lesson takes its section name and tonality from the section
                // above it.
                lesson.sectionName = sections.last()?.sectionName
                lesson.tonality = sections.last()?.sectionTonality
                sections.last()?.lessonsFromZero?.add(lesson)
            }

            if (rowIsExercise(rowIndex, courseJson)) {
                val exercise = createExercise(rowIndex, courseJson)
                // An exercise row that comes after a section row but before any lesson row also
                // reaches last() on an empty list.
                sections.last()?.lessonsFromZero?.last()?.exercisesFromZero?.add(exercise)
            }

            ++rowIndex
        }

        return CourseFromZero(sections)
    }

    private fun isEmptyRow(rowIndex: Int, lessonJson: DocumentContext): Boolean =
            lessonJson.read<Number>("${'$'}.values[$rowIndex].length()").toInt() <= 0

    /**
     * The length check comes before the cell read, so short rows return false instead of raising
     * PathNotFoundException. The lesson and exercise checks below work the same way.
     */
    private fun rowIsSection(rowIndex: Int, lessonJson: DocumentContext): Boolean =
            lessonJson.read<Int>("${'$'}.values[$rowIndex].length()") > 0
                    && !lessonJson.read<String?>("${'$'}.values[$rowIndex][0]").isNullOrBlank()

    private fun rowIsLesson(rowIndex: Int, lessonJson: DocumentContext): Boolean =
            lessonJson.read<Int>("${'$'}.values[$rowIndex].length()") > 3
                    && !lessonJson.read<String?>("${'$'}.values[$rowIndex][3]").isNullOrBlank()

    private fun rowIsExercise(rowIndex: Int, lessonJson: DocumentContext): Boolean =
            lessonJson.read<Int>("${'$'}.values[$rowIndex].length()") > 6
                    && !lessonJson.read<String?>("${'$'}.values[$rowIndex][6]").isNullOrBlank()

    /**
     * Columns B and C are read without a guard, so a section row with fewer than three cells
     * throws PathNotFoundException.
     */
    private fun createSection(rowIndex: Int, courseJson: DocumentContext): SectionFromZero {
        val sectionName = courseJson.read<String>("${'$'}.values[$rowIndex][0]")
        val sectionGuid = courseJson.read<String>("${'$'}.values[$rowIndex][1]")
        val sectionTonality = courseJson.read<String>("${'$'}.values[$rowIndex][2]")

        return SectionFromZero(
                sectionName,
                sectionGuid,
                sectionTonality,
                RealmList<LessonFromZero>()
        )
    }

    /**
     * A lesson row must hold at least six cells. The number is passed to the constructor before
     * the guid.
     */
    private fun createLesson(rowIndex: Int, lessonJson: DocumentContext): LessonFromZero {
        val lessonGuid = lessonJson.read<String>("${'$'}.values[$rowIndex][3]")
        val lessonNumber = lessonJson.read<String>("${'$'}.values[$rowIndex][4]")
        val lessonTitle = lessonJson.read<String>("${'$'}.values[$rowIndex][5]")

        return LessonFromZero(
                lessonNumber,
                lessonGuid,
                lessonTitle,
                RealmList<ExerciseFromZero>()
        )
    }

    /**
     * Every exercise column goes through readCell, so missing trailing cells become null instead
     * of failing.
     */
    private fun createExercise(rowIndex: Int, lessonJson: DocumentContext): ExerciseFromZero {
        val exerciseGuid = readCell(rowIndex, 6, lessonJson)
        val exerciseTitle = readCell(rowIndex, 7, lessonJson)
        val exerciseDescription = readCell(rowIndex, 8, lessonJson)
        val exerciseType = readCell(rowIndex, 9, lessonJson)
        val generationType = readCell(rowIndex, 10, lessonJson)
        val midiWebUrl = readCell(rowIndex, 11, lessonJson)
        val youtubeLink = readCell(rowIndex, 12, lessonJson)

        return ExerciseFromZero(
                exerciseGuid,
                exerciseTitle,
                exerciseDescription,
                exerciseType,
                generationType,
                midiWebUrl,
                youtubeLink
        )
    }

    /**
     * Returns null when the cell does not exist. For example, a row with nine cells yields null
     * for columns 9 to 12.
     */
    private fun readCell(rowIndex: Int, columnIndex: Int, lessonJson: DocumentContext): String? {
        var result: String? = null
        try {
            result = lessonJson.read("${'$'}.values[$rowIndex][$columnIndex]")
        } catch (e: PathNotFoundException) {}
        return result
    }

}
