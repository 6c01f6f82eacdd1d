/*
 * Single callback told that a payment failed; it passes no detail.
 */
package ru.sollenix.vocaberry.billing;

public interface OnPaymentErrorListener {
    void onError();
}
