/*
 * Callback pair through which BillingInteractor reports a finished purchase or a billing failure.
 */
package ru.sollenix.vocaberry.view.mainnew.interactor;

import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;

public interface BillingInteractorListener {

    void onSuccessPurchase();

    void onBillingError(BillingException e);
}
