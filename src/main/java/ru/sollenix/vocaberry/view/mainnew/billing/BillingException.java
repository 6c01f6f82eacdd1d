/*
 * Maps an integer billing response code to a localized user message; despite its name it is a
 * plain object, not a Throwable. The constructor stores the code and then injects the Context used
 * for string lookup, so getLocalizedMessage needs construction to have finished.
 */
package ru.sollenix.vocaberry.view.mainnew.billing;

import android.content.Context;

import javax.inject.Inject;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;

public class BillingException {

    @Inject
    Context context;
    private final int billingResponse;

    public BillingException(int billingResponse) {
        this.billingResponse = billingResponse;
        App.getInjectionManager().getAppComponent().inject(this);
    }

    public String getLocalizedMessage() {
        switch (billingResponse) {
            // service unavailable
            case 2:
                return context.getString(R.string.billing_service_unavailable);

            // item already owned
            case 7:
                return context.getString(R.string.item_already_owned);

            // Any other code, for example 3, yields the generic error string.
            default:
                return context.getString(R.string.error);
        }
    }

}
