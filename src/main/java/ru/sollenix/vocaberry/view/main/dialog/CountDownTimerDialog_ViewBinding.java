/*
 * Binds a CountDownTimerDialog to its layout: it finds the remove button and the countdown text by
 * id, stores both on the target, and routes button clicks to onViewClicked through a debouncing
 * listener. unbind clears these references and may run only once.
 */
package ru.sollenix.vocaberry.view.main.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class CountDownTimerDialog_ViewBinding implements Unbinder {
  private CountDownTimerDialog target;

  private View removeConstraintButtonView;

  public CountDownTimerDialog_ViewBinding(final CountDownTimerDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the found view is then cast;
    // a wrong type throws.
    view = Utils.findRequiredView(source, R.id.removeConstraintButton, "field 'removeConstraintButton' and method 'onViewClicked'");
    target.removeConstraintButton = Utils.castView(view, R.id.removeConstraintButton, "field 'removeConstraintButton'", AppCompatTextView.class);
    removeConstraintButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CountDownTimerDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeConstraintButton = null;
    target.tvCountDownTimer = null;

    // Only the button had a listener to detach.
    removeConstraintButtonView.setOnClickListener(null);
    removeConstraintButtonView = null;
  }
}
