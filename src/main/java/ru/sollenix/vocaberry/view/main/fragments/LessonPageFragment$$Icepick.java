/*
 * Icepick state helper for LessonPageFragment that writes lessonGuid into the saved-state bundle
 * and reads it back, using keys that the helper prefixes with this class name. Restore does
 * nothing for a null bundle, and super handles the fields of parent classes.
 */
package ru.sollenix.vocaberry.view.main.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LessonPageFragment$$Icepick<T extends LessonPageFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("ru.sollenix.vocaberry.view.main.fragments.LessonPageFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.lessonGuid = HELPER.getString(state, "lessonGuid");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    HELPER.putString(state, "lessonGuid", target.lessonGuid);
  }
}
