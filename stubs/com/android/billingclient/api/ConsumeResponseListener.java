// Stand-in for Google Play Billing Library 1.x (ConsumeResponseListener), which is not served here.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
