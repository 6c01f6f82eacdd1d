/*
 * Connects GameViewScrollSettingsDialog's view fields and click handlers to the views inside a
 * source view, and can undo that. ButterKnife.bind locates this class by the target's class name
 * plus "_ViewBinding". The constructor looks up each required view by id and assigns it into the
 * target's package-private fields. It then attaches click listeners that call the save and cancel
 * handlers. unbind clears the fields and listeners and may run only once.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class GameViewScrollSettingsDialog_ViewBinding implements Unbinder {
  private GameViewScrollSettingsDialog target;

  /**
   * Holds the save button so unbind can detach its listener; the next field does the same for the
   * cancel button.
   */
  private View view7f0a01cc;

  private View view7f0a01c8;

  public GameViewScrollSettingsDialog_ViewBinding(final GameViewScrollSettingsDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted description names the field in that error.
    target.etVelocityBrakingFactor = Utils.findRequiredViewAsType(source, R.id.etVelocityMax, "field 'etVelocityBrakingFactor'", AppCompatEditText.class);
    target.etFrictionFactor = Utils.findRequiredViewAsType(source, R.id.etFrictionFactor, "field 'etFrictionFactor'", AppCompatEditText.class);
    target.etXScrollRange = Utils.findRequiredViewAsType(source, R.id.etXScrollRange, "field 'etXScrollRange'", AppCompatEditText.class);
    // The button is fetched as a plain View so one reference can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.gameviewScrollSettingsSaveButton, "field 'gameviewScrollSettingsSaveButton' and method 'onGameviewScrollSettingsSaveButtonClicked'");
    target.gameviewScrollSettingsSaveButton = Utils.castView(view, R.id.gameviewScrollSettingsSaveButton, "field 'gameviewScrollSettingsSaveButton'", AppCompatTextView.class);
    view7f0a01cc = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // the save handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameviewScrollSettingsSaveButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gameViewScrollSettingsCancelButton, "field 'gameViewScrollSettingsCancelButton' and method 'onGameViewScrollSettingsCancelButtonClicked'");
    target.gameViewScrollSettingsCancelButton = Utils.castView(view, R.id.gameViewScrollSettingsCancelButton, "field 'gameViewScrollSettingsCancelButton'", AppCompatTextView.class);
    view7f0a01c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameViewScrollSettingsCancelButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GameViewScrollSettingsDialog target = this.target;
    // target is nulled on the first call, so a second unbind fails here with a clear message
    // instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVelocityBrakingFactor = null;
    target.etFrictionFactor = null;
    target.etXScrollRange = null;
    target.gameviewScrollSettingsSaveButton = null;
    target.gameViewScrollSettingsCancelButton = null;

    // Detaching the listeners drops the anonymous classes' hold on the dialog object.
    view7f0a01cc.setOnClickListener(null);
    view7f0a01cc = null;
    view7f0a01c8.setOnClickListener(null);
    view7f0a01c8 = null;
  }
}
