/*
 * Saves and restores VoiceRangeTutorialFragment's voiceRange in a Bundle through Icepick's helper,
 * which prefixes its keys with this class name.
 */
package ru.sollenix.vocaberry.view.voicerange;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies the fragment's voiceRange field into a Bundle and back.
 */
public class VoiceRangeTutorialFragment$$Icepick<T extends ru.sollenix.vocaberry.view.voicerange.VoiceRangeTutorialFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("ru.sollenix.vocaberry.view.voicerange.VoiceRangeTutorialFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the fields keep their current values.
    if (state == null) {
      return;
    }
    // The cast assumes that the stored Serializable is a VbVocalRange.
    target.voiceRange = (ru.sollenix.vocaberry.domain.userdata.VbVocalRange) H.getSerializable(state, "voiceRange");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "voiceRange", target.voiceRange);
  }
}
