/*
 * Receives the SkuDetails of a chosen subscription, plus openPromocode requests.
 */
package ru.sollenix.vocaberry.view.main;

import com.android.billingclient.api.SkuDetails;

public interface ISubsGoogleCallback {
    void onChooseSub(SkuDetails subs);

    void openPromocode();
}
