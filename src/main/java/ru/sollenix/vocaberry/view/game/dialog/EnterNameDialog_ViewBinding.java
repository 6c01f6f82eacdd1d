/*
 * ButterKnife binding that fills the dialog's four view fields by id and connects the select and
 * cancel buttons to their handlers through debouncing listeners. Both button views are also kept
 * in fields so unbind can remove their listeners. unbind nulls every bound field and may run only
 * once.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class EnterNameDialog_ViewBinding implements Unbinder {
  private EnterNameDialog target;

  private View view7f0a00f0;

  private View view7f0a0382;

  /**
   * Each required lookup throws if the id is missing or the view has another type, so a layout
   * without any of these views fails at bind time.
   */
  public EnterNameDialog_ViewBinding(final EnterNameDialog target, View source) {
    this.target = target;

    View view;
    target.songName = Utils.findRequiredViewAsType(source, R.id.songName, "field 'songName'", AppCompatTextView.class);
    target.edEnterName = Utils.findRequiredViewAsType(source, R.id.edEnterName, "field 'edEnterName'", AppCompatEditText.class);
    // Lookup and cast are separate steps so the same view can be stored in the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.selectButton, "field 'selectButton' and method 'onSelectButtonClicked'");
    target.selectButton = Utils.castView(view, R.id.selectButton, "field 'selectButton'", AppCompatTextView.class);
    view7f0a0382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelButtonClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", AppCompatTextView.class);
    view7f0a00f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnterNameDialog target = this.target;
    // A second unbind call ends here with an exception, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songName = null;
    target.edEnterName = null;
    target.selectButton = null;
    target.cancelButton = null;

    view7f0a0382.setOnClickListener(null);
    view7f0a0382 = null;
    view7f0a00f0.setOnClickListener(null);
    view7f0a00f0 = null;
  }
}
