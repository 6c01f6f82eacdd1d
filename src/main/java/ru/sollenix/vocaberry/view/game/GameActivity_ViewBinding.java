/*
 * The one-argument constructor uses the activity's decor view as the search root; each required
 * view is found, kept in a field and given a click listener, and unbind later clears those
 * listeners and references, once only.
 */
package ru.sollenix.vocaberry.view.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

/**
 * Connects GameActivity's @OnClick methods to the start, back and repeat buttons.
 */
public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  private View viewBtnStart;

  private View viewBtnBack;

  private View viewBtnRepeat;

  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the method in its message.
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'onStartPlayer'");
    viewBtnStart = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onStartPlayer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onExitBtnClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRepeat, "method 'onRepeatBtnClick'");
    viewBtnRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepeatBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRepeat.setOnClickListener(null);
    viewBtnRepeat = null;
  }
}
