/*
 * Declares the typed view holder for the fragment_exercise_youtube layout: a close area, a "got
 * it" text button, a container, title and description texts, and a YouTubePlayerView. It also
 * declares two bindable variables, the hosting VideoFragment and a VideoExerciseModel, kept in
 * protected fields. The setters are abstract, so a concrete subclass decides how a new value marks
 * the binding dirty and schedules a rebind. The getters just return the fields. The static inflate
 * and bind methods all resolve R.layout.fragment_exercise_youtube, and the overloads without a
 * component pass DataBindingUtil's default component.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.VideoFragment;
import ru.sollenix.vocaberry.view.mainnew.models.VideoExerciseModel;

public abstract class FragmentExerciseYoutubeBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout used as a button; its click listener is attached in the concrete binding.
   */
  @NonNull
  public final ConstraintLayout btnClose;

  @NonNull
  public final AppCompatTextView btnGotIt;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The layout does not bind the player; starting a video through it is left to the caller.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayer;

  /**
   * Set by setFragment; the concrete binding reads it when a click arrives, not at bind time.
   */
  @Bindable
  protected VideoFragment mFragment;

  /**
   * Set by setExercise; its title and description feed tvTitle and tvDescription on the next
   * binding pass.
   */
  @Bindable
  protected VideoExerciseModel mExercise;

  protected FragmentExerciseYoutubeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout btnClose, AppCompatTextView btnGotIt,
      LinearLayoutCompat linearLayoutCompat2, AppCompatTextView tvDescription,
      AppCompatTextView tvTitle, YouTubePlayerView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnGotIt = btnGotIt;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.youtubePlayer = youtubePlayer;
  }

  /**
   * Implementations must store the value and request a rebind; a null fragment turns both button
   * clicks into no-ops in the concrete binding.
   */
  public abstract void setFragment(@Nullable VideoFragment fragment);

  @Nullable
  public VideoFragment getFragment() {
    return mFragment;
  }

  /**
   * A null exercise is allowed; the concrete binding then sets both texts to null.
   */
  public abstract void setExercise(@Nullable VideoExerciseModel exercise);

  @Nullable
  public VideoExerciseModel getExercise() {
    return mExercise;
  }

  @NonNull
  public static FragmentExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_exercise_youtube into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentExerciseYoutubeBinding>inflateInternal(inflater, R.layout.fragment_exercise_youtube, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, without a parent, so no parent layout params are applied.
    return ViewDataBinding.<FragmentExerciseYoutubeBinding>inflateInternal(inflater, R.layout.fragment_exercise_youtube, null, false, component);
  }

  public static FragmentExerciseYoutubeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExerciseYoutubeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_exercise_youtube tree.
    return (FragmentExerciseYoutubeBinding)bind(component, view, R.layout.fragment_exercise_youtube);
  }
}
