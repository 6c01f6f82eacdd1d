/*
 * Produces a YoutubeApi by gathering a Retrofit call adapter factory, a converter factory and an
 * OkHttpClient from their providers. It hands all three to ApiModule.provideYoutubeApi. The
 * instance method get and the static provideInstance share one path: resolve the providers, then
 * call proxyProvideYoutubeApi, which refuses a null result. The three dependencies are the same
 * kinds the Sheets factory asks for. Reuse of the returned object is decided by the component's
 * scoping, not by this class, which caches nothing.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import ru.sollenix.vocaberry.view.mainnew.api.YoutubeApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideYoutubeApiFactory implements Factory<YoutubeApi> {
  private final ApiModule module;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideYoutubeApiFactory(ApiModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public YoutubeApi get() {
    return provideInstance(module, callAdapterFactoryProvider, converterFactoryProvider, okHttpClientProvider);
  }

  public static YoutubeApi provideInstance(ApiModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Each provider's get is called exactly once per YoutubeApi request, in the order call
    // adapter, converter, then HTTP client.
    return proxyProvideYoutubeApi(module, callAdapterFactoryProvider.get(), converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvideYoutubeApiFactory create(ApiModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideYoutubeApiFactory(module, callAdapterFactoryProvider, converterFactoryProvider, okHttpClientProvider);
  }

  public static YoutubeApi proxyProvideYoutubeApi(ApiModule instance,
      CallAdapter.Factory callAdapterFactory, Converter.Factory factory,
      OkHttpClient okHttpClient) {
    // A null return from provideYoutubeApi triggers a NullPointerException with this message, so a
    // YoutubeApi from this factory is never null.
    return Preconditions.checkNotNull(instance.provideYoutubeApi(callAdapterFactory, factory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
