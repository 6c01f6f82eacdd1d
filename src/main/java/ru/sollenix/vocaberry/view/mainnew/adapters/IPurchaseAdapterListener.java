/*
 * Callbacks from purchase cards: buying a product and opening promo-code help.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import com.android.billingclient.api.SkuDetails;

public interface IPurchaseAdapterListener {
    void onBuy(SkuDetails skuDetails);
    void openHelpAboutPromoCode();
}
