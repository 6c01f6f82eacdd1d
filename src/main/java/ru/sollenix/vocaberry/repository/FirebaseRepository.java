/*
 * Lazily created process-wide holder that loads the course tree once from the Firebase Realtime
 * Database path PILOT/prod/ver9 and caches it. The first fetchCourse call delivers the course
 * exactly as read, on a new thread. Later calls reuse the cached object: they attach user data,
 * filter it by locale and sort it, then call back synchronously on the caller's thread. Disk
 * persistence of the database client is switched off when the instance is created.
 */
package ru.sollenix.vocaberry.repository;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.domain.firebase.FbCourse;

public class FirebaseRepository {
    private static volatile FirebaseRepository instance;

    /**
     * Double-checked locking; the volatile field makes a fully constructed instance visible to
     * threads that skip the lock.
     */
    public static FirebaseRepository getInstance() {
        FirebaseRepository localInstance = instance;
        if (localInstance == null) {
            synchronized (FirebaseRepository.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new FirebaseRepository();
                }
            }
        }
        return localInstance;
    }

    private FirebaseRepository() {
        // setPersistenceEnabled must run before any other use of the FirebaseDatabase instance, or
        // it throws. The field initializer has already run by this point, so database is set.
        database.setPersistenceEnabled(false);
    }

    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    /**
     * Null until the first onDataChange; it stays null if the snapshot holds no data, in which
     * case the next call reads the database again.
     */
    private FbCourse course;

    /**
     * The cached course, or null when none is cached.
     */
    public FbCourse getCourse() {
        return course;
    }

    public void fetchCourse(RepositoryCallback repositoryCallback) {
        if (course != null) {
            // Runs on every cached call against the same object, so user data is refreshed and the
            // locale filter is applied again to the already filtered list.
            course = new CourseWithUserData(App.context(), course).withUserData();
            course = new FilterDependsOnLocale(course).filterByLocale();
            course.sort();
            repositoryCallback.complete(course);
            return;
        }

        DatabaseReference databaseReference = database.getReference();
        DatabaseReference child = databaseReference.child("PILOT");
        DatabaseReference prod = child.child("prod");
        DatabaseReference ver9 = prod.child("ver9");
        // A single-value listener fires once and then detaches itself.
        ver9.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    FbCourse value = dataSnapshot.getValue(FbCourse.class);
                    course = value;
                    // The callback runs on a new thread rather than on the thread that receives
                    // Firebase callbacks, so any UI work in it has to be posted back.
                    new Thread(() -> {
                        repositoryCallback.complete(value);
                    }).start();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Forwards the database error's code, message and details unchanged.
                repositoryCallback.cancelled(databaseError.getCode(),
                                             databaseError.getMessage(),
                                             databaseError.getDetails());
            }
        });
    }
}
