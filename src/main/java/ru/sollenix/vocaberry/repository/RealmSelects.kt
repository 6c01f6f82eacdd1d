/*
 * Reads lessons, exercises, dictionary entries and user data from Realm, and writes completion
 * statistics for video exercises. Most read methods use the Realm passed to the constructor, or
 * else open a default instance, log the open-instance counts and leave that instance open, so the
 * managed objects they return can still be read. getUserVocalRange, getRealmVersion,
 * getLessonCount and the three write methods close any instance they open themselves, so they
 * return only plain values. Each write method runs its changes in a single transaction on its own
 * default instance, whether or not a Realm was injected.
 */
package ru.sollenix.vocaberry.repository

import android.content.ContentValues.TAG
import android.util.Log
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import ru.sollenix.vocaberry.domain.firebase.EducationDictionary
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.firebase.FbLesson
import ru.sollenix.vocaberry.domain.firebase.LessonFromZero
import ru.sollenix.vocaberry.domain.userdata.RealmVbUserData
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange
import ru.sollenix.vocaberry.repository.RealmLogUtils.Companion.logOpenConnection
import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel

class RealmSelects(
    private val realm: Realm? = null
) {
    /**
     * Needs an injected Realm and throws a RuntimeException without one; an unknown guid is not an
     * error, and the null lesson goes to LessonViewModel as it is.
     */
    fun getLessonViewModelByGuid(lessonGuid: String): LessonViewModel {
        if (realm == null) throw RuntimeException("realm is null in getLessonViewModelByGuid")
        val lesson =
            realm.where(FbLesson::class.java).equalTo("guid", lessonGuid).findFirst()
        return LessonViewModel(lesson, false)
    }

    /**
     * Returns the first lesson whose guid matches, or null when none does.
     */
    fun getLessonByGuid(guid: String): FbLesson? {
        val realmLocal = realm ?: Realm.getDefaultInstance()
        logOpenConnection("getLessonByGuid")
        var lesson = realmLocal.where(FbLesson::class.java)
            .equalTo("guid", guid)
            .findFirst()

        return lesson
    }

    fun getEducationDictionaryList(): RealmResults<EducationDictionary> {
        val realmLocal = realm ?: Realm.getDefaultInstance()
        logOpenConnection("getEducationDictionary")
        val dictionary = realmLocal.where(EducationDictionary::class.java)
            .findAll()
        return dictionary
    }

    /**
     * Unlike getLessonByGuid, a missing exercise throws a RuntimeException instead of returning
     * null.
     */
    fun getExerciseByGuid(guid: String): FbExercise {
        val realmLocal = realm ?: Realm.getDefaultInstance()
        logOpenConnection("getExerciseByGuid")
        val exercise = realmLocal.where(FbExercise::class.java)
            .equalTo("guid", guid)
            .findFirst()
            ?: throw RuntimeException("Exercise with guid $guid not found")
        return exercise
    }

    /**
     * Always opens and closes its own default instance and ignores the injected Realm; it throws
     * when no RealmVbUserData row exists.
     */
    fun getUserVocalRange(): VbVocalRange {
        Realm.getDefaultInstance().use { realm ->
            val realmVbUserData: RealmVbUserData = realm.where(RealmVbUserData::class.java)
                .findFirst()
                ?: throw RuntimeException("Cannot find any RealmVbUserData")
                // The conversion has to run inside use, while the instance is still open, because
                // the managed vocalRange cannot be read once it is closed.
                return realmVbUserData.vocalRange.toVocalRange()
        }
    }

    /**
     * The dotted field path looks through each lesson's exercises list, so this finds the first
     * lesson that contains an exercise with this guid.
     */
    fun getLessonWithExerciseGuid(exerciseGuid: String): FbLesson? {
        val realmLocal = realm ?: Realm.getDefaultInstance()
        logOpenConnection("getLessonWithExerciseGuid")
        return realmLocal
            .where(FbLesson::class.java)
            .equalTo("exercises.guid", exerciseGuid)
            .findFirst()
    }

    /**
     * Does the same as getLessonWithExerciseGuid, but for lessons from zero, matching on each
     * linked exercise's exerciseGuid.
     */
    fun getLessonWithExerciseFromZeroGuid(exerciseGuid: String): LessonFromZero? {
        val realmLocal = realm ?: Realm.getDefaultInstance()
        logOpenConnection("getLessonWithExerciseFromZeroGuid")
        return realmLocal
            .where(LessonFromZero::class.java)
            .equalTo("exercisesFromZero.exerciseGuid", exerciseGuid)
            .findFirst()
    }

    fun getRealmVersion(): Long {
        // A default instance opened here is closed once the version is read; an injected one stays open.
        val realm = realm ?: return Realm.getDefaultInstance().use { it.version }
        return realm.version
    }

    /**
     * The count is a plain Long, so a default instance opened here can be closed before it is
     * returned.
     */
    fun getLessonCount(): Long {
        val realm = realm ?: return Realm.getDefaultInstance().use { it
            .where(FbLesson::class.java)
            .count()
        }
        return realm.where(FbLesson::class.java).count()
    }

    /**
     * If no exercise has this guid, the non-null assertion throws inside the transaction, which is
     * cancelled, so the statistic is not saved either.
     */
    fun setVideoExerciseCompleted(exerciseGuid: String) {
        Log.d(TAG, "setVideoExerciseCompleted: $exerciseGuid")
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val exercise = realm.where(FbExercise::class.java)
                    .equalTo("guid", exerciseGuid)
                    .findFirst()
                // copyToRealmOrUpdate replaces any stored statistic with the same primary key and
                // returns the managed copy. The exercise must link to that copy, not to the
                // unmanaged object.
                val statisticFromRealm = it.copyToRealmOrUpdate(
                    VbUserExerciseStatistic(
                        exerciseGuid,
                        1,
                        1,
                        System.currentTimeMillis(),
                        0
                    )
                )
                exercise!!.statistic = statisticFromRealm
            }
        }
    }

    /**
     * Handles every guid in one transaction, so one missing exercise cancels the whole batch; an
     * empty list commits no changes.
     */
    fun resetVideoExercises(exercisesGuid: List<String>) {
        Log.d(TAG, "resetVideoExercises: $exercisesGuid")
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                for (exerciseGuid in exercisesGuid) {
                    val exercise = realm.where(FbExercise::class.java)
                        .equalTo("guid", exerciseGuid)
                        .findFirst()
                    val statisticFromRealm = it.copyToRealmOrUpdate(
                        VbUserExerciseStatistic(
                            exerciseGuid,
                            0,
                            0,
                            System.currentTimeMillis(),
                            0,
                            0L
                        )
                    )
                    exercise!!.statistic = statisticFromRealm
                }
            }
        }
    }

    /**
     * Does the same as setVideoExerciseCompleted, but looks up an ExerciseFromZero by its
     * exerciseGuid field.
     */
    fun setVideoExerciseFromZeroCompleted(exerciseGuid: String) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val exercise = realm.where(ExerciseFromZero::class.java)
                    .equalTo("exerciseGuid", exerciseGuid)
                    .findFirst()
                val statistic = it.copyToRealmOrUpdate(
                    VbUserExerciseStatistic(
                        exerciseGuid,
                        1,
                        1,
                        System.currentTimeMillis(),
                        0
                    )
                )
                exercise!!.statistic = statistic
            }
        }
    }

    /**
     * Realm sorts the lesson's exercises by number in ascending order, then a plain list filter
     * keeps those whose getTextByLangCode(lang) is not null. An unknown lesson gives an empty
     * list.
     */
    fun getExerciseListExcludeExercisesWithoutLocalLanguageOrEnglish(lessonGuid: String, lang: String): List<FbExercise> {
        val lesson = getLessonByGuid(lessonGuid)

        if (lesson == null){
            return emptyList()
        } else {
            return lesson.exercises
                .where()
                .sort("number", Sort.ASCENDING)
                .findAll()
                .filter {
                    it.getTextByLangCode(lang) != null
                }
        }

    }

    /**
     * Keeps only the dictionary entries whose getTextByLangCode(lang) is not null.
     */
    fun getText(lang:String): List<EducationDictionary> =
        getEducationDictionaryList().filter { it.getTextByLangCode(lang) != null }

}
