/*
 * Callbacks for starting the purchase of a SKU and reporting its outcome.
 */
package ru.sollenix.vocaberry.view.voting.interfaces;

import com.android.billingclient.api.SkuDetails;

public interface IPurchases {
    void pay(SkuDetails skuDetails);
    void onSuccessPay();
    void onFailurePay(String message);
}
