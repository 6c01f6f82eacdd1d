/*
 * Wraps the Appodeal SDK for interstitial ads: each constructor initializes it for interstitials,
 * applies fixed settings and starts caching, and the second also sets two targeting filters. Both
 * showInterstitial methods follow one pattern: if an ad can be shown for the placement, they
 * register a new callback object and show the ad, and those callbacks run the caller's
 * OnFinishListener; otherwise the listener runs at once. The caller's next step therefore always
 * arrives through the listener.
 */
package ru.sollenix.vocaberry.utils;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.game.OnFinishListener;

public class AppodealManager {

    /**
     * Set by both constructors; no other code here reads it.
     */
    private String APP_KEY;

    public AppodealManager(Activity context, String appKeyAppodeal) {
        APP_KEY = appKeyAppodeal;
        Appodeal.initialize(context, appKeyAppodeal, Appodeal.INTERSTITIAL, true);
        settingsAppodeal(context);
    }

    /**
     * Same setup as the two-argument constructor, then initFilter passes both flags to the SDK as
     * custom filters.
     */
    public AppodealManager(Activity context, String appKeyAppodeal, boolean isSpend, boolean isFinishExercise) {
        APP_KEY = appKeyAppodeal;

        Appodeal.initialize(context, appKeyAppodeal, Appodeal.INTERSTITIAL, true);
        settingsAppodeal(context);
        initFilter(isSpend, isFinishExercise);
    }

    private void initFilter(boolean isSpend, boolean finishExercise) {
        Appodeal.setCustomFilter("spend", isSpend);
        Appodeal.setCustomFilter("finish_lesson", finishExercise);
    }

    /**
     * Turns off test mode, mutes video ads when calls are muted, and requests an interstitial into
     * the cache so that a later canShow check can succeed.
     */
    public void settingsAppodeal(Activity context) {
        Appodeal.setTesting(false);

        Appodeal.muteVideosIfCallsMuted(true);

        Appodeal.cache(context, Appodeal.INTERSTITIAL);
    }

    /**
     * Here the listener runs when an interstitial finishes loading or fails to load, not when it
     * closes; a null listener is skipped.
     */
    public void showInterstitial(final Activity activity, String id, final OnFinishListener onFinishListener) {
        if (Appodeal.canShow(Appodeal.INTERSTITIAL, id)) {
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean isPrecache) {
                    if (onFinishListener != null) {
                        onFinishListener.finish();
                    }
                }

                @Override
                public void onInterstitialFailedToLoad() {
                    if (onFinishListener != null) {
                        onFinishListener.finish();
                    }
                }

                @Override
                public void onInterstitialShown() {}

                @Override
                public void onInterstitialShowFailed() {}

                @Override
                public void onInterstitialClicked() {}

                @Override
                public void onInterstitialClosed() {}

                @Override
                public void onInterstitialExpired() {}
            });
            Appodeal.show(activity, Appodeal.INTERSTITIAL, id);
        } else if (onFinishListener != null) {
            onFinishListener.finish();
        }
    }

    /**
     * Uses the fixed "FINISH_EXERCISE" placement; the loading dialog is dismissed and the listener
     * run when the ad closes or fails to show, or right away when none can be shown. Either
     * argument may be null.
     */
    public void showInterstitial(final Activity activity, LoadingAdDialog loadingAdDialog, final OnFinishListener onFinishListener) {
        if (Appodeal.canShow(Appodeal.INTERSTITIAL, "FINISH_EXERCISE")) {
            // One-element array so the anonymous class can change this captured flag; it stops a
            // close and a show failure from both dismissing and finishing.
            final boolean[] finished = {false};
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                private void finishOnce() {
                    if (finished[0]) {
                        return;
                    }
                    finished[0] = true;
                    if (loadingAdDialog != null) {
                        loadingAdDialog.dismiss();
                    }
                    if (onFinishListener != null) {
                        onFinishListener.finish();
                    }
                }

                @Override
                public void onInterstitialLoaded(boolean isPrecache) {}

                @Override
                public void onInterstitialFailedToLoad() {}

                // Shown and clicked ads are reported to analytics. The dialog and listener are
                // handled once, when the ad closes or fails to show.
                @Override
                public void onInterstitialShown() {
                    AnalyticEvents.getInstance().sendClickEvent("view_ads");
                }

                @Override
                public void onInterstitialShowFailed() {
                    finishOnce();
                }

                @Override
                public void onInterstitialClicked() {
                    AnalyticEvents.getInstance().sendClickEvent("click_on_ads");
                }

                @Override
                public void onInterstitialClosed() {
                    finishOnce();
                }

                @Override
                public void onInterstitialExpired() {}
            });
            Appodeal.show(activity, Appodeal.INTERSTITIAL, "FINISH_EXERCISE");
        } else {
            if (loadingAdDialog != null) {
                loadingAdDialog.dismiss();
            }
            if (onFinishListener != null) {
                onFinishListener.finish();
            }
        }
    }
}
