/*
 * Produces an ActivityReferenceHolder by calling BillingModule.provideActivityReferenceHolder,
 * which needs no dependencies. get delegates to provideInstance and then to
 * proxyProvideActivityReferenceHolder, which checks the result for null. Each call here creates a
 * new holder, so sharing one holder relies on the @Singleton scoping of the module binding.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.sollenix.vocaberry.view.mainnew.billing.ActivityReferenceHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingModule_ProvideActivityReferenceHolderFactory implements Factory<ActivityReferenceHolder> {
  private final BillingModule module;

  public BillingModule_ProvideActivityReferenceHolderFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public ActivityReferenceHolder get() {
    return provideInstance(module);
  }

  public static ActivityReferenceHolder provideInstance(BillingModule module) {
    return proxyProvideActivityReferenceHolder(module);
  }

  public static BillingModule_ProvideActivityReferenceHolderFactory create(BillingModule module) {
    return new BillingModule_ProvideActivityReferenceHolderFactory(module);
  }

  public static ActivityReferenceHolder proxyProvideActivityReferenceHolder(BillingModule instance) {
    // If the module returns null, a NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(instance.provideActivityReferenceHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
