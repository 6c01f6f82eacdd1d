/*
 * Fans purchase outcomes out to subscribed listeners, called in subscription order. A listener
 * subscribed twice is called twice, and unsubscribe drops one occurrence.
 */
package ru.sollenix.vocaberry.view.mainnew.interactor;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.view.mainnew.billing.BillingException;

/**
 * Broadcasts the outcome of a purchase to subscribers.
 */
public class BillingInteractor {

    private List<BillingInteractorListener> listeners = new ArrayList<>(2);

    public void subscribe(BillingInteractorListener listener) {
        listeners.add(listener);
    }

    public void unsubscribe(BillingInteractorListener listener) {
        listeners.remove(listener);
    }

    public void notifySuccessPurchase() {
        // Iterating a copy lets a listener unsubscribe itself during the callback without a
        // ConcurrentModificationException. Such changes apply from the next notification.
        Stream.of(new ArrayList<>(listeners))
                .forEach(BillingInteractorListener::onSuccessPurchase);
    }

    public void notifyBillingError(BillingException e) {
        Stream.of(new ArrayList<>(listeners))
                .forEach(listener -> listener.onBillingError(e));
    }
}
