/*
 * Binds the views of a GameResultActivity layout to its fields and to its listen click handler,
 * and undoes this on unbind. Each lookup is required, so a missing id fails with an exception that
 * names the field. unbind may run only once; it clears every bound field and removes the click
 * listener.
 */
package ru.sollenix.vocaberry.view.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.dionsegijn.konfetti.KonfettiView;

import ru.sollenix.vocaberry.R;

public class GameResultActivity_ViewBinding implements Unbinder {
  private GameResultActivity target;

  private View listenButtonView;

  public GameResultActivity_ViewBinding(GameResultActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GameResultActivity_ViewBinding(final GameResultActivity target, View source) {
    this.target = target;

    View view;
    // The view with id downloadButton is stored as listenButton, and its reference is also kept so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.downloadButton, "field 'listenButton' and method 'onBtnListenClicked'");
    target.listenButton = view;
    listenButtonView = view;
    // The debouncing listener ignores further clicks until the main loop re-enables it after the
    // first click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnListenClicked();
      }
    });
    target.restartButton = Utils.findRequiredView(source, R.id.restartButton, "field 'restartButton'");
    target.exitButton = Utils.findRequiredView(source, R.id.exitButton, "field 'exitButton'");
    target.konfettiView = Utils.findRequiredViewAsType(source, R.id.konfetti, "field 'konfettiView'", KonfettiView.class);
    target.tempoAccuracy = Utils.findRequiredViewAsType(source, R.id.tempoAccuracy, "field 'tempoAccuracy'", TextView.class);
    target.toneAccuracy = Utils.findRequiredViewAsType(source, R.id.toneAccuracy, "field 'toneAccuracy'", TextView.class);
    target.finishExercisePic = Utils.findRequiredViewAsType(source, R.id.finishExercisePic, "field 'finishExercisePic'", ImageView.class);
    target.listenProIv = Utils.findRequiredViewAsType(source, R.id.listenProIv, "field 'listenProIv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    GameResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.listenButton = null;
    target.restartButton = null;
    target.exitButton = null;
    target.konfettiView = null;
    target.tempoAccuracy = null;
    target.toneAccuracy = null;
    target.finishExercisePic = null;
    target.listenProIv = null;

    listenButtonView.setOnClickListener(null);
    listenButtonView = null;
  }
}
