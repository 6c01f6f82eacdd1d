/*
 * Reads an action from a notification's Intent extras and later carries it out on an Activity:
 * starting an in-app purchase, opening a store page or opening a web link. createPayload builds
 * the payload, and action dispatches on its id. The value is read from the extra whose key is the
 * action id itself; for example, action_id "web_link" takes its value from the extra named
 * "web_link".
 */
package ru.sollenix.vocaberry.view.mainnew.notif;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.modules.Billing;

public class AppNotifPayLoad {

    private final String actionId;
    private final String value;

    public AppNotifPayLoad(String actionId, String value) {
        this.actionId = actionId;
        this.value = value;
    }

    public String getActionId() {
        return actionId;
    }

    public String getValue() {
        return value;
    }

    public static AppNotifPayLoad createPayload(Intent intent) {
        String actionId = intent.getStringExtra("action_id");

        if (actionId != null) {
            Log.d("FB_NOTIFICATION", actionId);

            return new AppNotifPayLoad(actionId, intent.getStringExtra(actionId));
        } else {
            // Returns a payload with both fields null rather than null, so callers can always call
            // action, which then returns at once.
            return new AppNotifPayLoad(null, null);
        }
    }

    public void action(Activity activity, Billing iap) {
        if (actionId == null) {
            return;
        }

        switch (actionId) {
            case "in_app_purchase":
                Log.d("FB_NOTIFICATION", this.actionId + " " + this.value);

                // Looks up SKU details for the product id held in value and starts the purchase
                // when they arrive; errors are logged and reported to Firebase crash reporting,
                // not thrown.
                iap.querySingleSkuDetails(this.value)
                        .subscribe(skuDetails -> iap.startPurchase(activity, skuDetails),
                                throwable -> {
                                    Log.e("VB_ERROR", throwable.getMessage(), throwable);
                                    FirebaseCrash.report(throwable);
                                });
                break;
            case "open_market":
                // Uses the market: scheme when the Play Store package is installed, otherwise the
                // web store URL, with value as the package id in both.
                Intent i = isMarketInstalled() ? new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + value)) :
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + value));
                activity.startActivity(i);
                break;
            case "web_link":
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
                break;
            default:
                break;
        }
    }

    /**
     * Reports whether the Play Store package is installed; a NameNotFoundException from the lookup
     * means it is absent.
     */
    private boolean isMarketInstalled() {
        PackageManager packageManager = LibApp.context().getPackageManager();
        try {
            /* PackageManager.GET_ACTIVITIES If you give the GET_ACTIVITIES flag, you will be given
                                                  an array describing all of the activities
                                                  belonging to this package.*/
            packageManager.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
