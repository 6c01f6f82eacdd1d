/*
 * Persists per-exercise and course-level user data in SnappyDB. Each public method opens the
 * database, does its reads or writes, and closes it in finally, so no handle is held between
 * calls. A close failure is only logged, while a storage error during the operation becomes a
 * RuntimeException. Exercise records live under "exercise:" plus the exercise guid, and the single
 * course record lives under "getUserData".
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;
import android.util.Log;

import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.music.NoteSign;
import ru.sollenix.vocaberry.domain.userdata.VbExerciseUserData;
import ru.sollenix.vocaberry.domain.userdata.RealmVbUserData;
import ru.sollenix.vocaberry.domain.userdata.VbUserData;
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;

public class UserDataRepository {
    public final Context context;

    public UserDataRepository(Context context) {
        this.context = context;
    }

    /**
     * Opens a fresh handle on the context's default database, which the caller must close; every
     * caller passes this.context.
     */
    private DB db(Context context) {
        try {
            return new SnappyDB.Builder(context).build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }


    /**
     * Overwrites any existing record for the guid.
     */
    public void putExerciseUserData(String guid, VbExerciseUserData exerciseUserData) {
        DB db = db(context);

        try {
            db.put("exercise:" + guid, exerciseUserData);
        } catch (SnappydbException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                db.close();
            } catch (SnappydbException e) {
                Log.e("DB", e.getMessage(), e);
            }
        }
    }

    /**
     * countKeys matches keys by prefix. A count of zero means no stored key starts with this
     * exercise key, so a new record is created and stored; otherwise the stored record is read
     * back.
     */
    public VbExerciseUserData fetchOrCreateExercise(String exerciseGuid) {
        DB db = db(context);

        try {
            int keysCount = db.countKeys("exercise:" + exerciseGuid);

            if (keysCount == 0) {
                VbExerciseUserData exerciseUserData = new VbExerciseUserData(exerciseGuid);

                db.put("exercise:" + exerciseGuid, exerciseUserData);

                return exerciseUserData;
            } else {
                return db.getObject("exercise:" + exerciseGuid, VbExerciseUserData.class);
            }

        } catch (SnappydbException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                db.close();
            } catch (SnappydbException e) {
                Log.e("DB", e.getMessage(), e);
            }
        }
    }

    /**
     * Stores the vocal range of a course's Realm user data as the course-level user data.
     */
    public void setCourseUserData(RealmVbUserData realmUserData) {
        // Only the vocal range is carried over from the Realm object; it replaces the whole course
        // record.
        putCourseUserData(new VbUserData(realmUserData.getVocalRange().toVocalRange()));
    }

    public void putCourseUserData(VbUserData courseUserData) {
        DB db = db(context);

        try {
            db.put("getUserData", courseUserData);
        } catch (SnappydbException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                db.close();
            } catch (SnappydbException e) {
                Log.e("DB", e.getMessage(), e);
            }
        }
    }


    /**
     * On the first call a default record with vocal range C_3 to C_4 is written immediately, so
     * every later call returns the stored value instead.
     */
    public VbUserData fetchOrCreateCourseUserData() {
        DB db = db(context);

        try {
            int keysCount = db.countKeys("getUserData");

            if (keysCount == 0) {
                VbUserData courseUserData = new VbUserData(new VbVocalRange(NoteSign.C_3, NoteSign.C_4));

                db.put("getUserData", courseUserData);

                return courseUserData;
            } else {
                return db.getObject("getUserData", VbUserData.class);
            }

        } catch (SnappydbException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                db.close();
            } catch (SnappydbException e) {
                Log.e("DB", e.getMessage(), e);
            }
        }
    }

    public List<VbExerciseUserData> getAllExerciseUserData() {
        DB db = db(context);

        try {
            // The prefix "exercise" matches every exercise record; the course key "getUserData"
            // does not match. The result is an empty list when nothing is stored.
            String[] keys = db.findKeys("exercise");
            List<VbExerciseUserData> data = new ArrayList<>();
            for (String key : keys) {
                VbExerciseUserData object = db.getObject(key, VbExerciseUserData.class);
                data.add(object);
            }

            return data;
        } catch (SnappydbException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                db.close();
            } catch (SnappydbException e) {
                Log.e("DB", e.getMessage(), e);
            }
        }
    }
}
