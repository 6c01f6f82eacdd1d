/*
 * Runs as an AsyncTask in three steps: a start callback, a background fetch of the course code
 * list, then a success or failure callback. A null list from doInBackground marks failure, and the
 * exception is kept in error.
 */
package ru.sollenix.vocaberry.repository.googlesheets;

import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Downloads the table of teacher course codes on a worker thread. The listener is called on the UI
 * thread, and not at all once the owner is destroyed.
 */
public class NewCoursesInfoLoader extends AsyncTask<Void, Void, List<NewCourse>> {

    private final NewLessonsInfoLoaderListener listener;
    private final LifecycleOwner owner;
    private Throwable error;

    public NewCoursesInfoLoader(NewLessonsInfoLoaderListener listener, LifecycleOwner owner) {
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        listener.onCoursesInfoStartLoading();
    }

    @Override
    protected List<NewCourse> doInBackground(Void... params) {
        try {
            return new JsonGoogleSheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID").getCodes();
        } catch (Exception e) {
            Log.e("SPREADSHEET_ERROR", e.getMessage(), e);
            // Read later in onPostExecute on the UI thread; AsyncTask makes this worker-thread
            // write visible there.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<NewCourse> courses) {
        // Both result callbacks are skipped when the owner was destroyed during the download, so
        // the listener is not called for a screen that is gone, though onCoursesInfoStartLoading
        // has already run.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (courses != null) {
            listener.onSuccessCoursesInfoResponse(courses);
        } else {
            listener.onFailedCoursesInfoResponse(error);
        }
    }

    public interface NewLessonsInfoLoaderListener {
        void onCoursesInfoStartLoading();

        void onSuccessCoursesInfoResponse(List<NewCourse> courses);

        void onFailedCoursesInfoResponse(Throwable throwable);
    }
}
