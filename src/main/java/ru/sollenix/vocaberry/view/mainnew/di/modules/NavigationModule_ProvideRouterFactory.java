/*
 * Supplies a Router by calling NavigationModule.provideRouter. get() passes through
 * provideInstance to the proxy method, which turns a null result into an exception.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Router;

public final class NavigationModule_ProvideRouterFactory implements Factory<Router> {
  private final NavigationModule module;

  public NavigationModule_ProvideRouterFactory(NavigationModule module) {  
    this.module = module;
  }

  @Override 
  public Router get() {  
    return provideInstance(module);
  }

  public static Router provideInstance(NavigationModule module) {  
    return proxyProvideRouter(module);
  }

  /**
   * Stores only the module; the router is requested on each get().
   */
  public static NavigationModule_ProvideRouterFactory create(NavigationModule module) {  
    return new NavigationModule_ProvideRouterFactory(module);
  }

  public static Router proxyProvideRouter(NavigationModule instance) {  
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
