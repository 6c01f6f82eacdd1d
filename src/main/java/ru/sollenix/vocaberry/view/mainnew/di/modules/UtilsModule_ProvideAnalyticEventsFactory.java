/*
 * Supplies AnalyticEvents by resolving a FirebaseAnalytics from its provider and passing it to
 * UtilsModule.provideAnalyticEvents. get() goes through provideInstance, which reads the provider
 * once per call, to the proxy method, which rejects a null result.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.AnalyticEvents;

public final class UtilsModule_ProvideAnalyticEventsFactory implements Factory<AnalyticEvents> {
  private final UtilsModule module;

  /**
   * Read lazily inside provideInstance, so the analytics instance is not requested while the
   * factory is being built.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public UtilsModule_ProvideAnalyticEventsFactory(UtilsModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {  
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override 
  public AnalyticEvents get() {  
    return provideInstance(module, analyticsProvider);
  }

  public static AnalyticEvents provideInstance(UtilsModule module,
                                               Provider<FirebaseAnalytics> analyticsProvider) {  
    return proxyProvideAnalyticEvents(module, analyticsProvider.get());
  }

  public static UtilsModule_ProvideAnalyticEventsFactory create(UtilsModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {  
    // Keeps the references only; no dependency is resolved here.
    return new UtilsModule_ProvideAnalyticEventsFactory(module, analyticsProvider);
  }

  public static AnalyticEvents proxyProvideAnalyticEvents(UtilsModule instance,
      FirebaseAnalytics analytics) {  
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAnalyticEvents(analytics),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
