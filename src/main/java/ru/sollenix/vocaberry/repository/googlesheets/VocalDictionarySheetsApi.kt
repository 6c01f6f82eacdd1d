/*
 * Builds an EducationDictionaryRealm from the Education-from-zero-dictionary range. A non-blank
 * column 0 starts a new EducationDictionary entry holding that word. A non-blank column 1 adds a
 * DictionaryTextMapper built from columns 1 to 5 to the latest entry. One row can do both, so its
 * text joins the word created on that same row. Every cell read goes through readCell, which
 * returns null when a cell lookup fails.
 */
package ru.sollenix.vocaberry.repository.googlesheets

import android.util.Log

import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.PathNotFoundException

import io.realm.RealmList

import java.net.URL

import ru.sollenix.vocaberry.domain.firebase.DictionaryText
import ru.sollenix.vocaberry.domain.firebase.DictionaryTextMapper
import ru.sollenix.vocaberry.domain.firebase.EducationDictionary
import ru.sollenix.vocaberry.domain.firebase.EducationDictionaryRealm

class VocalDictionarySheetsApi(apiKey: String, spreadsheetId: String) {

    private val EXERCISE_REQUEST_URL =
        "https://sheets.googleapis.com/v4/spreadsheets/$spreadsheetId/values/Education-from-zero-dictionary!A2:F1000?key=$apiKey"

    fun createDictionary(): EducationDictionaryRealm {
        val dictionaryJson = JsonPath.parse(URL(EXERCISE_REQUEST_URL).openStream())

        val dictionaryObjects = RealmList<EducationDictionary>()

        val numberOfRows: Int = dictionaryJson.read("$.values.length()")

        Log.d("JSON_PATH", numberOfRows.toString())

        for (i in 0 until numberOfRows) {
            if (isEmptyRow(i, dictionaryJson)) {
                continue
            }
            if (rowIsDictionaryObj(i, dictionaryJson)) {
                dictionaryObjects.add(createDictionaryObj(i, dictionaryJson))
            }
            if (rowIsLangText(i, dictionaryJson)) {
                val textMapper = createLesson(i, dictionaryJson)
                // last() throws on an empty list, so the first non-empty row must carry a word in
                // column 0 before any text row.
                dictionaryObjects.last()?.dictionaryTextByLang?.add(textMapper)
            }

        }
        return EducationDictionaryRealm(dictionaryObjects)
    }

    private fun createLesson(
        i: Int,
        lessonJson: DocumentContext
    ): DictionaryTextMapper {

        // Column 1 is both the marker that rowIsLangText checks and the mapper's first argument,
        // so it is never blank here.
        return DictionaryTextMapper(
            readCell(i, 1, lessonJson),
            DictionaryText(
                readCell(i, 2, lessonJson),
                readCell(i, 3, lessonJson),
                readCell(i, 4, lessonJson),
                readCell(i, 5, lessonJson)
            )
        )
    }

    private fun isEmptyRow(i: Int, lessonJson: DocumentContext): Boolean =
        lessonJson.read<Int>("$.values[$i].length()") <= 0

    private fun rowIsDictionaryObj(i: Int, lessonJson: DocumentContext): Boolean {
        return if (lessonJson.read<Int>("$.values[$i].length()") > 0) {
            val title = lessonJson.read<String>("$.values[$i][0]")
            !title.isNullOrBlank()
        } else {
            false
        }
    }

    private fun rowIsLangText(i: Int, lessonJson: DocumentContext): Boolean {
        // The length > 1 check keeps the column 1 read inside the row; without it a one-cell word
        // row would be looked up past its end.
        return if (lessonJson.read<Int>("$.values[$i].length()") > 1) {
            val title = lessonJson.read<String>("$.values[$i][1]")
            !title.isNullOrBlank()
        } else {
            false
        }
    }

    private fun createDictionaryObj(
        i: Int,
        lessonJson: DocumentContext
    ): EducationDictionary {
        val word = readCell(i, 0, lessonJson)

        return EducationDictionary(word)
    }

    // missing cells come back as null instead of failing the whole sheet
    private fun readCell(i: Int, position: Int, lessonJson: DocumentContext): String? =
        try {
            // Only PathNotFoundException is turned into null; any other read failure still reaches
            // createDictionary and aborts it.
            lessonJson.read<String>("$.values[$i][$position]")
        } catch (ex: PathNotFoundException) {
            null
        }
}
