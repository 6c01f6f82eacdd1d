/*
 * Creates a BillingInteractor by calling InteractorModule.provideBillingInteractor, which takes no
 * dependencies. get passes through provideInstance to proxyProvideBillingInteractor, which
 * null-checks the result. This class keeps only the module reference. Each call makes a new
 * interactor, so the singleton behavior comes from the module's scope annotation.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorModule_ProvideBillingInteractorFactory implements Factory<BillingInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProvideBillingInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public BillingInteractor get() {
    return provideInstance(module);
  }

  public static BillingInteractor provideInstance(InteractorModule module) {
    return proxyProvideBillingInteractor(module);
  }

  public static InteractorModule_ProvideBillingInteractorFactory create(InteractorModule module) {
    return new InteractorModule_ProvideBillingInteractorFactory(module);
  }

  public static BillingInteractor proxyProvideBillingInteractor(InteractorModule instance) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideBillingInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
