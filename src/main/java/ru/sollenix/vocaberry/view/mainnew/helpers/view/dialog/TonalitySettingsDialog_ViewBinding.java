/*
 * ButterKnife binding for TonalitySettingsDialog. The constructor looks up the four annotated
 * views in the source view, assigns them to the target's fields and routes the close button's
 * clicks to onBtnCloseClicked. Utils.findRequiredView and its typed variants throw when an id is
 * absent or the view has the wrong type. unbind clears every field and the click listener, so the
 * dialog no longer holds the views.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.helpers.view.MyTonalitySpinner;

public class TonalitySettingsDialog_ViewBinding implements Unbinder {
  private TonalitySettingsDialog target;

  /**
   * Kept so that unbind can remove the click listener from the close button.
   */
  private View view7f0a00c8;

  public TonalitySettingsDialog_ViewBinding(TonalitySettingsDialog target, View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MyTonalitySpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_close_spinner, "field 'btnClose' and method 'onBtnCloseClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close_spinner, "field 'btnClose'", LinearLayout.class);
    view7f0a00c8 = view;
    // The debouncing listener drops rapid repeat clicks before calling the target.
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
  public void unbind() {
    TonalitySettingsDialog target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.btnClose = null;
    target.rootLayout = null;
    target.tvTonality = null;

    view7f0a00c8.setOnClickListener(null);
    view7f0a00c8 = null;
  }
}
