/*
 * Sets up the app's default Realm database, choosing between a release path that fills the
 * database from bundled TSV resources and a debug path that fills it from Google Sheets. On the
 * release path, an existing main.realm whose schema is older than MainRealmSchemaVersion, or which
 * cannot be opened, is copied to backup_main.realm first. When the main database is then
 * recreated, InitialTransaction reads user data, exercise statistics and extra courses back from
 * that backup. configureDefaultRealm must run before any code that relies on the default
 * configuration.
 */
package ru.sollenix.vocaberry.repository

import android.content.Context
import android.util.Log

import com.annimon.stream.Stream

import io.realm.DynamicRealm
import io.realm.Realm
import io.realm.RealmConfiguration

import java.io.File

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.domain.firebase.ExerciseFromZero
import ru.sollenix.vocaberry.domain.firebase.FbCourse
import ru.sollenix.vocaberry.domain.firebase.FbExercise
import ru.sollenix.vocaberry.domain.userdata.RealmVbUserData
import ru.sollenix.vocaberry.domain.userdata.VbUserExerciseStatistic
import ru.sollenix.vocaberry.repository.googlesheets.EducationFromZeroSheetsApi
import ru.sollenix.vocaberry.repository.googlesheets.HowItWorksGoogleSheetsApi
import ru.sollenix.vocaberry.repository.googlesheets.SongLessonCourseGoogleSheetsApi
import ru.sollenix.vocaberry.repository.googlesheets.TheVoiceGoogleSheetsApi
import ru.sollenix.vocaberry.repository.googlesheets.VocalDictionarySheetsApi
import ru.sollenix.vocaberry.repository.tsv.VbTsvParser
import ru.sollenix.vocaberry.utils.CourseModule
import ru.sollenix.vocaberry.utils.UserDataModule

/**
 * MainRealmSchemaVersion is shared by the main, debug and backup configurations, so the backup is
 * always migrated to the same schema the main database expects.
 */
