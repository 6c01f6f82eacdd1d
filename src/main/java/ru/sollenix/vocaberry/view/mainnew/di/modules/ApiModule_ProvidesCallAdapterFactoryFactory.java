/*
 * Supplies the Retrofit CallAdapter.Factory returned by ApiModule.providesCallAdapterFactory. It
 * needs no other dependencies, so get and provideInstance simply reach the module through
 * proxyProvidesCallAdapterFactory. The factory holds only the module reference and builds a fresh
 * result on every call.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final ApiModule module;

  public ApiModule_ProvidesCallAdapterFactoryFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return provideInstance(module);
  }

  public static CallAdapter.Factory provideInstance(ApiModule module) {
    return proxyProvidesCallAdapterFactory(module);
  }

  public static ApiModule_ProvidesCallAdapterFactoryFactory create(ApiModule module) {
    return new ApiModule_ProvidesCallAdapterFactoryFactory(module);
  }

  public static CallAdapter.Factory proxyProvidesCallAdapterFactory(ApiModule instance) {
    // A null call adapter factory from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
