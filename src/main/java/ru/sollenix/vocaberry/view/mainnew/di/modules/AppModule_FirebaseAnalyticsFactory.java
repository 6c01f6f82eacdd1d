/*
 * Yields the FirebaseAnalytics object that AppModule.firebaseAnalytics creates from a Context. get
 * delegates to provideInstance, which takes the Context from its provider and calls
 * proxyFirebaseAnalytics. That method invokes the module and rejects a null result. The factory
 * holds only the module and the Context provider, so it does no caching of its own.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_FirebaseAnalyticsFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideInstance(module, contextProvider);
  }

  public static FirebaseAnalytics provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyFirebaseAnalytics(module, contextProvider.get());
  }

  public static AppModule_FirebaseAnalyticsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_FirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics proxyFirebaseAnalytics(AppModule instance, Context context) {
    // If the module method returns null, this throws a NullPointerException with the given message
    // instead of passing null on to injected fields.
    return Preconditions.checkNotNull(instance.firebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
