/*
 * Callbacks PromoDialog invokes for its month-free, social and accepted-promo actions.
 */
package ru.sollenix.vocaberry.view.game.dialog;

public interface PromoDialogListener {
    void onMonthFreeClicked();

    void onRepostClicked();

    void onInstagramClicked();

    void onVkClicked();
}
