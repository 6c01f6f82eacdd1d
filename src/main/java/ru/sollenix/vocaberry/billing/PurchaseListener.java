/*
 * Receives the outcome of a purchase flow. On success it logs an analytics event, shows a
 * thank-you toast and notifies the optional OnPurchaseListener. On error it silently drops user
 * cancellations; otherwise it notifies the listener and shows an error toast. Both toasts are
 * skipped when the app's package name equals the literal given in the code.
 */
package ru.sollenix.vocaberry.billing;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Purchase;

import ru.sollenix.vocaberry.LibApp;
import ru.sollenix.vocaberry.sharedlibrary.R;
import ru.sollenix.vocaberry.view.AnalyticEvents;

public class PurchaseListener extends EmptyRequestListener<Purchase> {

    private OnPurchaseListener listener;
    private Context context;

    /**
     * The application context is captured once here and used for the toasts and analytics.
     */
    PurchaseListener() {
        this.context = LibApp.context();
    }

    @Override
    public void onSuccess(Purchase purchase) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        new AnalyticEvents(firebaseAnalytics)
                .sendBuyDisableAdsEvent();
        if (!LibApp.context().getPackageName().equals("ru.sollenix.vocalrangeapp")) {
            Toast.makeText(context, context.getString(R.string.purchase_thank), Toast.LENGTH_LONG).show();
        }

        if (this.listener != null) {
            this.listener.onSuccessPurchase();
        }
    }

    @Override
    public void onError(int response, Exception ex) {
        String message = ex.getMessage();
        if (message != null) {
            // Cancellation is recognised only by text in the exception message. It produces no
            // listener call and no toast.
            if (message.contains("USER_CANCELED")) {
                // do nothing
                return;
            }
        }

        if (this.listener != null) {
            this.listener.onError(ex);
        }

        if (!LibApp.context().getPackageName().equals("ru.sollenix.vocalrangeapp")) {
            Toast.makeText(context, context.getString(R.string.purchase_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces any earlier listener. Billing.purchase sets it before each purchase request.
     */
    void setOnPurchaseListener(OnPurchaseListener listener) {
        this.listener = listener;
    }
}
