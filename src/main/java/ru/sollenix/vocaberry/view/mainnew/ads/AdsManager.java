/*
 * Wraps a Google Mobile Ads interstitial so that callers can show a full-screen ad and learn when
 * loading has ended. Each upgradeAd call replaces the held ad with a new instance, attaches a
 * listener through setupFullScreenAd, and starts a load. The listener starts another load after
 * the ad is closed or the user leaves the app. showFullScreenAds builds a fresh ad and replaces
 * its listener with one whose show flag is true, so the ad is shown from onAdLoaded.
 */
package ru.sollenix.vocaberry.view.mainnew.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Completable;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.game.OnFinishListener;

public class AdsManager {

    private InterstitialAd interstitialAd;
    private Context context;

    /**
     * Starts loading an ad straight away, with no finish listener and no auto-show, so an ad may
     * already be loaded before anything is shown.
     */
    public AdsManager(Context context) {
        this.context = context;
        upgradeAd();
    }

    /**
     * The listener is attached before loadAd so that this load's onAdLoaded or onAdFailedToLoad
     * reaches it.
     */
    private void upgradeAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        setupFullScreenAd(interstitialAd, false, null);
        interstitialAd.loadAd(buildAdRequest());
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
    }

    /**
     * The interstitialAd parameter hides the field. The listener therefore acts on the instance it
     * was attached to, even after upgradeAd has replaced the field. onFinishListener is null only
     * on the preload path from upgradeAd, where show is false.
     */
    private void setupFullScreenAd(InterstitialAd interstitialAd, boolean show, OnFinishListener onFinishListener) {
        if (interstitialAd.isLoaded() && show) {
            interstitialAd.show();
            onFinishListener.finish();
        }
        // setAdListener replaces any listener set earlier on the same instance. The call from
        // showFullScreenAds therefore overrides the preload listener that upgradeAd had just
        // attached.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // finish runs before show(), so a Completable from showFullScreenAds completes
                // once the ad has loaded, not when it is closed.
                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
                if (show) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load still calls finish, so a caller waiting on the Completable
                // completes instead of waiting forever. The error code i is not used.
                Toast.makeText(context, context.getString(R.string.ad_failed_to_load), Toast.LENGTH_LONG).show();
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
                // Errors while rebuilding the ad after it closes are logged and swallowed, so they
                // do not escape the ad callback.
                try {
                    upgradeAd();
                } catch (Throwable e) {
                    Log.e("Workaround", e.getMessage(), e);
                }
            }
        });
    }

    public Completable showFullScreenAds() {
        return Completable.create(emitter -> {
            try {
                upgradeAd();
                // emitter::onComplete serves as the OnFinishListener. For example, a load that
                // succeeds completes the stream and then shows the ad, and a load that fails shows
                // a toast and completes it.
                setupFullScreenAd(interstitialAd, true, emitter::onComplete);
            } catch (Exception e) {
                emitter.onError(e);
            }

        });
    }

}
