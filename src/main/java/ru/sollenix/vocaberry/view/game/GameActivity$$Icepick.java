/*
 * Copies GameActivity's three @State fields, lessonName, exerciseGuid and examDiff, to and from
 * the saved-state Bundle under keys equal to the field names. restore returns at once when there
 * is no saved Bundle.
 */
package ru.sollenix.vocaberry.view.game;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GameActivity$$Icepick<T extends ru.sollenix.vocaberry.view.game.GameActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("ru.sollenix.vocaberry.view.game.GameActivity$$Icepick.", BUNDLERS);

  /**
   * Restores its own fields before delegating to super, whereas save delegates first. examDiff
   * goes through the boxed-int helpers because the field is an Integer.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.lessonName = H.getString(state, "lessonName");
    target.exerciseGuid = H.getString(state, "exerciseGuid");
    target.examDiff = H.getBoxedInt(state, "examDiff");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "lessonName", target.lessonName);
    H.putString(state, "exerciseGuid", target.exerciseGuid);
    H.putBoxedInt(state, "examDiff", target.examDiff);
  }
}
