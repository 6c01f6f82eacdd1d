/*
 * Reports whether a paid check ended as paid or unpaid.
 */
package ru.sollenix.vocaberry.billing;

public interface PaymentListener {
    void paid();

    void unpaid();
}
