/*
 * Supplies an AdsManager built from the injected Context, and @Singleton makes the component reuse
 * one instance for its whole lifetime.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.sollenix.vocaberry.view.mainnew.ads.AdsManager;

@Module
public class AdsModule {

    @Provides
    @Singleton
    AdsManager provideAdsManager(Context context) {
        return new AdsManager(context);
    }
}
