/*
 * Declares singleton providers that wrap Android Resources, Context and FirebaseAnalytics in the
 * app's helper objects. SharedPrefs is the only one that takes another object built in this
 * module: it receives the LocaleUtils from provideLocaleUtils.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.Context;
import android.content.res.Resources;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Provides;

import javax.inject.Singleton;

import ru.sollenix.vocaberry.view.AnalyticEvents;
import ru.sollenix.vocaberry.view.mainnew.utils.DensityUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.LocaleUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

@dagger.Module
public class UtilsModule {

    @Provides
    @Singleton
    ResourcesUtils provideResourcesUtils(Resources resources) {
        return new ResourcesUtils(resources);
    }

    @Provides
    @Singleton
    DensityUtils provideDensityUtils(Resources resources) {
        return new DensityUtils(resources);
    }

    @Provides
    @Singleton
    SharedPrefs provideSharedPrefs(Context context, LocaleUtils localeUtils) {
        return new SharedPrefs(context, localeUtils);
    }

    @Provides
    @Singleton
    LocaleUtils provideLocaleUtils(Context context) {
        return new LocaleUtils(context);
    }

    @Provides
    @Singleton
    AnalyticEvents provideAnalyticEvents(FirebaseAnalytics firebaseAnalytics) {
        return new AnalyticEvents(firebaseAnalytics);
    }
}
