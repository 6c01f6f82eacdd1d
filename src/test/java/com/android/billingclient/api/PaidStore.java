package com.android.billingclient.api;

/**
 * Test side of the billing stand-in: makes its store take payments for a test, or its account own a
 * purchase as a paying user's does, then resets it to unpaid and owning nothing.
 */
public final class PaidStore {

    public static void open() {
        BillingClient.paid = true;
    }

    public static void owns(String sku) {
        synchronized (BillingClient.owned) {
            BillingClient.owned.add(new Purchase(sku, "order-" + sku, "token-" + sku));
        }
    }

    public static void close() {
        BillingClient.paid = false;
        synchronized (BillingClient.owned) {
            BillingClient.owned.clear();
        }
    }
}
