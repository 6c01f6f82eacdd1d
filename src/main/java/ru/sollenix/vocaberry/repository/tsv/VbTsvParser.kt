package ru.sollenix.vocaberry.repository.tsv

import io.realm.RealmList
import java.io.InputStream
import ru.sollenix.vocaberry.domain.firebase.CourseFromZero
import ru.sollenix.vocaberry.domain.firebase.DictionaryText
import ru.sollenix.vocaberry.domain.firebase.DictionaryTextMapper
import ru.sollenix.vocaberry.domain.firebase.EducationDictionary
import ru.sollenix.vocaberry.domain.firebase.EducationDictionaryRealm
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero
import ru.sollenix.vocaberry.domain.firebase.FbCourse
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.domain.firebase.FbText
import ru.sollenix.vocaberry.domain.firebase.LessonFromZero
import ru.sollenix.vocaberry.domain.firebase.SectionFromZero
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel
import ru.sollenix.vocaberry.domain.firebase.VoiceHitsRealm
import ru.sollenix.vocaberry.utils.FbTextMapper

/**
 * Parses the bundled tab-separated content files. Each file is an export of the spreadsheet tab of
 * the same content, with the same column order (see the Google Sheets parsers); header lines are
 * skipped and blank cells read as null. A MIDI cell holding "://" is a web link, anything else is
 * the name of a raw resource.
 *
 * The stream is read to the end and closed by the first parse call, so each parser parses once.
 */
class VbTsvParser(private val inputStream: InputStream) {

    private fun rows(headerLines: Int): List<List<String>> =
        inputStream.bufferedReader().use { it.readText() }
            .lines()
            .drop(headerLines)
            .filter { it.isNotBlank() }
            .map { it.split("\t") }

    private fun List<String>.cell(index: Int): String? =
        if (size > index && this[index].isNotBlank()) this[index].trim() else null

    private fun isWebLink(midi: String?) = midi != null && midi.contains("://")

    /**
     * Columns: 0 section name, 1 section guid, 2 section tonality, 3 day guid, 4 day number,
     * 5 day title, 6 exercise guid, 7 title, 8 description, 9 type, 10 generation type, 11 MIDI,
     * 12 YouTube id. One row may open a section, a day and an exercise at once.
     */
    fun parseCourseFromZero(): CourseFromZero {
        val sections = RealmList<SectionFromZero>()
        for (row in rows(1)) {
            row.cell(0)?.let {
                sections.add(SectionFromZero(it, row.cell(1), row.cell(2), RealmList()))
            }
            row.cell(3)?.let {
                val section = sections.last()
                val lesson = LessonFromZero(row.cell(4), it, row.cell(5), RealmList())
                lesson.setSectionName(section.sectionName)
                lesson.setTonality(section.sectionTonality)
                section.lessonsFromZero.add(lesson)
            }
            row.cell(6)?.let {
                val midi = row.cell(11)
                val exercise = ExerciseFromZero(
                    it, row.cell(7), row.cell(8), row.cell(9), row.cell(10),
                    if (isWebLink(midi)) midi else null,
                    row.cell(12)
                )
                if (!isWebLink(midi)) exercise.setMidiLocalLink(midi)
                sections.last().lessonsFromZero.last()!!.exercisesFromZero.add(exercise)
            }
        }
        return CourseFromZero(sections)
    }

    /**
     * Columns: 0 term (opens an entry), 1 language, 2 name, 3 description, 4 link, 5 YouTube id.
     * Every row with a language adds a text to the latest entry.
     */
    fun parseCourseFromZeroDictionary(): EducationDictionaryRealm {
        val dictionary = RealmList<EducationDictionary>()
        for (row in rows(1)) {
            row.cell(0)?.let { dictionary.add(EducationDictionary(it)) }
            row.cell(1)?.let {
                dictionary.last()!!.dictionaryTextByLang.add(
                    DictionaryTextMapper(it, DictionaryText(row.cell(2), row.cell(3), row.cell(4), row.cell(5)))
                )
            }
        }
        return EducationDictionaryRealm(dictionary)
    }

