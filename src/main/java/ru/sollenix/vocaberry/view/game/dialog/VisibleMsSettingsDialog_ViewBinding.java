/*
 * Attaches the milliseconds per dp dialog to its layout: the constructor fills the edit field and
 * connects the save and cancel buttons to the dialog's handlers, and unbind undoes that once.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class VisibleMsSettingsDialog_ViewBinding implements Unbinder {
  private VisibleMsSettingsDialog target;

  private View saveButtonView;

  private View cancelButtonView;

  /**
   * Each lookup throws if the id is absent from the layout; the buttons are only wired to handlers
   * and not stored on the dialog.
   */
  public VisibleMsSettingsDialog_ViewBinding(final VisibleMsSettingsDialog target, View source) {
    this.target = target;

    View view;
    target.etMillisecondsInDp = Utils.findRequiredViewAsType(source, R.id.etMillisecondsInDp, "field 'etMillisecondsInDp'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.visibleMsSettingsSaveButton, "method 'onVisibleMsSettingsSaveButtonClicked'");
    saveButtonView = view;
    // Debouncing keeps a fast double tap on save from writing and dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisibleMsSettingsSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.visibleMsSettingsCancelButton, "method 'onVisibleMsSettingsCancelButtonClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisibleMsSettingsCancelButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VisibleMsSettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMillisecondsInDp = null;

    // Removing the listeners drops the handlers' references to the dialog.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
