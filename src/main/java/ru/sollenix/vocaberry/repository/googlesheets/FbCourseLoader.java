/*
 * Runs as an AsyncTask in three steps. onPreExecute tells the listener that loading started.
 * doInBackground fetches the course from the spreadsheet and registers it with the course
 * repository. onPostExecute reports success with the code or failure with the caught error. The
 * returned string doubles as the success flag: non-null means the course was stored.
 */
package ru.sollenix.vocaberry.repository.googlesheets;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

import ru.sollenix.vocaberry.domain.firebase.FbCourse;
import ru.sollenix.vocaberry.repository.CourseRepository;

/**
 * Downloads a teacher course from its spreadsheet on a worker thread and stores it under its
 * course code. The listener is called on the UI thread.
 */
public class FbCourseLoader extends AsyncTask<Void, Void, String> {

    private final FbCourseLoaderListener listener;
    private final String code;
    private final String spreadsheetId;
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask makes the write visible
     * there, so no lock is needed.
     */
    private Throwable error;

    public FbCourseLoader(FbCourseLoaderListener listener, String code, String spreadsheetId) {
        this.listener = listener;
        this.code = code;
        this.spreadsheetId = spreadsheetId;
    }

    @Override
    protected void onPreExecute() {
        listener.onFbCourseStartLoading();
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            FbCourse course = new JsonGoogleSheetsApi("YOUR_GOOGLE_API_KEY", spreadsheetId).createCourse(code);
            // The course is stored before returning, so when the success callback runs it is
            // already in the repository under code.
            CourseRepository.getInstance().addExtraCourse(course, code);
            return code;
        } catch (Exception e) {
            Log.e("SPREADSHEET_ERROR", e.getMessage(), e);
            FirebaseCrash.report(new Exception("Cant load extra course", e));
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (response != null) {
            listener.onSuccessFbCourseResponse(response);
        } else {
            listener.onFailedFbCourseResponse(error);
        }
    }

    public interface FbCourseLoaderListener {
        void onFbCourseStartLoading();

        void onSuccessFbCourseResponse(String response);

        void onFailedFbCourseResponse(Throwable throwable);
    }
}