    /**
     * Columns: 0 guid, 1 performer, 2 description, 3 tonality, 4 language, 5 YouTube id, 6 MIDI,
     * 7 pro ("0" = free). Rows without a guid are skipped; the list is ordered by pro.
     */
    fun parseVoiceHits(): VoiceHitsRealm {
        val hits = RealmList<VoiceHitsModel>()
        for (row in rows(1)) {
            val guid = row.cell(0) ?: continue
            val midi = row.cell(6)
            val hit = VoiceHitsModel(
                guid, row.cell(1), row.cell(2), row.cell(3), row.cell(4), row.cell(5),
                if (isWebLink(midi)) midi else null,
                row.cell(7).orEmpty()
            )
            if (!isWebLink(midi)) hit.setMidiLocalLink(midi)
            hits.add(hit)
        }
        hits.sortWith(Comparator { a, b -> a.pro.compareTo(b.pro) })
        return VoiceHitsRealm(hits)
    }

    /**
     * Two header lines. Lesson row (column 0 set): 0 name, 1 number, 2 guid, 3 artist, 4 language,
     * 5 difficulty, 6 photo link, 7 tonality, 8 music video YouTube id. Exercise row (column 10
     * set): 10 guid, 11 MIDI, 12 exercise type (KAR, MIDI, YOUTUBE...), 13 type (FbExerciseType).
     * Every row adds a text to the latest exercise: 14 language, 15 name, 16 description,
     * 17 MIDI text, 18 YouTube id.
     */
    fun parseFbCourse(): FbCourse {
        val lessons = RealmList<FbLesson>()
        for (row in rows(2)) {
            row.cell(0)?.let {
                lessons.add(
                    FbLesson(
                        row.cell(2), row.cell(1)?.toLong(), it, row.cell(5)?.toInt(), row.cell(7),
                        row.cell(4), row.cell(3), row.cell(6), row.cell(8), RealmList()
                    )
                )
            }
            val exercises = lessons.last()!!.exercises
            row.cell(10)?.let {
                exercises.add(createExercise(it, row.cell(11), row.cell(12), row.cell(13), exercises.size + 1))
            }
            row.cell(14)?.let {
                exercises.last()!!.textByLang.add(
                    FbTextMapper(it, FbText(row.cell(15), row.cell(16), row.cell(17), row.cell(18)))
                )
            }
        }
        return FbCourse(lessons)
    }

    /**
     * One lesson (the "How it works" one). One header line; the first row's column 0 is the lesson
     * guid. A row with column 2 set starts an exercise: 1 number, 2 guid, 3 MIDI, 4 exercise type,
     * 5 type. Every row adds a text to the latest exercise: 6 language, 7 name, 8 description,
     * 9 MIDI text, 10 YouTube id. Tonality C, difficulty 1, photo raw resource "how_it_works".
     */
    fun parseHowItWorksLessonFromTsv(lessonName: String, artistName: String): FbLesson {
        val rows = rows(1)
        val exercises = ArrayList<FbExercise>()
        for (row in rows) {
            row.cell(2)?.let {
                exercises.add(createExercise(it, row.cell(3), row.cell(4), row.cell(5), row.cell(1)?.toInt() ?: exercises.size + 1))
            }
            row.cell(6)?.let {
                exercises.last().textByLang.add(
                    FbTextMapper(it, FbText(row.cell(7), row.cell(8), row.cell(9), row.cell(10)))
                )
            }
        }
        val lesson = FbLesson()
        lesson.guid = rows[0].cell(0)
        lesson.tonality = "C"
        lesson.difficulty = 1
        lesson.photoLocalLink = "how_it_works"
        lesson.name = lessonName
        lesson.artist = artistName
        lesson.setExercises(exercises)
        return lesson
    }

    private fun createExercise(guid: String, midi: String?, exerciseType: String?, type: String?, number: Int): FbExercise {
        val exercise = FbExercise(guid, null, if (isWebLink(midi)) midi else null, type, exerciseType)
        if (!isWebLink(midi)) exercise.midiLocalLink = midi
        exercise.number = number
        return exercise
    }
}
