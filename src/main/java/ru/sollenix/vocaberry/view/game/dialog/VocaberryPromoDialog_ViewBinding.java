/*
 * ButterKnife binding for VocaberryPromoDialog. The constructor looks up the three views in the
 * source view, writes them into the dialog's fields and installs debouncing click listeners that
 * call its handlers, and unbind() reverses this.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class VocaberryPromoDialog_ViewBinding implements Unbinder {
  private VocaberryPromoDialog target;

  private View instagramView;

  private View vkView;

  private View understandablyView;

  public VocaberryPromoDialog_ViewBinding(final VocaberryPromoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.btnInstagram, "field 'btnInstagram' and method 'onClickInst'");
    target.btnInstagram = Utils.castView(view, R.id.btnInstagram, "field 'btnInstagram'", ImageView.class);
    // Kept so unbind can detach the listener later.
    instagramView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInst();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVk, "field 'btnVk' and method 'onClickVk'");
    target.btnVk = Utils.castView(view, R.id.btnVk, "field 'btnVk'", ImageView.class);
    vkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_understandably, "field 'btnUnderstandably' and method 'undertandably'");
    target.btnUnderstandably = Utils.castView(view, R.id.btn_understandably, "field 'btnUnderstandably'", Button.class);
    understandablyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undertandably();
      }
    });
  }

  @Override
  public void unbind() {
    VocaberryPromoDialog target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInstagram = null;
    target.btnVk = null;
    target.btnUnderstandably = null;

    // Removing the listeners drops their references to the target, so the dialog can be collected
    // after unbinding.
    instagramView.setOnClickListener(null);
    instagramView = null;
    vkView.setOnClickListener(null);
    vkView = null;
    understandablyView.setOnClickListener(null);
    understandablyView = null;
  }
}
