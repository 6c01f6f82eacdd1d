/*
 * Supplies a Retrofit Converter.Factory by taking a Gson from its provider and handing it to
 * ApiModule.providesConverterFactory. get calls provideInstance, which resolves Gson and then
 * calls proxyProvidesConverterFactory. The result feeds the converterFactoryProvider argument that
 * the Sheets and YouTube API factories expect.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesConverterFactoryFactory implements Factory<Converter.Factory> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvidesConverterFactoryFactory(ApiModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideInstance(module, gsonProvider);
  }

  public static Converter.Factory provideInstance(ApiModule module, Provider<Gson> gsonProvider) {
    // Gson is fetched from its provider on each call, so a new converter factory is made per
    // request unless the component scopes it.
    return proxyProvidesConverterFactory(module, gsonProvider.get());
  }

  public static ApiModule_ProvidesConverterFactoryFactory create(ApiModule module,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvidesConverterFactoryFactory(module, gsonProvider);
  }

  public static Converter.Factory proxyProvidesConverterFactory(ApiModule instance, Gson gson) {
    // Throws a NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.providesConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
