/*
 * Saves and restores the activity's exerciseGuid and examDiff fields to and from a Bundle through
 * a helper created with this class's name as its key prefix. restore returns early when there is
 * no saved bundle, sets the two fields and then hands off to the superclass injector. save calls
 * the superclass first.
 */
package ru.sollenix.vocaberry.view.tutorial;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/** Finds fields annotated with @State and saves/restores them */
public class GameTutorialActivity$$Icepick<T extends GameTutorialActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("ru.sollenix.vocaberry.view.tutorial.GameTutorialActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.exerciseGuid = H.getString(state, "exerciseGuid");
    target.examDiff = H.getBoxedInt(state, "examDiff");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "exerciseGuid", target.exerciseGuid);
    H.putBoxedInt(state, "examDiff", target.examDiff);
  }
}
