/*
 * Decides once whether any of the given SKUs is purchased, using the products captured when the
 * object was built, and calls paid() or unpaid() on the listener. As a Checkout listener it can be
 * queued with whenReady or invoked directly, because it ignores the requests argument.
 */
package ru.sollenix.vocaberry.billing;

import com.google.firebase.crash.FirebaseCrash;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;

import ru.sollenix.vocaberry.LibApp;

public class PaidChecking extends Checkout.EmptyListener {

    private String singleSku;
    private String[] skuArray;
    private Inventory.Products products;
    private PaymentListener paymentListener;
    private OnPaymentErrorListener errorListener;

    PaidChecking(String singleSku, Inventory.Products products, PaymentListener paymentListener, OnPaymentErrorListener errorListener) {
        this.singleSku = singleSku;
        this.products = products;
        this.paymentListener = paymentListener;
        this.errorListener = errorListener;
    }

    PaidChecking(String[] skuArray, Inventory.Products products, PaymentListener paymentListener, OnPaymentErrorListener errorListener) {
        this.skuArray = skuArray;
        this.products = products;
        this.paymentListener = paymentListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onReady(@Nonnull BillingRequests requests) {
        // A single SKU is wrapped in a one-element array, so both constructors share checkPaid.
        if (skuArray == null) {
            String[] array = {singleSku};
            checkPaid(array);
        } else {
            checkPaid(skuArray);
        }
    }

    /**
     * Stops at the first match across all product groups. For example, SKUs {a, b} against in-app
     * and subscription groups give paid() if either SKU is bought in either group. unpaid() is
     * called only after every pair has been checked. A NullPointerException, such as from null
     * products, is caught here and is reported with the error callback only when an error listener
     * was supplied.
     */
    private void checkPaid(String[] sku) {
        try {
            for (Inventory.Product product : products) {
                for (String item : sku) {
                    if (product.isPurchased(item)) {
                        paymentListener.paid();
                        return;
                    }
                }

            }
            paymentListener.unpaid();
        } catch (NullPointerException e) {
            if (errorListener != null) {
                Exception ex = new Exception("Can't check if paid", e);
                FirebaseCrash.report(ex);
                errorListener.onError();
            }
        }
    }

    private boolean packageNameEqualTo(String packageName) {
        return LibApp.context().getPackageName().equals(packageName);
    }
}
