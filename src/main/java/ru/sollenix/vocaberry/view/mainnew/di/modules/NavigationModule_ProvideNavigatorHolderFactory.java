/*
 * Supplies a NavigatorHolder by calling NavigationModule.provideNavigatorHolder. get() passes
 * through provideInstance to the proxy method, which turns a null result into an exception.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigatorHolderFactory(NavigationModule module) {  
    this.module = module;
  }

  @Override 
  public NavigatorHolder get() {  
    return provideInstance(module);
  }

  public static NavigatorHolder provideInstance(NavigationModule module) {  
    return proxyProvideNavigatorHolder(module);
  }

  /**
   * Stores only the module, so the holder is requested on each get() and not when the factory is
   * created.
   */
  public static NavigationModule_ProvideNavigatorHolderFactory create(NavigationModule module) {  
    return new NavigationModule_ProvideNavigatorHolderFactory(module);
  }

  public static NavigatorHolder proxyProvideNavigatorHolder(NavigationModule instance) {  
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideNavigatorHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