class VbRealmConfigurator(
    private val context: Context,
    private val testReleaseFeatures: Boolean,
    private val debug: Boolean,
    private val MainRealmSchemaVersion: Long
) {

    /**
     * Realm.init must come before any configuration is built. testReleaseFeatures overrides debug:
     * (true, any) gives release, (false, true) gives debug, and (false, false) gives release.
     */
    fun configureDefaultRealm() {
        Realm.init(context)
        if (testReleaseFeatures) {
            setupReleaseDb()
        } else {
            if (debug) {
                setupDebugDb()
            } else {
                setupReleaseDb()
            }
        }
        Log.d("MAIN.REALM", "LESSON.COUNT: " + RealmSelects().getLessonCount())
    }

    private fun setupReleaseDb() {
        createNewBackupIfVersionChanged()
        // The getter builds a fresh configuration on each access, so it is read once here and the
        // logged configuration is the one that gets installed.
        val mainRealmConfiguration = mainRealmConfiguration
        Log.d("MAIN.REALM.PROD", "PATH: " + mainRealmConfiguration.path + " VERSION: " + mainRealmConfiguration.schemaVersion)
        // The backup must already be taken before this point, because opening this configuration
        // at a newer schema deletes the old file and runs InitialTransaction against the backup.
        Realm.setDefaultConfiguration(mainRealmConfiguration)
    }

    /**
     * The transaction is bound to the backup configuration so that rebuilding main.realm can pull
     * user data from backup_main.realm.
     */
    private fun createMasterInitialData(): Realm.Transaction {
        return InitialTransaction(context, getUserDataBackupRealmConfiguration())
    }

    /**
     * The debug path takes no backup and restores no user data, so a schema bump in debug discards
     * the user's progress.
     */
    private fun setupDebugDb() {
        val debugMainRealmConfiguration = debugMainRealmConfiguration
        Log.d("MAIN.REALM.PROD", "PATH: " + debugMainRealmConfiguration.path + " VERSION: " + debugMainRealmConfiguration.schemaVersion)
        Realm.setDefaultConfiguration(debugMainRealmConfiguration)
    }

    // Copies the existing main database aside as a backup when its schema is older or it cannot be opened
    private fun createNewBackupIfVersionChanged() {
        val localPath = File("")
        Log.d("MAIN.REALM", "LOCAL.PATH: " + localPath.absolutePath)
        val configuration = RealmConfiguration.Builder().name("main.realm").build()
        val exists = File(configuration.path).exists()
        // A first install has no file to back up, so nothing is copied and InitialTransaction
        // later finds the backup empty.
        if (!exists) return
        try {
            // A DynamicRealm opens the file without checking it against the current schema, so the
            // stored version can be read even when it is older.
            DynamicRealm.getInstance(configuration).use { dynamicRealm ->
                Log.d("MAIN.REALM", "PATH: " + configuration.path + " EXISTS: " + exists + " VERSION: " + dynamicRealm.getVersion())
                // For example, a stored version of 3 with MainRealmSchemaVersion 4 triggers a
                // backup, while a stored version of 4 leaves the file untouched.
                if (dynamicRealm.getVersion() < MainRealmSchemaVersion) {
                    FileBackup(configuration.path).copyWithFileName("backup_main.realm")
                    // Opening the backup with its own configuration runs VocaberryMigration on it,
                    // bringing it to the current schema before InitialTransaction reads from it.
                    Realm.getInstance(getUserDataBackupRealmConfiguration()).use { realm -> Log.d("BACKUP.REALM", "LESSON.COUNT: " + RealmSelects(realm).getLessonCount()) }
                }
            }
        } catch (e: Throwable) {
                // Any failure to open the file is treated like an outdated schema, so the data is
                // still copied aside before deleteRealmIfMigrationNeeded can remove it.
                Log.e("REALM_ERR", e.message, e)
                FileBackup(configuration.path).copyWithFileName("backup_main.realm")
                Realm.getInstance(getUserDataBackupRealmConfiguration()).use { realm -> Log.d("BACKUP.REALM", "LESSON.COUNT: " + RealmSelects(realm).getLessonCount()) }
        }
    }

    /**
     * deleteRealmIfMigrationNeeded drops main.realm on a schema change instead of migrating it,
     * and initialData then refills it. Data survives only through backup_main.realm.
     */
    val mainRealmConfiguration: RealmConfiguration
        get() = RealmConfiguration.Builder().name("main.realm")
                .schemaVersion(MainRealmSchemaVersion)
                .modules(Realm.getDefaultModule(), CourseModule(), UserDataModule())
                .initialData(createMasterInitialData())
                .deleteRealmIfMigrationNeeded()
                .build()

    private val debugMainRealmConfiguration: RealmConfiguration
        get() = RealmConfiguration.Builder().name("main.realm")
                .schemaVersion(MainRealmSchemaVersion)
                .modules(Realm.getDefaultModule(), CourseModule(), UserDataModule())
                .initialData(createDebugMasterInitialData())
                .deleteRealmIfMigrationNeeded()
                .build()

    private fun createDebugMasterInitialData(): Realm.Transaction {
        return InitialDebugTransaction()
    }

    /**
     * This is the only configuration with a migration, because the backup is the one copy whose
     * data has to be carried forward rather than rebuilt.
     */
    private fun getUserDataBackupRealmConfiguration(): RealmConfiguration {
        return RealmConfiguration.Builder().name("backup_main.realm")
                .schemaVersion(MainRealmSchemaVersion)
                .migration(VocaberryMigration())
                .modules(Realm.getDefaultModule(), CourseModule(), UserDataModule())
                .build()
    }

    /**
     * Fills a newly created main.realm with bundled course content and then merges in whatever the
     * backup file holds.
     */
    class InitialTransaction(val context: Context, private val backupConfiguration: RealmConfiguration) : Realm.Transaction {

        override fun execute(realm: Realm) {
            // Each parsed object gets a fixed name before it is stored. copyToRealmOrUpdate
            // overwrites an existing object with the same primary key, so repeated runs replace
            // content instead of duplicating it.
            val zero = VbTsvParser(context.resources.openRawResource(R.raw.educationfromzero)).parseCourseFromZero()
            zero.courseFromZeroName = "courseFromZero"
            realm.copyToRealmOrUpdate(zero)
            val dictionary = VbTsvParser(context.resources.openRawResource(R.raw.educationfromzerodictionary)).parseCourseFromZeroDictionary()
            dictionary.vocalDictionaryName = "vocalDictionary"
            realm.copyToRealmOrUpdate(dictionary)
            val voiceHits = VbTsvParser(context.resources.openRawResource(R.raw.thevoiceshow)).parseVoiceHits()
            voiceHits.voiceHitsName = "4767793C02D1404CBAB83A0F956AFFE2"
            realm.copyToRealmOrUpdate(voiceHits)
            val course = VbTsvParser(context.resources.openRawResource(R.raw.lessons)).parseFbCourse()
            course.courseName = "MAIN_COURSE"
            // The managed copy is kept because restoreUserData attaches the restored user data to
            // it, and changes to an unmanaged instance would not be saved.
            val managedCourse = realm.copyToRealmOrUpdate(course)
            realm.copyToRealmOrUpdate(VbTsvParser(context.resources.openRawResource(R.raw.howitworks)).parseHowItWorksLessonFromTsv("R.string.how_does_it_work", "R.string.app_name"))
            // The restores run after all course content is inserted, so exercises already exist
            // when statistics look up their owners by guid.
            restoreUserData(realm, managedCourse, backupConfiguration)
            restoreVbUserExerciseStatistic(realm, backupConfiguration)
            restoreVbUserExerciseFromZeroStatistic(realm, backupConfiguration)
            restoreTeacherCourses(realm, backupConfiguration)
        }

        /**
         * Every backed-up course except MAIN_COURSE is copied, which keeps the freshly parsed main
         * course from being replaced by its outdated backup copy.
         */
        private fun restoreTeacherCourses(realm: Realm, backupConfiguration: RealmConfiguration) {
            Realm.getInstance(backupConfiguration).use { backupRealm ->
            Stream.ofNullable(backupRealm.where(FbCourse::class.java)
                    .notEqualTo("courseName", "MAIN_COURSE")
                    .findAll())
                    .forEach { course -> realm.copyToRealmOrUpdate(course) }
            }
        }

        /**
         * The same statistics are read here as in restoreVbUserExerciseStatistic. Here they are
         * matched to ExerciseFromZero by exerciseGuid, and a second copy updates the same row by
         * primary key.
         */
        private fun restoreVbUserExerciseFromZeroStatistic(realm: Realm, realmConfiguration: RealmConfiguration) {
            Realm.getInstance(realmConfiguration).use { backupRealm ->
            Stream.ofNullable(backupRealm.where(VbUserExerciseStatistic::class.java).findAll())
                    .forEach { statistic ->
                        val owner = realm.where(ExerciseFromZero::class.java)
                                .equalTo("exerciseGuid", statistic.exerciseGuid)
                                .findFirst()
                        val managedUserExerciseStatistic = realm.copyToRealmOrUpdate(statistic)
                        // A statistic whose exercise no longer exists is still stored but stays
                        // unattached.
                        if (owner != null) {
                            owner.setStatistic(managedUserExerciseStatistic)
                        }
                    }
            }
        }

        /**
         * Only the first RealmVbUserData in the backup is restored. If none exists, the new course
         * keeps no user data.
         */
        private fun restoreUserData(realm: Realm, fbCourse: FbCourse, realmConfiguration: RealmConfiguration) {
            Realm.getInstance(realmConfiguration).use { backupRealm ->
            val userDataBackup = backupRealm.where(RealmVbUserData::class.java).findFirst()
            if (userDataBackup != null) {
                val managedVbUserData = realm.copyToRealmOrUpdate(userDataBackup)
                fbCourse.setUserData(managedVbUserData)
            }
            }
        }

        /**
         * Links each backed-up statistic to the FbExercise whose guid matches, through the managed
         * copy so the link is saved in this transaction.
         */
        private fun restoreVbUserExerciseStatistic(realm: Realm, realmConfiguration: RealmConfiguration) {
            Realm.getInstance(realmConfiguration).use { backupRealm ->
            Stream.ofNullable(backupRealm.where(VbUserExerciseStatistic::class.java).findAll())
                    .forEach { statistic ->
                        val owner = realm.where(FbExercise::class.java)
                                .equalTo("guid", statistic.exerciseGuid)
                                .findFirst()
                        val managedUserExerciseStatistic = realm.copyToRealmOrUpdate(statistic)
                        if (owner != null) {
                            owner.setStatistic(managedUserExerciseStatistic)
                        }
                    }
            }
        }

        /**
         * Equality depends on the context and the backup configuration, so two transactions built
         * from the same inputs compare equal wherever configurations are compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as InitialTransaction
            if (context != other.context) return false
            if (backupConfiguration != other.backupConfiguration) return false
            return true
        }

        override fun hashCode(): Int {
            var result = context.hashCode()
            result = 31 * result + backupConfiguration.hashCode()
            return result
        }
    }

    /**
     * Builds the same set of named objects as InitialTransaction but loads them from Google Sheets
     * over the network, with no restore step.
     */
    class InitialDebugTransaction : Realm.Transaction {

        override fun execute(realm: Realm) {
            val zero = EducationFromZeroSheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID").createCourse()
            zero.courseFromZeroName = "courseFromZero"
            realm.copyToRealmOrUpdate(zero)
            val dictionary = VocalDictionarySheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID").createDictionary()
            dictionary.vocalDictionaryName = "vocalDictionary"
            realm.copyToRealmOrUpdate(dictionary)
            val voiceHits = TheVoiceGoogleSheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID").createCourse()
            voiceHits.voiceHitsName = "4767793C02D1404CBAB83A0F956AFFE2"
            realm.copyToRealmOrUpdate(voiceHits)
            val course = SongLessonCourseGoogleSheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID").createCourse()
            course.courseName = "MAIN_COURSE"
            realm.copyToRealmOrUpdate(course)
            realm.copyToRealmOrUpdate(HowItWorksGoogleSheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID").createLesson("R.string.how_does_it_work", "R.string.app_name"))
        }

        /**
         * The class holds no state, so every instance is equal to every other, and hashCode
         * matches this by using only the class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }
}
