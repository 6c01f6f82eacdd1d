package ru.sollenix.vocaberry.billing;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.Inventory;

/**
 * Keeps the loaded products for the paid checks and tells the listener, if any, that they are in.
 */
public class InventoryCallback implements Inventory.Callback {
    private final OnInventoryLoadedListener listener;
    private Inventory.Products products;

    public InventoryCallback(OnInventoryLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoaded(@Nonnull Inventory.Products products) {
        this.products = products;
        if (listener != null) {
            listener.onInventoryLoaded();
        }
    }

    public Inventory.Products getProducts() {
        return products;
    }
}
