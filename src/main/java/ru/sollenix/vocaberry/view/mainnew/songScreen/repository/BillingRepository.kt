/*
 * Thin wrapper that exposes the billing module's purchase check as a Boolean Observable.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.repository

import io.reactivex.Observable

import ru.sollenix.vocaberry.modules.Billing

class BillingRepository(private var billing: Billing) {

    fun checkSubs(): Observable<Boolean> = billing.checkPurchase()

}
