/*
 * ButterKnife binding that finds the activity's container, watch-ads button and checkbox by id,
 * stores them in its fields, and sends button clicks to onBtnWatchAdsClicked through a debouncing
 * listener. The button view is also kept here so unbind can detach that listener. unbind nulls the
 * three fields and throws if it is called a second time.
 */
package ru.sollenix.vocaberry.view.game;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class ThanksToAdActivity_ViewBinding implements Unbinder {
  private ThanksToAdActivity target;

  private View view7f0a00c0;

  public ThanksToAdActivity_ViewBinding(ThanksToAdActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set
    // when this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ThanksToAdActivity_ViewBinding(final ThanksToAdActivity target, View source) {
    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnWatchAds, "field 'btnWatchAds' and method 'onBtnWatchAdsClicked'");
    target.btnWatchAds = Utils.castView(view, R.id.btnWatchAds, "field 'btnWatchAds'", AppCompatTextView.class);
    view7f0a00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnWatchAdsClicked();
      }
    });
    target.checkBoxDontShowAgain = Utils.findRequiredViewAsType(source, R.id.checkBoxDontShowAgain, "field 'checkBoxDontShowAgain'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ThanksToAdActivity target = this.target;
    // target is cleared before anything else, so this check is what makes a repeat call fail
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.btnWatchAds = null;
    target.checkBoxDontShowAgain = null;

    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
  }
}
