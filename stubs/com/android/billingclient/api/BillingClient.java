// Stand-in for Google Play Billing Library 1.x (BillingClient), which is not served here.
// No store exists: the catalogue below answers SKU queries, the account owns nothing (every pro
// check answers unpaid), and a purchase flow ends cancelled without a purchase (only test code can make
// the store take payments: see `paid`).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store's catalogue: SKU ids the code asks for (vote packs as in R.array.purchases), with prices in US dollars. */
    private static final List<SkuDetails> CATALOGUE = Arrays.asList(
            new SkuDetails("vocaberry_month_subscription_02", SkuType.SUBS, 4_990_000L),
            new SkuDetails("vocaberry_month_subscription_free_week_01", SkuType.SUBS, 4_990_000L),
            new SkuDetails("vocaberry_free_week_month_subscription_01", SkuType.SUBS, 4_990_000L),
            new SkuDetails("vocaberry_long_free_month_subscription_02", SkuType.SUBS, 4_990_000L),
            new SkuDetails("vocaberry_year_subscription_01", SkuType.SUBS, 29_990_000L),
            new SkuDetails("vocaberry_year_subscription_02", SkuType.SUBS, 29_990_000L),
            new SkuDetails("vocaberry_lifetime_pro_features_01", SkuType.INAPP, 59_990_000L),
            new SkuDetails("votes_1", SkuType.INAPP, 990_000L),
            new SkuDetails("votes_2", SkuType.INAPP, 1_990_000L),
            new SkuDetails("votes_3", SkuType.INAPP, 2_990_000L),
            new SkuDetails("votes_4", SkuType.INAPP, 3_990_000L),
            new SkuDetails("votes_5", SkuType.INAPP, 4_990_000L),
            new SkuDetails("votes_6", SkuType.INAPP, 5_990_000L),
            new SkuDetails("votes_7", SkuType.INAPP, 6_990_000L),
            new SkuDetails("votes_8", SkuType.INAPP, 7_990_000L),
            new SkuDetails("votes_9", SkuType.INAPP, 8_990_000L),
            new SkuDetails("votes_10", SkuType.INAPP, 7_990_000L));

    /** Purchases the account owns: none. Shared by every client, like one store account. */
    static final List<Purchase> owned = new ArrayList<>();

    /** Whether a purchase flow is paid: never, unless test code in this package sets it. */
    static boolean paid;

    /** Purchases made so far: each one's order id and token carry its number. */
    private static int purchases;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            for (SkuDetails details : CATALOGUE) {
                if (details.getSku().equals(sku) && details.type.equals(params.type)) found.add(details);
            }
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.OK, found));
    }

    /** The flow opens and the user leaves it: no purchase is made (unless paid, when the account then owns it). */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (paid) {
            Purchase purchase = new Purchase(params.skuDetails.getSku(), "order-" + ++purchases, "token-" + purchases);
            synchronized (owned) {
                owned.add(purchase);
            }
            mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.OK, Arrays.asList(purchase)));
            return BillingResponse.OK;
        }
        mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        return BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned) {
                for (SkuDetails details : CATALOGUE) {
                    if (details.getSku().equals(purchase.getSku()) && details.type.equals(skuType)) list.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(list);
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        boolean consumed = false;
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    consumed = owned.remove(purchase);
                    break;
                }
            }
        }
        int code = consumed ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        mainHandler.post(() -> consumeListener.onConsumeResponse(code, purchaseToken));
    }
}
