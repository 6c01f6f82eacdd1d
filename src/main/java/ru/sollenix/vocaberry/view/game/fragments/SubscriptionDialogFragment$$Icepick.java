/*
 * Saves and restores SubscriptionDialogFragment's currentProFeature field as a Serializable in a
 * Bundle, through an Icepick helper built with this class's name and its bundler map. save writes
 * the superclass state first and then the field. restore does nothing for a null bundle; otherwise
 * it sets the field before passing on to the superclass.
 */
package ru.sollenix.vocaberry.view.game.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

import ru.sollenix.vocaberry.view.eventbus.ProFeatures;

public class SubscriptionDialogFragment$$Icepick<T extends SubscriptionDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("ru.sollenix.vocaberry.view.game.fragments.SubscriptionDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved state the field is left as it is, so the fragment falls back to its arguments.
    if (state == null) {
      return;
    }
    target.currentProFeature = (ProFeatures) H.getSerializable(state, "currentProFeature");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "currentProFeature", target.currentProFeature);
  }
}
