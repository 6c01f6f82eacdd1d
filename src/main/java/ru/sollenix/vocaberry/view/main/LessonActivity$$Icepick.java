/*
 * Writes a LessonActivity's lessonGUID into a Bundle and reads it back, under the key "lessonGUID"
 * prefixed through a helper with this class's name. Restore does nothing when the Bundle is null,
 * and both directions also call the superclass injector.
 */
package ru.sollenix.vocaberry.view.main;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class LessonActivity$$Icepick<T extends LessonActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("ru.sollenix.vocaberry.view.main.LessonActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.lessonGUID = H.getString(state, "lessonGUID");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "lessonGUID", target.lessonGUID);
  }
}
