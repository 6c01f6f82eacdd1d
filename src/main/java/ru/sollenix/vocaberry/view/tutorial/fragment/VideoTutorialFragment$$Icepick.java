/*
 * Writes VideoTutorialFragment's title, description and videoRes into a Bundle and reads them back
 * for Icepick, using the same keys it writes.
 */
package ru.sollenix.vocaberry.view.tutorial.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VideoTutorialFragment$$Icepick<T extends ru.sollenix.vocaberry.view.tutorial.fragment.VideoTutorialFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("ru.sollenix.vocaberry.view.tutorial.fragment.VideoTutorialFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle, restore returns early and leaves the values set by newInstance
    // untouched.
    if (state == null) {
      return;
    }
    target.title = H.getString(state, "title");
    target.description = H.getString(state, "description");
    target.videoRes = H.getInt(state, "videoRes");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state goes in first, while restore reads it only after the fragment's own fields.
    super.save(target, state);
    H.putString(state, "title", target.title);
    H.putString(state, "description", target.description);
    H.putInt(state, "videoRes", target.videoRes);
  }
}
