/*
 * Singleton around the Play Core ReviewManager. init requests review info asynchronously and
 * stores it in LiveData on success, getReviewInfo and isHasReviewInfo read it back, and flow
 * launches the review. init must run before any other instance method, because manager and
 * liveReviewInfo stay null until then.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import ru.sollenix.vocaberry.App;

public class RateManagerVocaberry {
    private static final RateManagerVocaberry instance = new RateManagerVocaberry();
    private ReviewManager manager;
    private MutableLiveData<ReviewInfo> liveReviewInfo;

    public static RateManagerVocaberry getInstance() {
        return instance;
    }

    public void flow(Activity activity, ReviewInfo reviewInfo) {
        // The completion listener ignores task1's outcome, so the app is marked rated whether or
        // not a review was shown.
        manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(task1 -> {
            App.getInstance().appRated();
        });
    }

    public ReviewInfo getReviewInfo() {
        // This returns null until the request has succeeded and the posted value has reached the
        // main thread. A read made right after init therefore sees null.
        return liveReviewInfo.getValue();
    }

    public void init() {
        liveReviewInfo = new MutableLiveData<>();
        manager = ReviewManagerFactory.create(App.context());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // On failure nothing is posted, so the stored value stays null and isHasReviewInfo
                // stays false.
                liveReviewInfo.postValue(task.getResult());
            }
        });
    }

    public boolean isHasReviewInfo() {
        return getReviewInfo() != null;
    }
}
