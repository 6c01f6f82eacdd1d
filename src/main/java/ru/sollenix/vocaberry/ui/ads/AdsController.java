/*
 * Keeps one interstitial ad for the whole process and shows it on request. The constructor builds
 * and loads the first ad. showFullScreenAds either shows an ad that is already loaded and calls
 * the listener at once, or installs a listener that calls it and shows the ad when loading ends.
 * When the ad is closed, or the user leaves the app from it, upgradeAd replaces interstitialAd
 * with a new instance and starts loading that one. Every call to setupFullScreenAd replaces the
 * ad's previous listener.
 */
package ru.sollenix.vocaberry.ui.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.game.OnFinishListener;

public class AdsController {

    private static final int REQUEST_TIMEOUT = 30 * 1000;
    /**
     * Created by the first getAdsController call; later calls return this instance and ignore the
     * context they pass.
     */
    private static AdsController adsController;
    private Context context;

    private InterstitialAd interstitialAd;

    public AdsController(Context activity) {
        this.context = activity;
        upgradeAd();
    }

    public static AdsController getAdsController(Context context) {
        if (adsController == null) {
            adsController = new AdsController(context);
        }
        return adsController;
    }

    /**
     * Replaces the current ad with a new instance and starts its load. Passing show=false and no
     * listener means a load result only prepares the ad, while closing it still triggers another
     * reload.
     */
    private void upgradeAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.app_id));
        setupFullScreenAd(interstitialAd, false, null);
        interstitialAd.loadAd(buildAdRequest());
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
    }

    /**
     * If the ad is loaded and show is set, it is shown and the listener is called at once. The ad
     * listener is then set in every case, so a load already in progress reports to this call's
     * listener.
     */
    private void setupFullScreenAd(final InterstitialAd interstitialAd,
                                   final boolean show,
                                   final OnFinishListener onFinishListener) {
        if (interstitialAd.isLoaded() && show) {
            interstitialAd.show();
            onFinishListener.finish();
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The listener is called before the ad is shown, so the caller continues while the
                // ad opens.
                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
                if (show) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
            }

            @Override
            public void onAdLeftApplication() {
                upgradeAd();
            }

            @Override
            public void onAdClosed() {
                try {
                    upgradeAd();
                } catch (Throwable t) {
                    Log.e("Workaround", t.getMessage(), t);
                }
            }
        });

        // The request is skipped while a load is running, so a second request is not stacked on
        // it. The listener set above receives the result of that running load.
        if (show && !interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(buildAdRequest());
        }
    }

    /**
     * Exceptions are logged and swallowed; if one is thrown before the listener runs, the caller
     * is never notified.
     */
    public void showFullScreenAds(OnFinishListener onFinishListener) {
        try {
            setupFullScreenAd(interstitialAd, true, onFinishListener);
        } catch (Exception e) {
            Log.e("ADS_PROBLEM", e.getMessage(), e);
        }
    }

}
