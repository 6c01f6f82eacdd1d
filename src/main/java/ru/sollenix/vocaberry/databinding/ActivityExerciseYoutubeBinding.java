/*
 * Data binding base type for activity_exercise_youtube: it holds typed final references to the
 * layout's views and a bindable YoutubePlayerViewModel slot, and offers static factories. The
 * inflate overloads without a component fill in DataBindingUtil's default component and forward to
 * the deprecated overloads, which call inflateInternal with the layout id. bind goes through
 * ViewDataBinding's lookup keyed by that same layout id and casts the result. Subclasses implement
 * setModel, the only writer of the model slot.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube.YoutubePlayerViewModel;

public abstract class ActivityExerciseYoutubeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnClose;

  @NonNull
  public final AppCompatTextView btnGotIt;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  /**
   * Holds whatever setModel last stored; getModel returns null until a model is set.
   */
  @Bindable
  protected YoutubePlayerViewModel mModel;

  /**
   * The subclass passes views it has already found in the inflated hierarchy, in this parameter
   * order. The local field count tells ViewDataBinding how many observable fields to track.
   */
  protected ActivityExerciseYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnClose, AppCompatTextView btnGotIt, LinearLayoutCompat linearLayoutCompat2,
      ConstraintLayout mainContent, NestedScrollView scrollLayout, AppCompatTextView tvDescription,
      AppCompatTextView tvTitle, YouTubePlayerView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnGotIt = btnGotIt;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.mainContent = mainContent;
    this.scrollLayout = scrollLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.youtubePlayer = youtubePlayer;
  }

  public abstract void setModel(@Nullable YoutubePlayerViewModel model);

  @Nullable
  public YoutubePlayerViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app installs
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the caller must attach the
    // root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root, as with LayoutInflater.
    return ViewDataBinding.<ActivityExerciseYoutubeBinding>inflateInternal(inflater, R.layout.activity_exercise_youtube, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned root view detached.
    return ViewDataBinding.<ActivityExerciseYoutubeBinding>inflateInternal(inflater, R.layout.activity_exercise_youtube, null, false, component);
  }

  public static ActivityExerciseYoutubeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExerciseYoutubeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_exercise_youtube, because the lookup is keyed by that
    // layout id and the result is cast to this type.
    return (ActivityExerciseYoutubeBinding)bind(component, view, R.layout.activity_exercise_youtube);
  }
}
