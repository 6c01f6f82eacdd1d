/*
 * Builds an AdsManager on demand by taking a Context from its provider and passing it to
 * AdsModule.provideAdsManager. get forwards to the static provideInstance, which resolves the
 * Context and then calls proxyProvideAdsManager. Callers can therefore use the static entry points
 * without a factory instance. The factory keeps nothing between calls, so each get runs the module
 * method again.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.ads.AdsManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdsModule_ProvideAdsManagerFactory implements Factory<AdsManager> {
  private final AdsModule module;

  private final Provider<Context> contextProvider;

  public AdsModule_ProvideAdsManagerFactory(AdsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdsManager get() {
    return provideInstance(module, contextProvider);
  }

  public static AdsManager provideInstance(AdsModule module,
      Provider<Context> contextProvider) {
    return proxyProvideAdsManager(module, contextProvider.get());
  }

  public static AdsModule_ProvideAdsManagerFactory create(AdsModule module,
      Provider<Context> contextProvider) {
    return new AdsModule_ProvideAdsManagerFactory(module, contextProvider);
  }

  public static AdsManager proxyProvideAdsManager(AdsModule instance, Context context) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message,
    // because the method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideAdsManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
