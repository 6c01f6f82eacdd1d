/*
 * Writes the fragment's initialNote and isRecording into a Bundle and reads them back for Icepick,
 * using the same keys in both directions.
 */
package ru.sollenix.vocaberry.view.tutorial.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HighNoteTutorialFragment$$Icepick<T extends ru.sollenix.vocaberry.view.tutorial.fragment.HighNoteTutorialFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("ru.sollenix.vocaberry.view.tutorial.fragment.HighNoteTutorialFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep their current values.
    if (state == null) {
      return;
    }
    target.initialNote = (ru.sollenix.vocaberry.domain.music.NoteSign) H.getSerializable(state, "initialNote");
    target.isRecording = H.getBoolean(state, "isRecording");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is written first, while restore reads it only after this class's own
    // fields.
    super.save(target, state);
    H.putSerializable(state, "initialNote", target.initialNote);
    H.putBoolean(state, "isRecording", target.isRecording);
  }
}
