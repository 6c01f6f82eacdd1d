/*
 * Fills the lessons-progress interactor and shared-prefs fields of a GameResultActivity from two
 * providers. injectMembers asks each provider for a value at the moment of the call, the
 * interactor first, and writes each value straight into its field. The static inject methods let a
 * single field be set from a value the caller already has.
 */
package ru.sollenix.vocaberry.view.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor;
import ru.sollenix.vocaberry.view.mainnew.utils.SharedPrefs;

public final class GameResultActivity_MembersInjector implements MembersInjector<GameResultActivity> {
  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public GameResultActivity_MembersInjector(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<GameResultActivity> create(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new GameResultActivity_MembersInjector(lessonsProgressInteractorProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(GameResultActivity instance) {
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * The fields are written directly, so they must stay non-private and visible from this package.
   */
  public static void injectLessonsProgressInteractor(GameResultActivity instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectSharedPrefs(GameResultActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
