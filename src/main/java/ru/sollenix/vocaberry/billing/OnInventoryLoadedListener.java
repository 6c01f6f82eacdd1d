package ru.sollenix.vocaberry.billing;

/**
 * Told once the purchases of the checkout session have been loaded.
 */
public interface OnInventoryLoadedListener {
    void onInventoryLoaded();
}
