package ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.LanguagesSpinner;

/**
 * Finds the dialog's required views by id in the source view and assigns them to its fields. It
 * wires the close button's clicks to onBtnCloseClicked. unbind later clears those fields and the
 * click listener so the dialog no longer holds the views.
 */
public class LanguagesSettingDialog_ViewBinding implements Unbinder {
  private LanguagesSettingDialog target;

  private View view7f0a00e3;

  @UiThread
  public LanguagesSettingDialog_ViewBinding(final LanguagesSettingDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, naming the field
    // in the message.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", LanguagesSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_close_spinner, "field 'btnClose' and method 'onBtnCloseClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close_spinner, "field 'btnClose'", LinearLayout.class);
    // The button is kept separately so unbind can detach its listener after the target's fields
    // are nulled.
    view7f0a00e3 = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps dismisses the dialog
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_out_of_spinner, "field 'rootLayout'", ConstraintLayout.class);
    target.tvTonality = Utils.findRequiredViewAsType(source, R.id.tonality, "field 'tvTonality'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguagesSettingDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.btnClose = null;
    target.rootLayout = null;
    target.tvTonality = null;

    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
  }
}
