/*
 * Downloads the The-Voice range of a spreadsheet and turns each row with a non-blank first cell
 * into a VoiceHitsModel. Each row is read on its own, with no link to earlier rows. Rows with a
 * blank first cell are dropped. Once every row has been read, the list is sorted by pro and
 * wrapped in a VoiceHitsRealm.
 */
package ru.sollenix.vocaberry.repository.googlesheets

import android.util.Log

import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath

import io.realm.RealmList

import java.net.URL
import java.util.Collections
import java.util.Comparator

import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsRealm

class TheVoiceGoogleSheetsApi(apiKey: String, spreadsheetId: String) {

    /**
     * A2 skips the header row, and the range stops at sheet row 1000, so later rows are never
     * fetched.
     */
    private val LESSONS_REQUEST_URL =
        "https://sheets.googleapis.com/v4/spreadsheets/$spreadsheetId/values/The-Voice!A2:H1000?key=$apiKey"


    fun createCourse(): VoiceHitsRealm {
        val lessonJson =
            JsonPath.parse(URL(LESSONS_REQUEST_URL).openStream())

        val lessons = RealmList<VoiceHitsModel>()

        val numberOfRows: Int = lessonJson.read("$.values.length()")

        Log.d("JSON_PATH", numberOfRows.toString())

        for (i in 0 until numberOfRows) {
            if (isEmptyRow(i, lessonJson)) {
                continue
            }
            if (rowIsLesson(i, lessonJson)) {
                lessons.add(createLesson(i, lessonJson))
            }
        }

        // The sort runs once, after all rows are collected, and orders by pro in ascending order.
        // Collections.sort is stable, so rows with equal pro keep their sheet order.
        Collections.sort(lessons, Comparator { a, b -> a.pro.compareTo(b.pro) })

        return VoiceHitsRealm(lessons)
    }

    private fun isEmptyRow(i: Int, lessonJson: DocumentContext): Boolean =
        lessonJson.read<Int>("$.values[$i].length()") <= 0

    /**
     * Column 0, read as status in createLesson, also decides whether a row is kept; a blank status
     * drops the row even if its other cells hold data.
     */
    private fun rowIsLesson(i: Int, lessonJson: DocumentContext): Boolean {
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
    ): VoiceHitsModel {
        // All eight cells are read; trailing cells missing from the row are read as empty text.
        val status = readOptionalCell(i, 0, lessonJson)
        val pro = readOptionalCell(i, 1, lessonJson)
        val season = readOptionalCell(i, 2, lessonJson)
        val year = readOptionalCell(i, 3, lessonJson)
        val artist = readOptionalCell(i, 4, lessonJson)
        val song = readOptionalCell(i, 5, lessonJson)
        val youtube = readOptionalCell(i, 6, lessonJson)
        val comment = readOptionalCell(i, 7, lessonJson)

        return VoiceHitsModel(
            status,
            pro,
            season,
            year,
            artist,
            song,
            youtube,
            comment
        )
    }
}
