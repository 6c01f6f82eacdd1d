/*
 * Binds PromoDialog's five annotated views from a source view and routes clicks on the four
 * buttons to its onButtonClicked. The constructor looks each view up by id, casts it into the
 * target's field and keeps the four clickable views so unbind can detach their listeners and clear
 * every reference.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class PromoDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private PromoDialog target;

  private View btnMonthFreeView;
  private View btnRepostView;
  private View btnInstagramView;
  private View btnVkView;

  public PromoDialog_ViewBinding(PromoDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btnMonthFree, "field 'btnMonthFree' and method 'onButtonClicked'");
    target.btnMonthFree = Utils.castView(view, R.id.btnMonthFree, "field 'btnMonthFree'", AppCompatTextView.class);
    btnMonthFreeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap reaches onButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClicked(clicked);
      }
    });
    // The input has no click handler, so only its field is set and no view reference is kept.
    target.inputPromo = Utils.findRequiredViewAsType(source, R.id.inputPromo, "field 'inputPromo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRepost, "field 'btnRepost' and method 'onButtonClicked'");
    target.btnRepost = Utils.castView(view, R.id.btnRepost, "field 'btnRepost'", AppCompatTextView.class);
    btnRepostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInstagram, "field 'btnInstagram' and method 'onButtonClicked'");
    target.btnInstagram = Utils.castView(view, R.id.btnInstagram, "field 'btnInstagram'", ImageView.class);
    btnInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVk, "field 'btnVk' and method 'onButtonClicked'");
    target.btnVk = Utils.castView(view, R.id.btnVk, "field 'btnVk'", ImageView.class);
    btnVkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PromoDialog target = this.target;
    // Unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMonthFree = null;
    target.inputPromo = null;
    target.btnRepost = null;
    target.btnInstagram = null;
    target.btnVk = null;

    // Listeners are removed so the views no longer hold this binding, and through it the target,
    // in their click handlers.
    btnMonthFreeView.setOnClickListener(null);
    btnMonthFreeView = null;
    btnRepostView.setOnClickListener(null);
    btnRepostView = null;
    btnInstagramView.setOnClickListener(null);
    btnInstagramView = null;
    btnVkView.setOnClickListener(null);
    btnVkView = null;
  }
}
