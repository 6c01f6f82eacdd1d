/*
 * Supplies VoiceHitsAdapter with its SharedPrefs: injectMembers asks the provider for an instance
 * on each call and writes it straight into the adapter's package-visible field.
 */
package ru.sollenix.vocaberry.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class VoiceHitsAdapter_MembersInjector implements MembersInjector<VoiceHitsAdapter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public VoiceHitsAdapter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<VoiceHitsAdapter> create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new VoiceHitsAdapter_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(VoiceHitsAdapter instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Plain field assignment, usable without a provider when an instance is already at hand.
   */
  public static void injectSharedPrefs(VoiceHitsAdapter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
