/*
 * Supplies a LessonsProgressInteractor by calling LessonsModule.provideLessonsProgressInteractor,
 * which takes no inputs; get() goes through provideInstance to the proxy method, which checks the
 * result for null.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;

public final class LessonsModule_ProvideLessonsProgressInteractorFactory implements Factory<LessonsProgressInteractor> {
  private final LessonsModule module;

  public LessonsModule_ProvideLessonsProgressInteractorFactory(LessonsModule module) {  
    this.module = module;
  }

  @Override 
  public LessonsProgressInteractor get() {  
    return provideInstance(module);
  }

  public static LessonsProgressInteractor provideInstance(LessonsModule module) {  
    return proxyProvideLessonsProgressInteractor(module);
  }

  /**
   * Stores the module only; the interactor is created on each later get(), not here.
   */
  public static LessonsModule_ProvideLessonsProgressInteractorFactory create(LessonsModule module) {  
    return new LessonsModule_ProvideLessonsProgressInteractorFactory(module);
  }

  public static LessonsProgressInteractor proxyProvideLessonsProgressInteractor(LessonsModule instance) {  
    // A null from the module turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideLessonsProgressInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
