// Stand-in for Google Play Billing Library 1.x (SkuDetails: a product of the store's catalogue), which is not served here.
package com.android.billingclient.api;

import java.util.Locale;

public class SkuDetails {
    private final String sku;
    final String type;
    private final long priceAmountMicros;

    SkuDetails(String sku, String type, long priceAmountMicros) {
        this.sku = sku;
        this.type = type;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return String.format(Locale.US, "$%.2f", priceAmountMicros / 1_000_000.0);
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return "USD";
    }
}
