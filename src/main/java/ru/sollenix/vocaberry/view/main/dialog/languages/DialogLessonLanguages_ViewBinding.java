/*
 * ButterKnife binding for the language dialog. It looks up the recycler and the close button in
 * the given view, failing at once if either ID is absent or of the wrong type, and wires the
 * button to onBtnCloseClicked. unbind clears those fields and the click listener, and may run only
 * once.
 */
package ru.sollenix.vocaberry.view.main.dialog.languages;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class DialogLessonLanguages_ViewBinding implements Unbinder {
  private DialogLessonLanguages target;

  private View view7f0a00a1;

  @UiThread
  public DialogLessonLanguages_ViewBinding(DialogLessonLanguages target, View source) {
    this.target = target;

    View view;
    target.rvLanguages = Utils.findRequiredViewAsType(source, R.id.rvLanguages, "field 'rvLanguages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onBtnCloseClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", AppCompatTextView.class);
    view7f0a00a1 = view;
    // The debouncing listener drops a second tap that lands in the same frame, so a double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogLessonLanguages target = this.target;
    // A second call to unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLanguages = null;
    target.btnClose = null;

    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
  }
}
