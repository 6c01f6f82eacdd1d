/*
 * Connects SubscriptionDialogFragment's fields and click handlers to views in the inflated layout,
 * and undoes both on unbind. The constructor finds the pager and page indicator by id and type.
 * For each of the two buttons it finds the view, casts it into its field, keeps the view, and
 * attaches a debounced listener that calls the matching handler. unbind can run only once: a
 * second call throws. Otherwise it nulls the fields and removes the listeners so the views no
 * longer reach the fragment.
 */
package ru.sollenix.vocaberry.view.game.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

import ru.sollenix.vocaberry.R;

public class SubscriptionDialogFragment_ViewBinding implements Unbinder {
  private SubscriptionDialogFragment target;

  private View btnFreeView;

  private View btnYearAtAHalfPriceView;

  public SubscriptionDialogFragment_ViewBinding(final SubscriptionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewPagerThxCards = Utils.findRequiredViewAsType(source, R.id.viewPagerThxCards, "field 'viewPagerThxCards'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    // The message names both the field and the method, so an error for a missing view reports both
    // uses of it.
    view = Utils.findRequiredView(source, R.id.btnFree, "field 'btnFree' and method 'onBtnFreeClicked'");
    target.btnFree = Utils.castView(view, R.id.btnFree, "field 'btnFree'", LinearLayout.class);
    btnFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFreeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYearAtAHalfPrice, "field 'btnYearAtAHalfPrice' and method 'onBtnYearAtAHalfPriceClicked'");
    target.btnYearAtAHalfPrice = Utils.castView(view, R.id.btnYearAtAHalfPrice, "field 'btnYearAtAHalfPrice'", LinearLayout.class);
    btnYearAtAHalfPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnYearAtAHalfPriceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerThxCards = null;
    target.pageIndicatorView = null;
    target.btnFree = null;
    target.btnYearAtAHalfPrice = null;

    btnFreeView.setOnClickListener(null);
    btnFreeView = null;
    btnYearAtAHalfPriceView.setOnClickListener(null);
    btnYearAtAHalfPriceView = null;
  }
}
