/*
 * Saves the activity's two @State notes into a Bundle under the keys lowNote and highNote as
 * Serializable values, and reads them back. Both go through a shared helper. Restore reads the
 * notes before delegating to the parent injector, while save delegates first.
 */
package ru.sollenix.vocaberry.view.tutorial;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

import ru.sollenix.vocaberry.domain.music.NoteSign;

@SuppressWarnings("unchecked")
public class StartTutorialActivity$$Icepick<T extends StartTutorialActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("ru.sollenix.vocaberry.view.tutorial.StartTutorialActivity$$Icepick.", BUNDLERS);

  @SuppressWarnings("deprecation")
  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the fields keep their current values.
    if (state == null) {
      return;
    }
    target.lowNote = (NoteSign) H.getSerializable(state, "lowNote");
    target.highNote = (NoteSign) H.getSerializable(state, "highNote");
    super.restore(target, state);
  }

  @SuppressWarnings("deprecation")
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "lowNote", target.lowNote);
    H.putSerializable(state, "highNote", target.highNote);
  }
}
