/*
 * Callbacks for the payment dialog's two choices: paying or watching ads.
 */
package ru.sollenix.vocaberry.view.main.dialog;

public interface PayDialogListener {
    void buy();

    void watchAds();
}
