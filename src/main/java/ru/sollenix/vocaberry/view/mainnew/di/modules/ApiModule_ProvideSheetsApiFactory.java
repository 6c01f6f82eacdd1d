/*
 * Produces a SheetsApi from three dependencies: a Retrofit call adapter factory, a converter
 * factory and an OkHttpClient. It passes them to ApiModule.provideSheetsApi. get forwards to
 * provideInstance, which asks each provider for a value once per request and then calls
 * proxyProvideSheetsApi, which rejects a null result. The factory stores no SheetsApi between
 * calls, so whether instances are reused depends on how the component scopes this binding and its
 * providers.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import ru.sollenix.vocaberry.view.mainnew.api.SheetsApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideSheetsApiFactory implements Factory<SheetsApi> {
  private final ApiModule module;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideSheetsApiFactory(ApiModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SheetsApi get() {
    return provideInstance(module, callAdapterFactoryProvider, converterFactoryProvider, okHttpClientProvider);
  }

  public static SheetsApi provideInstance(ApiModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Providers are resolved in argument order (call adapter, converter, client), so any side
    // effects of creating them happen in that order, before the module method runs.
    return proxyProvideSheetsApi(module, callAdapterFactoryProvider.get(), converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvideSheetsApiFactory create(ApiModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideSheetsApiFactory(module, callAdapterFactoryProvider, converterFactoryProvider, okHttpClientProvider);
  }

  public static SheetsApi proxyProvideSheetsApi(ApiModule instance,
      CallAdapter.Factory callAdapterFactory, Converter.Factory factory,
      OkHttpClient okHttpClient) {
    // A null SheetsApi from the module makes checkNotNull throw a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideSheetsApi(callAdapterFactory, factory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
