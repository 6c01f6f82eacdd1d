/*
 * Fetches one spreadsheet through a Retrofit SheetsApi client and builds a single FbLesson from
 * it. Rows are grouped into exercises: a row with a non-empty column B starts a new group, and
 * rows with an empty column B join the group before them. The first row of each group supplies the
 * exercise fields, and every row in the group adds one per-language text. The lesson guid comes
 * from the first cell of the first row. Tonality, difficulty and the photo are fixed values.
 */
package ru.sollenix.vocaberry.repository.googlesheets

import com.google.gson.GsonBuilder
import io.realm.RealmList
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.domain.firebase.FbText
import ru.sollenix.vocaberry.utils.FbTextMapper
import ru.sollenix.vocaberry.view.mainnew.api.SheetsApi
import ru.sollenix.vocaberry.view.mainnew.models.api.SheetModel

class HowItWorksGoogleSheetsApi(
        private val apiKey: String,
        private val spreadsheetId: String
) {

    private val apiService: SheetsApi = Retrofit.Builder()
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .baseUrl("https://sheets.googleapis.com/v4/spreadsheets/")
            .build()
            .create(SheetsApi::class.java)

    fun createLesson(lessonName: String, performerName: String): FbLesson {

        // execute() runs the request synchronously on the calling thread. The !! throws if the
        // response has no body.
        val rawLesson = apiService.getEducationSpreadSheet(spreadsheetId, apiKey).execute().body()!!
        return createHowItWorksLesson(rawLesson).apply {
            name = lessonName
            artist = performerName
        }
    }

    private fun createHowItWorksLesson(sheetModel: SheetModel): FbLesson {
        val sheetRows = sheetModel.values
        // The guid is read before createExercisesList runs, because the grouping removes row 0
        // from this same list.
        val lessonGuid = sheetRows[0][0]
        return FbLesson().apply {
            guid = lessonGuid
            tonality = "C"
            difficulty = 1
            photoLocalLink = "how_it_works"
            setExercises(createExercisesList(sheetRows))
        }
    }

    /**
     * The first row always opens the first group, whatever its split column holds. For example, B
     * values x, empty, y, empty give two groups of two rows each. An empty input list makes
     * removeAt(0) throw.
     */
    private fun divideToElementsList(parsedList: MutableList<List<String>>, indexToDivide: Int): List<List<List<String>>> {
        val resultList: MutableList<List<List<String>>> = mutableListOf()
        var tempList: MutableList<List<String>> = mutableListOf()

        tempList.add(parsedList.removeAt(0))

        parsedList.forEach {
            if (it[indexToDivide].isEmpty())
                tempList.add(it)
            else {
                resultList.add(tempList)
                tempList = mutableListOf()
                tempList.add(it)
            }
        }

        if (tempList.isNotEmpty())
            resultList.add(tempList)

        return resultList
    }

    private fun createExercisesList(parsedLesson: MutableList<List<String>>): List<FbExercise> {
        val exercisesList = divideToElementsList(parsedLesson, 1)
        return createExercisesFromParsedList(exercisesList)
    }

    private fun createExercisesFromParsedList(parsedExercises: List<List<List<String>>>): List<FbExercise> =
            mutableListOf<FbExercise>().apply {
                // Exercise numbers start at 1, in the order of the groups.
                parsedExercises.forEachIndexed { index, parsedExercise ->
                    add(createExerciseList(index + 1, parsedExercise))
                }
            }

    private fun createExerciseList(number: Int, parsedExercise: List<List<String>>): FbExercise {

        val exercise = FbExercise()
        val exerciseInfo = parsedExercise[0]

        // Columns C through F of the group's first row fill the exercise fields.
        exercise.guid = exerciseInfo[2]
        exercise.number = number
        exercise.midiWebUrl = exerciseInfo[3]
        exercise.exerciseType = exerciseInfo[4]
        exercise.type = exerciseInfo[5]

        val textMapperList = RealmList<FbTextMapper>().apply {
            parsedExercise.forEach { row ->
                // trailing empty cells are omitted by the sheets API, so optional columns may be missing
                val textDescription = if (row.size > 9) row[9] else ""
                val textPro = if (row.size > 10) row[10] else ""

                add(FbTextMapper(row[6], FbText(row[7], row[8], textDescription, textPro)))
            }
        }

        exercise.textByLang = RealmList<FbTextMapper>().apply { addAll(textMapperList) }
        return exercise
    }
}
