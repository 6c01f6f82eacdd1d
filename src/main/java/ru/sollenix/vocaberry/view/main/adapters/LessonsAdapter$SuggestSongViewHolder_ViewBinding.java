/*
 * Uses ButterKnife to link the button and pro image fields of SuggestSongViewHolder to views in
 * the suggest-song card, and clears both on unbind.
 */
package ru.sollenix.vocaberry.view.main.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class LessonsAdapter$SuggestSongViewHolder_ViewBinding implements Unbinder {
  private LessonsAdapter.SuggestSongViewHolder target;

  @UiThread
  public LessonsAdapter$SuggestSongViewHolder_ViewBinding(LessonsAdapter.SuggestSongViewHolder target,
      View source) {
    this.target = target;

    target.suggestSongButton = Utils.findRequiredViewAsType(source, R.id.suggestSongButton, "field 'suggestSongButton'", LinearLayout.class);
    // LessonsAdapter shows or hides this image according to the tab's pro flag.
    target.imagePro = Utils.findRequiredViewAsType(source, R.id.imagePro, "field 'imagePro'", AppCompatImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LessonsAdapter.SuggestSongViewHolder target = this.target;
    // Because target is cleared on the first call, calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestSongButton = null;
    target.imagePro = null;
  }
}
