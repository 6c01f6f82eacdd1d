package com.android.billingclient.api;

/** Test side of the billing stand-in: the store account owns a purchase, as a paying user's does. */
public final class StoreAccount {
    private StoreAccount() {
    }

    public static void owns(String sku) {
        synchronized (BillingClient.owned) {
            BillingClient.owned.add(new Purchase(sku, "order-" + sku, "token-" + sku));
        }
    }

    public static void clear() {
        synchronized (BillingClient.owned) {
            BillingClient.owned.clear();
        }
    }
}
