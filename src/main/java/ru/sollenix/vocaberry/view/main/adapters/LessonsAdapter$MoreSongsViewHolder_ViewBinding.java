/*
 * Uses ButterKnife to link MoreSongsViewHolder's button field to the btnMoreSongs view in a card,
 * and clears that link on unbind.
 */
package ru.sollenix.vocaberry.view.main.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class LessonsAdapter$MoreSongsViewHolder_ViewBinding implements Unbinder {
  private LessonsAdapter.MoreSongsViewHolder target;

  @UiThread
  public LessonsAdapter$MoreSongsViewHolder_ViewBinding(LessonsAdapter.MoreSongsViewHolder target,
      View source) {
    this.target = target;

    target.btnMoreSongs = Utils.findRequiredViewAsType(source, R.id.btnMoreSongs, "field 'btnMoreSongs'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LessonsAdapter.MoreSongsViewHolder target = this.target;
    // Because target is cleared on the first call, calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMoreSongs = null;
  }
}
