/*
 * Binds an EducationFromZeroFragment to its inflated layout with Butter Knife. The constructor
 * finds two recycler views and a toolbar in source and stores them on the fragment. It also wires
 * a debounced click on the back button to onBtnBackClicked. unbind clears the three view fields
 * and detaches that click listener, and it can run only once.
 */
package ru.sollenix.vocaberry.view.mainnew.education_from_zero;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public final class EducationFromZeroFragment_ViewBinding implements Unbinder {
  private EducationFromZeroFragment target;

  private View view7f0a00a0;

  public EducationFromZeroFragment_ViewBinding(final EducationFromZeroFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvEducationFromZero = Utils.findRequiredViewAsType(source, R.id.rvEducationFromZero, "field 'rvEducationFromZero'", RecyclerView.class);
    target.rvSections = Utils.findRequiredViewAsType(source, R.id.rvSections, "field 'rvSections'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back button has no field on the fragment, so it is kept here only so unbind can later
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    view7f0a00a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EducationFromZeroFragment target = this.target;
    // A repeat unbind throws instead of silently passing, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEducationFromZero = null;
    target.rvSections = null;
    target.toolbar = null;

    // Removing the listener stops a late click from reaching a fragment whose views are already
    // cleared.
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
  }
}
