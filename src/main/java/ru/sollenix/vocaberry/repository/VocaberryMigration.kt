/*
 * Applies Realm schema changes one version at a time, from the version after the stored one up to
 * the target. Each step adds fields to existing classes or creates new classes, working on the
 * untyped schema of a DynamicRealm. Steps run in ascending order, and later steps depend on
 * classes made by earlier ones: steps 7 and 10 both use VbUserExerciseStatistic, which step 6
 * creates. Steps 6 and 7 catch and log every Throwable. The other steps let failures escape the
 * migration.
 */
package ru.sollenix.vocaberry.repository

import android.util.Log
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmSchema
import kotlin.math.min
import ru.sollenix.vocaberry.domain.firebase.FbCourse
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.domain.firebase.FbText

class VocaberryMigration : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {

        // The range includes both ends. For example, going from 3 to 11 visits 4 through 11, and 8
        // and 9 fall through the when unchanged. If oldVersion is not below newVersion, the range
        // is empty and nothing runs.
        for (version in oldVersion + 1..newVersion) {
            when (version) {
                4L -> upgradeTo4(realm)
                5L -> upgradeTo5(realm)
                6L -> upgradeTo6(realm)
                7L -> upgradeTo7(realm)
                10L -> upgradeTo10(realm)
                11L -> upgradeTo11(realm)
            }
        }

    }

    private fun upgradeTo5(realm: DynamicRealm) {
        // Classes are looked up by the model class's simple name, so schema names must match the
        // Kotlin class names. When the class is absent, get returns null and the block is skipped
        // without error.
        realm.schema.get(FbExercise::class.java.simpleName)?.run {
            // Kotlin Int and Long map to the primitive Java types, which makes these fields
            // required rather than nullable.
            addField("exerciseType", String::class.java)
            addField("number", Int::class.java)
        }

        realm.schema.get(FbLesson::class.java.simpleName)?.run {
            addField("artist", String::class.java)
        }

        realm.schema.get(FbText::class.java.simpleName)?.run {
            addField("youtubeId", String::class.java)
            addField("youtubeVideoDuration", Long::class.java)
        }
    }

    /**
     * Every change in this step is guarded by a check on the current fields, so it also succeeds
     * on a schema that already has some of them.
     */
    private fun upgradeTo4(realm: DynamicRealm) {
        realm.schema.get(FbCourse::class.java.simpleName)?.run {

            // The old key field is removed before courseName is added as the primary key, because
            // a Realm class can hold only one primary key.
            if (fieldNames.contains("primaryKey"))
                removeField("primaryKey")

            if (!fieldNames.contains("courseName"))
                addField("courseName", String::class.java, FieldAttribute.PRIMARY_KEY)

        }

        realm.schema.get(FbLesson::class.java.simpleName)?.run {
            if (!hasField("photoWebLink"))
                addField("photoWebLink", String::class.java)
        }
        realm.schema.get(FbExercise::class.java.simpleName)?.run {
            if (!hasField("midiWebUrl"))
                addField("midiWebUrl", String::class.java)
        }
    }

    /**
     * Any two instances of this class compare equal, and hashCode matches by hashing the class
     * itself. As a result, Realm configurations built with separate instances of this migration
     * are treated as the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return javaClass == other?.javaClass
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    @Suppress("LocalVariableName", "VariableNaming")
    private fun upgradeTo6(realm: DynamicRealm) {
        // Everything in this step shares one try. If something fails partway, the classes created
        // before the failure stay in the schema and the error is only logged.
        try {
            val schema: RealmSchema? = realm.schema
            schema?.let{s ->
                s.create("VbUserExerciseStatistic")
                    .addField("exerciseGuid", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("allNoteCount", Int::class.java)
                    .addField("hitNoteCount", Int::class.java)
                    .addField("singDurationInSec", Int::class.java)
                    .addField("date", Long::class.java)

                // VbUserExerciseStatistic is created first because this class links to it. The !!
                // lookups depend on that class having just been created.
                val voice_hits_model = s.create("VoiceHitsModel")
                    .addField("guid", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("performer", String::class.java)
                    .addField("description", String::class.java)
                    .addField("tonality", String::class.java)
                    .addField("language", String::class.java)
                    .addField("youtubeLink", String::class.java)
                    .addField("midiWebUrl", String::class.java)
                    .addField("midiLocalLink", String::class.java)
                    .addField("type", String::class.java)
                    .addField("result", Int::class.java)
                    .addField("pro", String::class.java)
                    .addField("isLocked", Boolean::class.java)

                voice_hits_model.addRealmObjectField("vbUserExerciseStatistic", s.get("VbUserExerciseStatistic")!!)


                s.create("VoiceHitsRealm")
                    .addField("voiceHitsName", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addRealmListField("voicesShow", s.get("VoiceHitsModel")!!)


                // add statistic to FbExercise
                realm.schema.get(FbExercise::class.java.simpleName)?.run {
                    // transform visits every existing FbExercise row. It turns the old
                    // userData.accuracy values into a new statistic object keyed by the exercise's
                    // guid.
                    addRealmObjectField("statistic", s.get("VbUserExerciseStatistic")!!)?.transform {
                        val userData = it.getObject("userData")
                        val accuracy = userData?.getObject("accuracy")

                        // Rows without userData or accuracy get no statistic object, so their new
                        // link stays null.
                        accuracy?.let{accuracy ->
                            val tone = accuracy.getLong("tone")
                            val tempo = accuracy.getLong("tempo")
                            val statistic = realm.createObject("VbUserExerciseStatistic", it.getString("guid"))
                            // The total is fixed at 100 and the hits are the smaller of tone and
                            // tempo. For example, tone 80 and tempo 65 give 65 out of 100, so the
                            // hit count reads as a percentage.
                            statistic.setInt("allNoteCount", 100)
                            statistic.setInt("hitNoteCount", min(tone, tempo).toInt())
                            it.setObject("statistic", statistic)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e("REALM.MIGRATION", e.message, e)
        }
    }

    /**
     * The from-zero hierarchy is created bottom-up: exercise, then lesson, then section, then
     * course. Each addRealmListField needs its target class to exist already. ExerciseFromZero
     * reuses the statistic class from step 6. If that class is missing, the !! throws and the
     * outer catch logs it.
     */
    @Suppress("LocalVariableName", "VariableNaming")
    private fun upgradeTo7(realm: DynamicRealm) {
        try {
            val schema: RealmSchema? = realm.schema

            schema?.let {s ->
                val exerciseFromZero = s.create("ExerciseFromZero")
                    .addField("exerciseGuid", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("exerciseTitle", String::class.java)
                    .addField("description", String::class.java)
                    .addField("type", String::class.java)
                    .addField("generationType", String::class.java)
                    .addField("midiWebUrl", String::class.java)
                    .addField("youtubeLink", String::class.java)
                    .addField("midiLocalLink", String::class.java)
                exerciseFromZero.addRealmObjectField("statistic", s.get("VbUserExerciseStatistic")!!)

                val lessonFromZero = s.create("LessonFromZero")
                    .addField("dayGuid", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("dayNumber", String::class.java)
                    .addField("dayTitle", String::class.java)
                    .addField("tonality", String::class.java)
                    .addField("sectionName", String::class.java)
                lessonFromZero.addRealmListField("exercisesFromZero", s.get("ExerciseFromZero")!!)

                val sectionFromZero = s.create("SectionFromZero")
                    .addField("sectionName", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("sectionGuid", String::class.java)
                    .addField("sectionTonality", String::class.java)
                sectionFromZero.addRealmListField("lessonsFromZero", s.get("LessonFromZero")!!)

                val courseFromZero = s.create("CourseFromZero")
                    .addField("courseFromZeroName", String::class.java, FieldAttribute.PRIMARY_KEY)
                courseFromZero.addRealmListField("sectionsFromZero", s.get("SectionFromZero")!!)

                // DictionaryText and DictionaryTextMapper have no primary key. They are reached
                // only through the lists of the class that contains them.
                s.create("DictionaryText")
                    .addField("name", String::class.java)
                    .addField("description", String::class.java)
                    .addField("link", String::class.java)
                    .addField("youtubeId", String::class.java)

                // Chain: EducationDictionaryRealm lists EducationDictionary, which lists
                // DictionaryTextMapper, whose value links to one DictionaryText.
                val dict_text_mapper = s.create("DictionaryTextMapper")
                    .addField("key", String::class.java)
                dict_text_mapper.addRealmObjectField("value", s.get("DictionaryText")!!)

                val educationDictionary = s.create("EducationDictionary")
                    .addField("guidString", String::class.java, FieldAttribute.PRIMARY_KEY)
                educationDictionary.addRealmListField("dictionaryTextByLang", s.get("DictionaryTextMapper")!!)

                val educationDictionaryRealm = s.create("EducationDictionaryRealm")
                    .addField("vocalDictionaryName", String::class.java, FieldAttribute.PRIMARY_KEY)
                educationDictionaryRealm.addRealmListField("educationDictionary", s.get("EducationDictionary")!!)
            }
        } catch (e: Throwable) {
            Log.e("REALM.MIGRATION", e.message, e)
        }
    }

    /**
     * A boxed java.lang.Long makes the field nullable, so existing statistic rows get null instead
     * of 0.
     */
    private fun upgradeTo10(realm: DynamicRealm) {
        realm.schema.get("VbUserExerciseStatistic")?.let { schema ->
            schema.addField("percent", java.lang.Long::class.java)
        }
    }

    private fun upgradeTo11(realm: DynamicRealm) {
        realm.schema.get(FbLesson::class.java.simpleName)?.run {

            // These boxed types make nullable fields, so lessons and courses stored before this
            // step read null for them.
            addField("number", java.lang.Long::class.java)
            addField("isPassSequentially", java.lang.Boolean::class.java)

        }

        realm.schema.get(FbCourse::class.java.simpleName)?.run {
            addField("info", java.lang.String::class.java)
            addField("version", java.lang.Integer::class.java)
        }
    }
}
