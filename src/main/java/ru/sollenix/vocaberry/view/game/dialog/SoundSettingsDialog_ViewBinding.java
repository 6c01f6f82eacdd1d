/*
 * Connects the sound settings dialog to its layout: the constructor finds each required view by
 * id, stores it in the dialog's fields and wires the six buttons to their click handlers.
 * ButterKnife.bind(this, dialog) creates this binder, and unbind reverses all of that once.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.sollenix.vocaberry.R;

public class SoundSettingsDialog_ViewBinding implements Unbinder {
  private SoundSettingsDialog target;

  /**
   * Button views are kept here so unbind can detach their listeners.
   */
  private View okButtonView;

  private View cancelButtonView;

  private View tryButtonView;

  private View systemButtonView;

  private View minButtonView;

  private View optimizeButtonView;

  /**
   * Each lookup throws if the id is missing from the layout or the view has the wrong type; the
   * description string names the field or method in that message.
   */
  public SoundSettingsDialog_ViewBinding(final SoundSettingsDialog target, View source) {
    this.target = target;

    View view;
    target.soundLevel = Utils.findRequiredViewAsType(source, R.id.sound_level, "field 'soundLevel'", MaterialEditText.class);
    target.soundProcessingType = Utils.findRequiredViewAsType(source, R.id.sound_processing_type, "field 'soundProcessingType'", MaterialSpinner.class);
    target.sampleRate = Utils.findRequiredViewAsType(source, R.id.sample_rate, "field 'sampleRate'", MaterialSpinner.class);
    target.bufferSize = Utils.findRequiredViewAsType(source, R.id.buffer_size, "field 'bufferSize'", MaterialEditText.class);
    target.bufferOverlapSize = Utils.findRequiredViewAsType(source, R.id.buffer_overlap_size, "field 'bufferOverlapSize'", MaterialEditText.class);
    // The ok, cancel, try, system, min and optimize buttons each get a field and a handler.
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onSelectButtonClicked'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", AppCompatTextView.class);
    okButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelButtonClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.try_button, "field 'tryButton' and method 'tryButtonClick'");
    target.tryButton = Utils.castView(view, R.id.try_button, "field 'tryButton'", AppCompatTextView.class);
    tryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tryButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.system_button, "field 'systemButton' and method 'systemSampleRateClick'");
    target.systemButton = Utils.castView(view, R.id.system_button, "field 'systemButton'", AppCompatTextView.class);
    systemButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemSampleRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.min_button, "field 'minButton' and method 'minimumBufferSizeClick'");
    target.minButton = Utils.castView(view, R.id.min_button, "field 'minButton'", AppCompatTextView.class);
    minButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minimumBufferSizeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.optimize_button, "field 'optimizeButton' and method 'optimizeButtonClick'");
    target.optimizeButton = Utils.castView(view, R.id.optimize_button, "field 'optimizeButton'", AppCompatTextView.class);
    optimizeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optimizeButtonClick();
      }
    });
    // The status text is assigned last; the button handlers that write to it run only after a
    // click, once binding has finished.
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
  }

  @Override
  public void unbind() {
    SoundSettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's references to the views so they can be released.
    target.soundLevel = null;
    target.soundProcessingType = null;
    target.sampleRate = null;
    target.bufferSize = null;
    target.bufferOverlapSize = null;
    target.okButton = null;
    target.cancelButton = null;
    target.tryButton = null;
    target.systemButton = null;
    target.minButton = null;
    target.optimizeButton = null;
    target.statusText = null;

    // Detaching the listeners drops the anonymous classes that hold the dialog as target.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    tryButtonView.setOnClickListener(null);
    tryButtonView = null;
    systemButtonView.setOnClickListener(null);
    systemButtonView = null;
    minButtonView.setOnClickListener(null);
    minButtonView = null;
    optimizeButtonView.setOnClickListener(null);
    optimizeButtonView = null;
  }
}
