/*
 * Binds the back button and the subscription list of SubscriptionActivity to its fields, and
 * routes back-button clicks to the activity's onClick(). unbind() nulls both fields and detaches
 * the click listener, through the reference it kept to the back button.
 */
package ru.sollenix.vocaberry.view.main;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  /**
   * Keeps the back button so that unbind() can remove its click listener, after the activity's
   * field has been cleared.
   */
  private View view7f0a00c5;

  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up as a plain View first, because the same instance is both cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view7f0a00c5 = view;
    // DebouncingOnClickListener passes clicks on to doClick, which calls the activity's onClick(),
    // and so onBackPressed().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.variantsSubscriptionsList = Utils.findRequiredViewAsType(source, R.id.variants_subscriptions_list, "field 'variantsSubscriptionsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscriptionActivity target = this.target;
    // A second unbind() throws here, before view7f0a00c5 can be dereferenced after it was set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.variantsSubscriptionsList = null;

    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
  }
}
