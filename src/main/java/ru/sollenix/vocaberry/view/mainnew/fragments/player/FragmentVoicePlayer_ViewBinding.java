/*
 * Connects the fragment's fields to views found under the given root and wires three clickable
 * views to onViewClicked; unbind undoes all of it. Each lookup throws an exception naming the
 * field if the id is absent or the view has the wrong type. The three clickable views are kept in
 * fields so their listeners can be cleared later. Unbind may run only once per binding.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.player;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class FragmentVoicePlayer_ViewBinding implements Unbinder {
  private FragmentVoicePlayer target;

  /**
   * Named after the view's resource id; keeps the back view so unbind can detach its listener.
   */
  private View view7f0a02c7;

  private View view7f0a00e1;

  private View view7f0a00dc;

  public FragmentVoicePlayer_ViewBinding(final FragmentVoicePlayer target, View source) {
    this.target = target;

    View view;
    target.toolbarVoiceTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_voice_title, "field 'toolbarVoiceTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_voice, "field 'toolbar'", ConstraintLayout.class);
    target.tvScoreValue = Utils.findRequiredViewAsType(source, R.id.tv_score_value, "field 'tvScoreValue'", TextView.class);
    // The view is found once and then cast, so the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.navigation_back, "field 'navigationBack' and method 'onViewClicked'");
    target.navigationBack = Utils.castView(view, R.id.navigation_back, "field 'navigationBack'", LinearLayout.class);
    view7f0a02c7 = view;
    // The debouncing listener ignores further clicks until the main thread has run again after the
    // current one, so a fast double tap invokes onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tonality, "field 'btnTonality' and method 'onViewClicked'");
    target.btnTonality = Utils.castView(view, R.id.btn_tonality, "field 'btnTonality'", LinearLayout.class);
    view7f0a00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sing, "field 'btnSing' and method 'onViewClicked'");
    target.btnSing = Utils.castView(view, R.id.btn_sing, "field 'btnSing'", Button.class);
    view7f0a00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentVoicePlayer target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer refers to the fragment.
    this.target = null;

    target.toolbarVoiceTitle = null;
    target.toolbar = null;
    target.tvScoreValue = null;
    target.navigationBack = null;
    target.btnTonality = null;
    target.btnSing = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // fragment.
    view7f0a02c7.setOnClickListener(null);
    view7f0a02c7 = null;
    view7f0a00e1.setOnClickListener(null);
    view7f0a00e1 = null;
    view7f0a00dc.setOnClickListener(null);
    view7f0a00dc = null;
  }
}
