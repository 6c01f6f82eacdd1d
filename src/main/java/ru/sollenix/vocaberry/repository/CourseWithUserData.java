/*
 * Attaches locally stored user progress to a course loaded from Firebase. withUserData reads
 * course-level user data from the SnappyDB-backed UserDataRepository, creating a default on first
 * use, and copies it into Realm. It then walks every exercise of every lesson and sets its user
 * data, matching by exercise guid against one bulk read and falling back to a per-exercise
 * fetch-or-create. migrateUserDataFromSnappyDb copies the same SnappyDB records into a Realm
 * supplied by the caller.
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;
import android.util.Log;

import com.annimon.stream.Stream;
import com.google.firebase.crash.FirebaseCrash;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.domain.userdata.RealmVbUserData;
import ru.sollenix.vocaberry.domain.userdata.VbExerciseUserData;
import ru.sollenix.vocaberry.domain.userdata.VbUserData;

public class CourseWithUserData {
    private final FbCourse value;
    private final Context context;

    public CourseWithUserData(Context context, FbCourse value) {
        this.value = value;
        this.context = context;
    }

    /**
     * Mutates and returns the same FbCourse instance. Any failure is logged, reported to Firebase
     * Crash and rethrown wrapped in a RuntimeException.
     */
    public FbCourse withUserData() {

        try {
            UserDataRepository userDataRepository = new UserDataRepository(context);

            RealmList<FbLesson> lessons = value.getLessons();

            // When no course record exists yet, this creates and stores one with the vocal range
            // C_3 to C_4.
            VbUserData courseUserData = userDataRepository.fetchOrCreateCourseUserData();
            setUserData(courseUserData);

            // One bulk read serves all exercises that already have records; only exercises missing
            // from this list open the database again.
            List<VbExerciseUserData> allExerciseUserData = userDataRepository.getAllExerciseUserData();
            // A null lesson list or a lesson with null exercises contributes nothing instead of
            // failing.
            Stream.ofNullable(lessons)
                    .flatMap((lesson) -> Stream.ofNullable(lesson.getExercises()))
                    .forEach((exercise) -> {
                        VbExerciseUserData userData = fetchOrCreateExerciseUserData(allExerciseUserData, userDataRepository, exercise.getGuid());

                        exercise.setUserData(userData);
                    });

            return value;
        } catch (Throwable t) {
            Log.e("Database problem", t.getMessage(), t);
            FirebaseCrash.report(new Exception("Problem while forming Course withUserData", t));
            throw new RuntimeException(t);
        }
    }

    /**
     * Writes the course user data into the default Realm in its own transaction, inserting or
     * replacing it. The Realm is closed on both success and failure. On the failure path any close
     * error is swallowed so the original throwable is the one rethrown.
     */
    private static void setUserData(VbUserData courseUserData) {
        Realm dataRepository = Realm.getDefaultInstance();

        try {
            RealmVbUserData realmCourseUserData = new RealmVbUserData(courseUserData);
            dataRepository.executeTransaction((_realm) -> _realm.copyToRealmOrUpdate(realmCourseUserData));
        } catch (Throwable t) {
            if (dataRepository != null) {
                try {
                    dataRepository.close();
                } catch (Throwable f) {
                }
            }
            throw t;
        }
        if (dataRepository != null) {
            dataRepository.close();
        }
    }

    /**
     * Must be given a Realm already inside a write transaction, since copyToRealm requires one. It
     * copies every stored exercise record and then the course record, and logs the elapsed
     * milliseconds.
     */
    static void migrateUserDataFromSnappyDb(Realm realm) {
        Long start = System.currentTimeMillis();
        UserDataRepository userDataRepository = new UserDataRepository(App.context());

        Stream.ofNullable(userDataRepository.getAllExerciseUserData()).forEach((exerciseUserData) -> {
            VbExerciseUserData exerciseUserData1 = realm.copyToRealm(exerciseUserData);
        });

        VbUserData courseUserData = userDataRepository.fetchOrCreateCourseUserData();
        realm.copyToRealm(new RealmVbUserData(courseUserData));

        Log.d("DB", Long.toString(System.currentTimeMillis() - start));
    }


    /**
     * Scans the preloaded list for the first record with this guid. For example, with records for
     * guids "a", "b" and "c", looking up "b" returns the second record, while "z" finds nothing
     * and falls through to fetchOrCreateExercise, which stores a new "exercise:z" record.
     */
    private VbExerciseUserData fetchOrCreateExerciseUserData(List<VbExerciseUserData> allExerciseUserData, UserDataRepository userDataRepository, String exerciseGuid) {
        VbExerciseUserData userData = Stream.ofNullable(allExerciseUserData)
                .filter((userData1) -> exerciseGuid.equals(userData1.getExerciseGuid()))
                .findFirst().orElse(null);

        if (userData == null) {
            userData = userDataRepository.fetchOrCreateExercise(exerciseGuid);
        }

        return userData;
    }
}
