/*
 * Loads and shows rewarded video ads and reports an earned reward through a RewardAdsListener. The
 * constructor starts a load, and every close requests another. showRewardedAd shows a loaded ad at
 * once; otherwise it sets startLoadAd so the load callback shows the ad. onRewarded marks
 * isRewarded, and onRewardedVideoAdClosed pays out only if the user did not leave the app from the
 * ad. A LoadingAdDialog covers the wait, and cancelling it clears startLoadAd.
 */
package ru.sollenix.vocaberry.view.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import ru.sollenix.vocaberry.R;

public class RewardedAdsController {
    private RewardedVideoAd rewardedVideoAd;
    private LoadingAdDialog loadingAdDialog;
    /**
     * True only while the user waits for an ad requested by showRewardedAd. Cancelling the dialog,
     * a successful load or a failed load clears it.
     */
    private boolean startLoadAd;
    private boolean isRewarded;
    /**
     * Set when the ad sends the user out of the app. It stays set until
     * setRewardedAfterLeftApplication clears it, and while set, every close suppresses the reward.
     */
    private boolean isOnRewardedVideoAdLeftApplication;
    private RewardAdsListener rewardAdsListener;

    public RewardedAdsController(Context context) {
        MobileAds.initialize(context, "ca-app-pub-0000000000000000/1111111111");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build());

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                if (startLoadAd) {
                    loadingAdDialog.dismiss();
                    rewardedVideoAd.show();
                    startLoadAd = false;
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadingAdDialog.dismiss();
                // isRewarded is cleared on every close, even when the reward is suppressed, so
                // this controller never pays out a reward earned before leaving the app later.
                if (isRewarded && !isOnRewardedVideoAdLeftApplication && rewardAdsListener != null)
                    rewardAdsListener.reward();
                isRewarded = false;
                rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build());
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Toast.makeText(context, context.getString(R.string.thank_you_for_watching), Toast.LENGTH_LONG).show();
                isRewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                isOnRewardedVideoAdLeftApplication = true;
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Background preloads fail silently; the toast appears only when the user is
                // waiting.
                if (startLoadAd) {
                    loadingAdDialog.dismiss();
                    Toast.makeText(context,
                            context.getString(R.string.ad_failed_to_load),
                            Toast.LENGTH_LONG)
                            .show();
                    startLoadAd = false;
                }
                loadingAdDialog.dismiss();
            }

            //these callbacks are not used
            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }
        });
        loadingAdDialog = new LoadingAdDialog(context);
        loadingAdDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                startLoadAd = false;
            }
        });
    }

    public void showRewardedAd(RewardAdsListener rewardAdsListener) {
        this.rewardAdsListener = rewardAdsListener;
        // If the ad is already loaded, the dialog stays up behind it and is dismissed in
        // onRewardedVideoAdClosed.
        loadingAdDialog.show();
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            startLoadAd = true;
            rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/1111111111", new AdRequest.Builder().build());
        }
    }

    public boolean isOnRewardedVideoAdLeftApplication() {
        return isOnRewardedVideoAdLeftApplication;
    }

    /**
     * Clears the left-application flag so that later closes can pay rewards again.
     */
    public void setRewardedAfterLeftApplication() {
        this.isOnRewardedVideoAdLeftApplication = false;
    }
}
