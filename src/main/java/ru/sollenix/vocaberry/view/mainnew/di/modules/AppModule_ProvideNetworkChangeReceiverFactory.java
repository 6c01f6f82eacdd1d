/*
 * Creates a NetworkChangeReceiver by passing a NetworkStateChangeInteractor to
 * AppModule.provideNetworkChangeReceiver. get and provideInstance resolve the interactor from its
 * provider and then call proxyProvideNetworkChangeReceiver, which checks the result for null. The
 * interactor is bound as a @Singleton in InteractorModule, so receivers built here share one
 * interactor when both come from the same component. This factory itself keeps no receiver between
 * calls.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.interactor.NetworkStateChangeInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.NetworkChangeReceiver;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideNetworkChangeReceiverFactory implements Factory<NetworkChangeReceiver> {
  private final AppModule module;

  private final Provider<NetworkStateChangeInteractor> interactorProvider;

  public AppModule_ProvideNetworkChangeReceiverFactory(AppModule module,
      Provider<NetworkStateChangeInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NetworkChangeReceiver get() {
    return provideInstance(module, interactorProvider);
  }

  public static NetworkChangeReceiver provideInstance(AppModule module,
      Provider<NetworkStateChangeInteractor> interactorProvider) {
    // The interactor is resolved on each call, before the module method runs, so the receiver
    // always gets an interactor at construction.
    return proxyProvideNetworkChangeReceiver(module, interactorProvider.get());
  }

  public static AppModule_ProvideNetworkChangeReceiverFactory create(AppModule module,
      Provider<NetworkStateChangeInteractor> interactorProvider) {
    return new AppModule_ProvideNetworkChangeReceiverFactory(module, interactorProvider);
  }

  public static NetworkChangeReceiver proxyProvideNetworkChangeReceiver(AppModule instance,
      NetworkStateChangeInteractor interactor) {
    // A null receiver from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideNetworkChangeReceiver(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
