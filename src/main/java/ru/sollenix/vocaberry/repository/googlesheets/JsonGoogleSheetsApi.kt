/*
 * Downloads ranges of one spreadsheet through the Google Sheets values endpoint and turns the JSON
 * rows into course objects with JsonPath queries. createCourse walks the main sheet top to bottom:
 * a row with a lesson name opens a new lesson, each non-empty row adds an exercise to the latest
 * lesson, and the last exercise of each finished lesson becomes the exam. An optional info sheet
 * supplies course metadata, which is stored as a JSON string. createBloggerLessons builds one
 * lesson from the same layout, and getCodes reads the code table into NewCourse records. Every
 * request blocks the calling thread and lets IOException reach the caller.
 */
package ru.sollenix.vocaberry.repository.googlesheets

import android.util.Log
import com.google.gson.Gson
import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath
import io.realm.RealmList
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import ru.sollenix.vocaberry.domain.C
import ru.sollenix.vocaberry.domain.firebase.Blogger
import ru.sollenix.vocaberry.domain.firebase.FbCourse
import ru.sollenix.vocaberry.domain.firebase.FbCourseInfo
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.domain.firebase.FbText
import ru.sollenix.vocaberry.utils.FbTextMapper

private const val TAG = "ContentValues"

class JsonGoogleSheetsApi(
    apiKey: String,
    spreadsheetId: String
) {
    /**
     * Ranges start at row 2 to skip the header, and rows past 1000 are never read. Lesson columns
     * A to K map to indices 0 to 10. The system property vocaberry.sheets.url replaces the host,
     * e.g. with the local stand-in's URL.
     */
    private val host = System.getProperty("vocaberry.sheets.url", "https://sheets.googleapis.com")
    val LESSONS_REQUEST_URL =
        "$host/v4/spreadsheets/${spreadsheetId}/values/main!A2:K1000?key=$apiKey";
    val INFO_REQUEST_URL =
        "$host/v4/spreadsheets/${spreadsheetId}/values/info?key=$apiKey";
    /**
     * Only columns A to D of this range are read, by createLessonCodeObject.
     */
    val TABLE_WITH_CODES =
        "$host/v4/spreadsheets/${spreadsheetId}/values/Sheet1!A2:G1000?key=$apiKey";

    interface ResponseListener {
        fun onResponse(value: FbCourse)
    }

    /**
     * Runs synchronously with the fixed course name, so the listener is called on the caller's
     * thread, and only when the whole download succeeds.
     */
    @Throws(IOException::class)
    fun request(listener: ResponseListener) {
        listener.onResponse(createCourse("COURSE_NAME"));
    }

    @Throws(IOException::class)
    fun createCourse(courseName: String): FbCourse {
        // The lessons sheet is required, so a failure here propagates; only the info sheet below
        // is optional.
        val lessonJson: DocumentContext = JsonPath.parse(URL(LESSONS_REQUEST_URL).openStream())

        var infoJson: String? = null
        // A missing info range surfaces as FileNotFoundException from the URL stream; it is
        // swallowed, infoJson stays null and the course is built without info.
        try {
            val infoDoc: DocumentContext = JsonPath.parse(URL(INFO_REQUEST_URL).openStream())
            infoJson = getCourseInfo(infoDoc).let { Gson().toJson(it, FbCourseInfo::class.java) }
        } catch (e: FileNotFoundException) {
            Log.d("INFO_JSON", "info page not found")
        }
        val lessonList = RealmList<FbLesson>()
        val lastRow: Int = lessonJson.read<Int>("\$.values.length()")
        var currentSection = ""
        for (row in 0 until lastRow) {
            if (isEmptyRow(row, lessonJson)) continue
            val section = lessonJson.read<String>("\$.values[$row][0]")
            // исключил пустые строки. если нет названия секции - используем последнее заданное
            if (section.isNullOrBlank().not()) currentSection = section!!

            // Before a new lesson opens, the previous lesson is complete, so its last exercise is
            // finalized here; the lesson row itself then also yields the new lesson's first
            // exercise below.
            if (rowIsLesson(row, lessonJson)) {
                makeLastExerciseExam(lessonList)
                lessonList.add(
                    createLesson(
                        row,
                        lessonJson,
                        courseName,
                        currentSection
                    )
                )
            }
            // While no lesson exists yet, last() on the empty list throws, so rows above the first
            // lesson are logged and dropped. The exercise guid is course name + lesson name +
            // exercise id.
            try {
                lessonList.last()?.exercises?.add(
                    createExercise(
                        row,
                        lessonJson,
                        courseName + lessonList.last()?.name
                    )
                )
            } catch (e: Exception) {
                Log.d(TAG, "createCourse: ${e.message}")
            }
        }
        // The final lesson has no following lesson row to trigger the exam marking, so it is done
        // once more after the loop.
        makeLastExerciseExam(lessonList)
        lessonList.forEach { n ->
            n.exercises.forEach { e ->
                Log.d(TAG, "createCourse: $e")
            }
        }
        return FbCourse(
            lessonList,
            C.MAIN.TEACHER_HOMEWORK_CONTENT_VERSION
        )
            .setInfo(infoJson)
    }

    /**
     * One lesson from a blogger's sheet (same "main" layout as a teacher course): the lesson data
     * comes from the blogger, every non-empty row is an exercise, and the last non-video exercise
     * is the exam. The lesson guid is the blogger guid.
     */
    @Throws(IOException::class)
    fun createBloggerLessons(spreadsheetId: String, blogger: Blogger): FbLesson {
        Log.d(TAG, "createBloggerLessons: $spreadsheetId")
        // The rows come from the spreadsheet given to the constructor; the spreadsheetId argument
        // is only logged.
        val lessonJson: DocumentContext = JsonPath.parse(URL(LESSONS_REQUEST_URL).openStream())
        val lesson = FbLesson(
            blogger.bloggerGuid,
            blogger.lessonName,
            1,
            blogger.tonality,
            blogger.posterPhotoLink,
            null,
            true,
            RealmList()
        )
        lesson.language = blogger.lang
        val lastRow: Int = lessonJson.read<Int>("\$.values.length()")
        for (row in 0 until lastRow) {
            if (isEmptyRow(row, lessonJson)) continue
            // Every exercise guid is prefixed with the blogger guid, not with a course and lesson
            // name.
            lesson.exercises.add(createExercise(row, lessonJson, blogger.bloggerGuid))
        }
        // Wrapped in a one-element list so the shared exam rule applies to this single lesson.
        makeLastExerciseExam(RealmList(lesson))
        return lesson
    }

    private fun getCourseInfo(infoJson: DocumentContext?): FbCourseInfo? {
        if (infoJson == null) return null
        // The info sheet is a key/value table: column B of its first four rows holds name,
        // description, image URL and video URL in that order.
        val courseName = infoJson.read<String>("$.values[0][1]")
        val description = infoJson.read<String>("$.values[1][1]")
        val imageUrl = infoJson.read<String>("$.values[2][1]")
        val videoUrl = infoJson.read<String>("$.values[3][1]")
        return FbCourseInfo(courseName, description, imageUrl, videoUrl)
    }

    // строка пустая, если в ней нет ни одного элемента
    private fun isEmptyRow(row: Int, lessonJson: DocumentContext) =
        lessonJson.read<Number>("\$.values[$row].length()").toInt() <= 0

    private fun makeLastExerciseExam(lessonList: RealmList<FbLesson>) {
        if (lessonList.isEmpty()) return
        if (lessonList.last()?.exercises.isNullOrEmpty()) return
        // A YOUTUBE exercise is never turned into the exam, so a lesson ending with a video keeps
        // no exam.
        if (lessonList.last()?.exercises?.last()?.exerciseType != "YOUTUBE")
            lessonList.last()?.exercises?.last()?.type = "EXAM"
        Log.d(TAG, "makeLastExerciseExam: ${lessonList.last()?.exercises?.last()?.type}")
    }

    private fun createExercise(row: Int, lessonJson: DocumentContext, courseName: String): FbExercise {
        val exerciseId = lessonJson.read<String>("\$.values[$row][5]")
        val exerciseName = lessonJson.read<String>("\$.values[$row][6]")
        val exerciseType = lessonJson.read<String>("\$.values[$row][7]")
        // For example a MIDI row with nine cells has no index 9, so midiUrl is "" through
        // readOptionalCell instead of a read past the row.
        val textExerciseDesc =
            if (exerciseType != "YOUTUBE") readOptionalCell(row, 10, lessonJson) else ""
        val ytVideoUrl =
            if (exerciseType == "YOUTUBE") readOptionalCell(row, 8, lessonJson) else ""
        val midiUrl =
            if (exerciseType == "MIDI") readOptionalCell(row, 9, lessonJson) else ""

        Log.d(
            TAG,
            "createExercise: $exerciseId, $courseName, $exerciseName, $exerciseType, $textExerciseDesc, $ytVideoUrl, $midiUrl"
        )
        return when (exerciseType) {
            "MIDI" -> FbExercise(
                courseName + exerciseId,
                FbTextMapper(
                    "en",
                    FbText(exerciseName, textExerciseDesc, textExerciseDesc)
                ),
                midiUrl,
                "SONG_TONALITY",
                exerciseType
            )
            "YOUTUBE" -> FbExercise(
                courseName + exerciseId,
                FbTextMapper(
                    "en",
                    FbText(exerciseName, textExerciseDesc, midiUrl, ytVideoUrl)),
                "",
                "SONG_TONALITY",
                exerciseType)
            else -> FbExercise(
                courseName + exerciseId,
                FbTextMapper(
                    "en",
                    FbText(exerciseName, textExerciseDesc, null, textExerciseDesc)
                ),
                textExerciseDesc,
                "SONG_TONALITY",
                exerciseType
            )
        }
    }

    // строка считается уроком, если в ней есть непустое название урока (элемент с индексом 1)
    private fun rowIsLesson(row: Int, lessonJson: DocumentContext) =
        lessonJson.read<Int>("\$.values[$row].length()") > 0
                && lessonJson.read<CharSequence>("\$.values[$row][1]").isNullOrBlank().not()

    private fun createLesson(
        row: Int,
        lessonJson: DocumentContext,
        courseName: String,
        currentSection: String
    ): FbLesson {
        // Local accessor bound to this row: lessonJson(n) returns cell n or null when the row is
        // shorter, so trailing blank lesson columns become nulls.
        operator fun DocumentContext.invoke(index: Int): String? =
            if (this.read<Number>("\$.values[$row].length()").toInt() > index)
                this.read<String>("\$.values[$row][$index]") else null

        // With section "Warmup", lesson cell "Breathing" and course "COURSE_NAME", the name is
        // "Warmup - Breathing" and the guid "COURSE_NAMEWarmup - Breathing".
        return FbLesson(
            courseName + (currentSection + " - " + lessonJson(1)),
            currentSection + " - " + lessonJson(1),
            0,
            lessonJson(3),
            lessonJson(2),
            lessonJson(8),
            lessonJson(4) != "NO",
            RealmList()
        ).also { Log.d(TAG, "createLesson: ${lessonJson(4) != "NO"}") }
    }

    @Throws(IOException::class)
    fun getCodes(): List<NewCourse> {
        val lessonJson: DocumentContext = JsonPath.parse(URL(TABLE_WITH_CODES).openStream())
        val lastRow: Int = lessonJson.read<Int>("\$.values.length()")
        val coursesList = mutableListOf<NewCourse>()
        // Unlike the lesson readers, no row is skipped here, so every row in the range must have
        // the first four cells.
        for (row in 0 until lastRow) {
            coursesList.add(createLessonCodeObject(row, lessonJson))
        }
        return coursesList
    }

    fun createLessonCodeObject(row: Int, courseJson: DocumentContext): NewCourse {
        val courseName = courseJson.read<String>("\$.values[$row][0]")
        val code = courseJson.read<String>("\$.values[$row][1]")
        // A non-numeric version cell throws NumberFormatException, which aborts the whole getCodes
        // call.
        val version = Integer.parseInt(courseJson.read("\$.values[$row][2]"))
        val spreadsheetId = courseJson.read<String>("\$.values[$row][3]")
        return NewCourse(courseName, code, version, spreadsheetId)
    }

    /**
     * Groups exercises by guid: the first exercise for a guid creates its list, later ones are
     * appended in call order.
     */
    fun MutableMap<String, RealmList<FbExercise>>.putExercise(guid: String, ex: FbExercise) {
        if (get(guid) == null) {
            put(guid, RealmList(ex))
        } else {
            get(guid)!!.add(ex)
        }
    }


}

// Trailing empty cells are omitted from a row, so a cell past the row's end reads as "". The
// sheet readers of this package share it.
internal fun readOptionalCell(row: Int, index: Int, lessonJson: DocumentContext): String =
    if (lessonJson.read<Number>("\$.values[$row].length()").toInt() > index)
        /**
         * A cell that reads as null also becomes "", so callers always get a non-null string.
         */
        lessonJson.read<String>("\$.values[$row][$index]") ?: ""
    else ""
