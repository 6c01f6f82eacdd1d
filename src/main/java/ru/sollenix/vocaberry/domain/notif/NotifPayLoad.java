/*
 * Carries the action a push notification asked for and carries it out in an activity.
 * createPayload reads the action id and its value from the launching Intent. action then opens a
 * store page, opens a web link or starts an in-app purchase, depending on the id. A payload with a
 * null id, or with an id that no case matches, does nothing.
 */
package ru.sollenix.vocaberry.domain.notif;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.billing.Billing;
import ru.sollenix.vocaberry.billing.OnPurchaseListener;
import ru.sollenix.vocaberry.view.eventbus.ProFeatures;
import ru.sollenix.vocaberry.view.eventbus.SuccessSubscriptionEvent;

public class NotifPayLoad {

    private final String actionId;
    private final String value;

    public NotifPayLoad(String actionId, String value) {
        this.actionId = actionId;
        this.value = value;
    }

    public String getActionId() {
        return actionId;
    }

    public String getValue() {
        return value;
    }

    public static NotifPayLoad createPayload(Intent getFrom) {
        String actionId = getFrom.getStringExtra("action_id");

        if (actionId != null) {
            Log.d("FB_NOTIFICATION", actionId);
            // the value is stored in the extra keyed by the action id itself
            return new NotifPayLoad(
                    actionId,
                    getFrom.getStringExtra(actionId)
            );
        } else {
            // With no action id the payload is empty, and action ignores it.
            return new NotifPayLoad(null, null);
        }
    }

    public void action(Activity activity, Billing billing) {
        if (actionId == null) return;

        switch (actionId) {
            case "open_market":
                Intent intent;
                // Uses the market scheme when the store app is installed and falls back to the web
                // store page when it is absent; value is the package id.
                if (isMarketInstalled()) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + value));
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + value));
                }
                activity.startActivity(intent);
                break;
            case "web_link":
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(value)));
                break;
            case "in_app_purchase":
                Log.d("FB_NOTIFICATION", actionId + " " + value);
                // value is the product id. A successful purchase posts an event on the default
                // EventBus so subscribers can lift restrictions, and onError takes no action.
                billing.purchase(value, "inapp", new OnPurchaseListener() {
                    @Override
                    public void onSuccessPurchase() {
                        EventBus.getDefault().post(new SuccessSubscriptionEvent(ProFeatures.WITH_NO_RESTRICTIONS));
                    }

                    @Override
                    public void onError(Exception exception) {
                    }
                });
                break;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the store package is not installed, and
     * that is read as false.
     */
    private boolean isMarketInstalled() {
        final PackageManager packageManager = LibApp.context().getPackageManager();
        try {
            packageManager.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
