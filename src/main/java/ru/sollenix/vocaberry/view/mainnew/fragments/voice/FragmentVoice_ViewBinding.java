/*
 * Bindings last from construction until unbind. unbind clears both view fields, then removes the
 * back button's listener through the separately kept view, and throws if called twice.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.voice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

/**
 * Looks up the song grid and the back button, and wires the back button to onViewClicked.
 */
public class FragmentVoice_ViewBinding implements Unbinder {
  private FragmentVoice target;

  /**
   * Lets unbind reach the back button after target.navigationBack has been set to null.
   */
  private View viewNavigationBack;

  public FragmentVoice_ViewBinding(final FragmentVoice target, View source) {
    this.target = target;

    View view;
    target.rvVoiceHits = Utils.findRequiredViewAsType(source, R.id.rv_voice_hits, "field 'rvVoiceHits'", RecyclerView.class);
    // Uses a plain lookup and then castView because one view backs both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.navigation_back, "field 'navigationBack' and method 'onViewClicked'");
    target.navigationBack = Utils.castView(view, R.id.navigation_back, "field 'navigationBack'", LinearLayout.class);
    viewNavigationBack = view;
    // Debounced, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentVoice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVoiceHits = null;
    target.navigationBack = null;

    // The anonymous listener holds target, so clearing it stops the view from keeping the fragment
    // reachable.
    viewNavigationBack.setOnClickListener(null);
    viewNavigationBack = null;
  }
}
