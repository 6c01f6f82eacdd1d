/*
 * Supplies the NetworkStateChangeInteractor and the BillingInteractor, each built with its
 * no-argument constructor. @Singleton makes every injection point in the component receive the
 * same instance of each.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;
import ru.sollenix.vocaberry.view.mainnew.interactor.NetworkStateChangeInteractor;

@Module
public class InteractorModule {

    @Provides
    @Singleton
    NetworkStateChangeInteractor provideNetworkStateChangeInteractor() {
        return new NetworkStateChangeInteractor();
    }

    @Provides
    @Singleton
    BillingInteractor provideBillingInteractor() {
        return new BillingInteractor();
    }
}
