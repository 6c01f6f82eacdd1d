/*
 * Reports a purchase outcome: success, or failure with its exception.
 */
package ru.sollenix.vocaberry.billing;

public interface OnPurchaseListener {
    void onSuccessPurchase();

    void onError(Exception exception);
}
