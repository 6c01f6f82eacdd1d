/*
 * Sets the SharedPrefs field of a BloggerRepository, either from the held provider in
 * injectMembers or from a given value in injectSharedPrefs.
 */
package ru.sollenix.vocaberry.view.mainnew.bloggerLessons;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class BloggerRepository_MembersInjector
    implements MembersInjector<BloggerRepository> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public BloggerRepository_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<BloggerRepository> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new BloggerRepository_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(BloggerRepository instance) {
    // This writes the field directly, so sharedPrefs in BloggerRepository must stay non-private. A
    // new get() runs for each instance injected.
    instance.sharedPrefs = sharedPrefsProvider.get();
  }

  public static void injectSharedPrefs(
      BloggerRepository instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
