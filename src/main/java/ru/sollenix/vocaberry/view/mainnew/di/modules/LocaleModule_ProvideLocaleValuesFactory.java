/*
 * Supplies the LOCALE_MAP by resolving the code list and the entry list from two providers and
 * passing both to LocaleModule.provideLocaleValues, which pairs them by index. The path runs
 * get(), then provideInstance, then the null-checking proxy. Nothing is cached here, so every
 * get() builds a fresh map from whatever the providers return.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class LocaleModule_ProvideLocaleValuesFactory implements Factory<Map<String,String>> {
  private final LocaleModule module;

  /**
   * Source of the key list; it must stay the first list passed on, because provideLocaleValues
   * uses its first argument as the map keys.
   */
  private final Provider<List<String>> languageCodesProvider;

  /**
   * Source of the value list, matched to keys by index, so it needs at least as many items as the
   * key list.
   */
  private final Provider<List<String>> languagesValuesProvider;

  public LocaleModule_ProvideLocaleValuesFactory(
      LocaleModule module,
      Provider<List<String>> languageCodesProvider,
      Provider<List<String>> languagesValuesProvider) {  
    this.module = module;
    this.languageCodesProvider = languageCodesProvider;
    this.languagesValuesProvider = languagesValuesProvider;
  }

  @Override 
  public Map<String,String> get() {  
    return provideInstance(module, languageCodesProvider, languagesValuesProvider);
  }

  public static Map<String,String> provideInstance(
      LocaleModule module,
      Provider<List<String>> languageCodesProvider,
      Provider<List<String>> languagesValuesProvider) {  
    // The providers are read in order, keys first and then values, once per call.
    return proxyProvideLocaleValues(
        module,
        languageCodesProvider.get(),
        languagesValuesProvider.get());
  }

  public static LocaleModule_ProvideLocaleValuesFactory create(
      LocaleModule module,
      Provider<List<String>> languageCodesProvider,
      Provider<List<String>> languagesValuesProvider) {  
    return new LocaleModule_ProvideLocaleValuesFactory(
        module,
        languageCodesProvider,
        languagesValuesProvider);
  }

  public static Map<String,String> proxyProvideLocaleValues(
      LocaleModule instance,
      List<String> languageCodes,
      List<String> languagesValues) {  
    // A null map raises NullPointerException with this message before injection.
    return Preconditions.checkNotNull(
        instance.provideLocaleValues(languageCodes, languagesValues),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
