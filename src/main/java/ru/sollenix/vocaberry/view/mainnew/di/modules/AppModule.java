/*
 * Binds application-level objects for Dagger as singletons, all derived from the App passed in.
 * The App itself is returned as the Context, its Resources are exposed, and that Context feeds
 * FirebaseAnalytics.getInstance. The network receiver wraps a NetworkStateChangeInteractor that
 * Dagger supplies.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.Context;
import android.content.res.Resources;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.view.mainnew.interactor.NetworkStateChangeInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.NetworkChangeReceiver;

/**
 * Application-wide bindings: the application as Context, its Resources, the connectivity
 * receiver and Firebase Analytics.
 */
@Module
public class AppModule {
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // This is the application, not an activity, so singletons holding this Context do not keep
        // a screen alive.
        return app;
    }

    @Provides
    @Singleton
    Resources provideResources() {
        return app.getResources();
    }

    @Provides
    @Singleton
    NetworkChangeReceiver provideNetworkChangeReceiver(NetworkStateChangeInteractor interactor) {
        // Dagger resolves the interactor first, so its own dependencies must also be bound in the
        // graph.
        return new NetworkChangeReceiver(interactor);
    }

    @Provides
    @Singleton
    FirebaseAnalytics firebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }
}
