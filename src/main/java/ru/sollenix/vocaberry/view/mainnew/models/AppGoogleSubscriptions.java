/*
 * Extends AppSubscription with the Google Play SkuDetails for the product; details stays null
 * until setDetails is called after construction.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

import com.android.billingclient.api.SkuDetails;

public class AppGoogleSubscriptions extends AppSubscription {
    private SkuDetails details;

    public AppGoogleSubscriptions(String titleRemoteConfig, String skuId) {
        super(titleRemoteConfig, skuId);
    }

    public SkuDetails getDetails() {
        return details;
    }

    public void setDetails(SkuDetails details) {
        this.details = details;
    }
}
