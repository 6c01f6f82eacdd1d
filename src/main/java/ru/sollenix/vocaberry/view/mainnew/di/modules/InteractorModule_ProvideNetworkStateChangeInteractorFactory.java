/*
 * Creates a NetworkStateChangeInteractor through
 * InteractorModule.provideNetworkStateChangeInteractor. get runs provideInstance, which calls
 * proxyProvideNetworkStateChangeInteractor, and that method null-checks what the module returns.
 * The interactor it produces is the input that the NetworkChangeReceiver factory resolves from its
 * provider. The factory caches nothing, so every get builds a new interactor unless the component
 * scopes the binding.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.sollenix.vocaberry.view.mainnew.interactor.NetworkStateChangeInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideNetworkStateChangeInteractorFactory implements Factory<NetworkStateChangeInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProvideNetworkStateChangeInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public NetworkStateChangeInteractor get() {
    return provideInstance(module);
  }

  public static NetworkStateChangeInteractor provideInstance(InteractorModule module) {
    return proxyProvideNetworkStateChangeInteractor(module);
  }

  public static InteractorModule_ProvideNetworkStateChangeInteractorFactory create(
      InteractorModule module) {
    return new InteractorModule_ProvideNetworkStateChangeInteractorFactory(module);
  }

  public static NetworkStateChangeInteractor proxyProvideNetworkStateChangeInteractor(
      InteractorModule instance) {
    // A null interactor from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideNetworkStateChangeInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
