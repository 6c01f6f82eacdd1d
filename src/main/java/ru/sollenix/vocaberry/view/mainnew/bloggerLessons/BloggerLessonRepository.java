/*
 * Loads a blogger's lesson through BloggerLessonsLoader and keeps a Realm copy, so a failed remote
 * load can fall back to it. It also adds to a blogger's score in Firestore.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import io.realm.Realm;

import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;
import ru.sollenix.vocaberry.repository.googlesheets.BloggerLessonsLoader;

public class BloggerLessonRepository {


    /**
     * The caller's listener is wrapped. On success the lesson is stored and then re-read by the
     * blogger's guid. On failure the cached lesson is tried before the error is passed on. Both
     * lookups expect the lesson to be stored with a guid equal to the blogger's guid; otherwise
     * the cached lookup finds nothing and the re-read gives null.
     */
    public void loadLessons(Blogger blogger, BloggerLessonsLoader.BloggerLessonsLoaderListener listener) {
        final String fbLessonGuid = blogger.getBloggerGuid();
        new BloggerLessonsLoader(
                new BloggerLessonsLoader.BloggerLessonsLoaderListener() {
                    @Override
                    public void onFailedFbCourseResponse(Throwable error) {
                        // Fall back to the locally cached lesson, if any
                        try (Realm realm = Realm.getDefaultInstance()) {
                            FbLesson fromRealm = realm.where(FbLesson.class).equalTo("guid", fbLessonGuid).findFirst();
                            if (fromRealm != null) {
                                listener.onSuccess(fromRealm);
                            } else {
                                listener.onFailedFbCourseResponse(error);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(FbLesson fbLesson) {
                        // copyToRealmOrUpdate replaces a row with the same primary key instead of
                        // adding a second one. The managed result may become invalid once this
                        // block closes the Realm, so the listener should use or copy it during the
                        // callback.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(fbLesson);
                            realm.commitTransaction();
                            FbLesson result = realm.where(FbLesson.class).equalTo("guid", fbLessonGuid).findFirst();
                            listener.onSuccess(result);
                        }
                    }
                },
                blogger.getLessonGsheetId(),
                blogger
        ).execute();
    }

    public void addScoreToBlogger(String bloggerGuid, IAddScore iAddScore){
        // FieldValue.increment adds 1 on the server, so concurrent calls each count. iAddScore
        // runs only on success. A failed update, for example on a missing document, is silent.
        FirebaseFirestore.getInstance().document("blogger_lessons/" + bloggerGuid)
                .update("score", FieldValue.increment(1L))
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()){
                        iAddScore.onSuccess();
                    }
                });
    }

    public interface IAddScore{
        void onSuccess();
    }
}
