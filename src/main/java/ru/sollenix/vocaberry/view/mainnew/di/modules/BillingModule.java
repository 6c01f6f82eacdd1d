/*
 * Supplies a new ActivityReferenceHolder, and @Singleton makes the component keep that one holder
 * for its lifetime.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.sollenix.vocaberry.view.mainnew.billing.ActivityReferenceHolder;

@Module
public class BillingModule {

    @Provides
    @Singleton
    ActivityReferenceHolder provideActivityReferenceHolder() {
        return new ActivityReferenceHolder();
    }
}
