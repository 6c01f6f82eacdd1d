/*
 * Writes a SharedPrefs instance into the fragment's sharedPrefs field; injectMembers resolves the
 * provider when it is called and passes the result to the static setter.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class FragmentVoicePlayer_MembersInjector implements MembersInjector<FragmentVoicePlayer> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public FragmentVoicePlayer_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<FragmentVoicePlayer> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new FragmentVoicePlayer_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(FragmentVoicePlayer instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(FragmentVoicePlayer instance, SharedPrefs sharedPrefs) {
    // Writes the field directly, so it must stay non-private in the fragment.
    instance.sharedPrefs = sharedPrefs;
  }
}
