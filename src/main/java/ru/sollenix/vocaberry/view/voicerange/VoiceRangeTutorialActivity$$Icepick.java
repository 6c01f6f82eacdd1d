package ru.sollenix.vocaberry.view.voicerange;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;

/**
 * Stores enterVoiceRange and resultVoiceRange in the Bundle as Serializable values under their
 * field names. Restoring from a null Bundle does nothing.
 */
public class VoiceRangeTutorialActivity$$Icepick<T extends VoiceRangeTutorialActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("ru.sollenix.vocaberry.view.voicerange.VoiceRangeTutorialActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.enterVoiceRange = (VbVocalRange) H.getSerializable(state, "enterVoiceRange");
    target.resultVoiceRange = (VbVocalRange) H.getSerializable(state, "resultVoiceRange");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Saving calls super first and restoring calls it last, so the two orders mirror each other.
    super.save(target, state);
    H.putSerializable(state, "enterVoiceRange", target.enterVoiceRange);
    H.putSerializable(state, "resultVoiceRange", target.resultVoiceRange);
  }

}
