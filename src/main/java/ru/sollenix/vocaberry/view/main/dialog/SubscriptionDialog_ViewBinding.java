/*
 * Binds a SubscriptionDialog to its layout: it finds the month and year buttons by id, casts them
 * onto the target's fields, and routes their clicks to the matching handlers through debouncing
 * listeners. unbind detaches the listeners and clears the references, and throws if called a
 * second time.
 */
package ru.sollenix.vocaberry.view.main.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class SubscriptionDialog_ViewBinding implements Unbinder {
  private SubscriptionDialog target;

  private View monthSubscriptionButtonView;

  private View yearSubscriptionButtonView;

  public SubscriptionDialog_ViewBinding(final SubscriptionDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.monthSubscriptionButton, "field 'monthSubscriptionButton' and method 'onMonthSubscriptionButtonClicked'");
    // The cast throws if the view found is not an AppCompatTextView.
    target.monthSubscriptionButton = Utils.castView(view, R.id.monthSubscriptionButton, "field 'monthSubscriptionButton'", AppCompatTextView.class);
    monthSubscriptionButtonView = view;
    // Rapid repeated taps are dropped before the handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMonthSubscriptionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.yearSubscriptionButton, "field 'yearSubscriptionButton' and method 'onYearSubscriptionButtonClicked'");
    target.yearSubscriptionButton = Utils.castView(view, R.id.yearSubscriptionButton, "field 'yearSubscriptionButton'", AppCompatTextView.class);
    yearSubscriptionButtonView = view;
    // The year button follows the same find, cast and listen steps as the month button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onYearSubscriptionButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionDialog target = this.target;
    // Target is cleared before any other step, so a repeated call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthSubscriptionButton = null;
    target.yearSubscriptionButton = null;

    // Removing the listeners stops the button views from keeping the dialog reachable.
    monthSubscriptionButtonView.setOnClickListener(null);
    monthSubscriptionButtonView = null;
    yearSubscriptionButtonView.setOnClickListener(null);
    yearSubscriptionButtonView = null;
  }
}
