/*
 * Loads a blogger's lesson from a Google Sheets spreadsheet off the main thread and reports the
 * result to a listener. doInBackground returns the lesson, or returns null and records the
 * exception. onPostExecute then calls onSuccess or onFailedFbCourseResponse on the UI thread.
 */
package ru.sollenix.vocaberry.repository.googlesheets;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

import ru.sollenix.vocaberry.domain.firebase.Blogger;
import ru.sollenix.vocaberry.domain.firebase.FbLesson;

public class BloggerLessonsLoader extends AsyncTask<Void, Void, FbLesson> {

    private final String spreadsheetId;
    private final BloggerLessonsLoaderListener listener;

    private Blogger blogger;

    /**
     * Set on the background thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground completes.
     */
    private Exception error;

    public BloggerLessonsLoader(BloggerLessonsLoaderListener listener, String spreadsheetId, Blogger blogger) {
        this.listener = listener;
        this.spreadsheetId = spreadsheetId;
        this.blogger = blogger;
    }

    @Override
    protected FbLesson doInBackground(Void... params) {
        JsonGoogleSheetsApi jsonGoogleSheetsApi = new JsonGoogleSheetsApi("YOUR_GOOGLE_API_KEY", spreadsheetId);
        try {
            return jsonGoogleSheetsApi.createBloggerLessons(spreadsheetId, blogger);
        } catch (Exception e) {
            // A failure is logged, sent to crash reporting and kept in error for the listener.
            Log.e("SPREADSHEET_ERROR", e.getMessage(), e);
            FirebaseCrash.report(new Exception("Cant load extra course", e));
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(FbLesson fbLesson) {
        // Null means the load failed; the failure is reported here on the UI thread.
        if (fbLesson != null) {
            listener.onSuccess(fbLesson);
        } else if (error != null) {
            listener.onFailedFbCourseResponse(error);
        }
        super.onPostExecute(fbLesson);
    }

    public interface BloggerLessonsLoaderListener {
        void onSuccess(FbLesson fbLesson);

        void onFailedFbCourseResponse(Throwable throwable);
    }
}
