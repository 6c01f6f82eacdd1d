/*
 * Binds a DictionaryFragment to its inflated layout with Butter Knife. The constructor looks up
 * the recycler view and the back button in source and wires a debounced click on the button to
 * onBtnBackClicked. unbind undoes both steps. The button is kept in a field so unbind can detach
 * its listener.
 */
package ru.sollenix.vocaberry.view.mainnew.dictionary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public final class DictionaryFragment_ViewBinding implements Unbinder {
  private DictionaryFragment target;

  private View view7f0a00a0;

  public DictionaryFragment_ViewBinding(final DictionaryFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or of another type; the quoted text names the field in
    // that error.
    target.rvDictionary = Utils.findRequiredViewAsType(source, R.id.rvDictionary, "field 'rvDictionary'", RecyclerView.class);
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
    DictionaryFragment target = this.target;
    // A second unbind fails fast here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDictionary = null;

    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
  }
}
