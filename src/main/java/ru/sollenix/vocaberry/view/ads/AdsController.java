/*
 * Shows interstitial full-screen ads through one shared controller instance. getAdsController
 * creates that instance or reconfigures it. Construction and every reload go through upgradeAd,
 * which builds a fresh InterstitialAd, attaches a listener that only preloads, and requests an ad.
 * showFullScreenAds reloads and then swaps in a listener that shows the ad once loaded and calls
 * the caller's OnFinishListener. The optional LoadingAdDialog is dismissed on load or failure, and
 * cancelling it sets isLoadingDialogCanceled, which suppresses both the show and the finish call
 * on load.
 */
package ru.sollenix.vocaberry.view.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.game.OnFinishListener;

public class AdsController {
    private static final int REQUEST_TIMEOUT = 30000;

    private static AdsController adsController;
    private InterstitialAd interstitialAd;
    private Context context;
    private LoadingAdDialog loadingAdDialog;
    /**
     * Set only by the user cancelling the loading dialog, and cleared at the start of each
     * showFullScreenAds call. Dialog dismiss() does not fire an OnCancelListener, so the
     * controller's own dismiss calls never set this flag.
     */
    private boolean isLoadingDialogCanceled = false;

    private AdsController(Context context, LoadingAdDialog loadingAdDialog) {
        this.context = context;
        if (loadingAdDialog != null) {
            this.loadingAdDialog = loadingAdDialog;
            this.loadingAdDialog.setOnCancelListener(di -> isLoadingDialogCanceled = true);
        }
        upgradeAd();
    }

    /**
     * The first call creates the controller; later calls replace its context and dialog.
     */
    public static AdsController getAdsController(Context context, LoadingAdDialog loadingAdDialog) {
        if (adsController == null)
            adsController = new AdsController(context, loadingAdDialog);
        else {
            adsController.context = context;
            // A null dialog replaces the stored one too; after that, the load and failure
            // callbacks skip the dismiss, and failure shows no toast.
            adsController.loadingAdDialog = loadingAdDialog;
            if (loadingAdDialog != null)
                loadingAdDialog.setOnCancelListener(di -> adsController.isLoadingDialogCanceled = true);
        }
        return adsController;
    }

    /**
     * Each call discards the previous InterstitialAd and starts a new load with the preload-only
     * listener, which has no show and no finish callback.
     */
    private void upgradeAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        setupFullScreenAd(interstitialAd, false, null);
        interstitialAd.loadAd(buildAdRequest());
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
    }

    /**
     * With showOnLoaded false and a null onFinishListener, the listener only dismisses the dialog
     * and shows the failure toast. It is bound to the interstitialAd argument, so the caller
     * passes the current field value.
     */
    private void setupFullScreenAd(final InterstitialAd interstitialAd, boolean showOnLoaded, OnFinishListener onFinishListener) {
        if (interstitialAd.isLoaded() && showOnLoaded && !isLoadingDialogCanceled) {
            isLoadingDialogCanceled = false;
            interstitialAd.show();
            onFinishListener.finish();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (loadingAdDialog != null)
                    loadingAdDialog.dismiss();
                // Finish runs before the ad is shown. Example: the user cancels the dialog while
                // loading, the flag becomes true, and here neither finish nor show runs.
                if (onFinishListener != null && !isLoadingDialogCanceled) {
                    isLoadingDialogCanceled = false;
                    onFinishListener.finish();
                }
                if (showOnLoaded && !isLoadingDialogCanceled) {
                    isLoadingDialogCanceled = false;
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (loadingAdDialog != null) {
                    loadingAdDialog.dismiss();
                    Toast.makeText(context, context.getString(R.string.ad_failed_to_load), Toast.LENGTH_LONG).show();
                }
                // Unlike onAdLoaded, failure calls finish even after the dialog was cancelled, so
                // the caller always gets control back when loading fails.
                if (onFinishListener != null)
                    onFinishListener.finish();
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app replaces the ad with a new preloading one, which also drops any
                // show-on-load listener.
                upgradeAd();
            }

            @Override
            public void onAdClosed() {
                // Closing the ad preloads the next one. Any Throwable from rebuilding it is logged
                // instead of escaping the callback.
                try {
                    upgradeAd();
                } catch (Throwable e) {
                    Log.e("Workaround", e.getMessage(), e);
                }
            }
        });
    }

    public void showFullScreenAds(OnFinishListener onFinishListener) {
        try {
            // Reset before reloading, so a cancel from an earlier request cannot suppress this
            // one.
            isLoadingDialogCanceled = false;
            upgradeAd();
            // Must follow upgradeAd: this replaces the preload-only listener on the newly created
            // ad with one that shows the ad and reports finish.
            setupFullScreenAd(interstitialAd, true, onFinishListener);
        } catch (Exception e) {
            Log.e("ADS_PROBLEM", e.getMessage(), e);
        }
    }

}
