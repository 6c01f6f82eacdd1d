/*
 * Dagger members injector for CoursesFragment: it keeps a Context provider and, on each
 * injectMembers call, fetches a Context and writes it into the fragment's package-visible context
 * field.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.courses;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursesFragment_MembersInjector implements MembersInjector<CoursesFragment> {
  private final Provider<Context> contextProvider;

  public CoursesFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CoursesFragment> create(Provider<Context> contextProvider) {
    return new CoursesFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CoursesFragment instance) {
    // The provider is queried on every call, so each injected instance gets whatever Context the
    // provider returns at that moment.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(CoursesFragment instance, Context context) {
    instance.context = context;
  }
}
