/*
 * Gives typed access to the four views of R.layout.lesson_item: a container, an image and two text
 * views. It declares no bindable variables, so callers fill the views directly through the fields.
 * The static inflate and bind methods create the binding from a LayoutInflater or from an existing
 * view. They use DataBindingUtil's default component unless one is passed.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

public abstract class LessonItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final AppCompatImageView ivArtist;

  @NonNull
  public final TextView tvLessonsCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views unchanged; _localFieldCount is passed to ViewDataBinding as the number of
   * observable fields to track.
   */
  protected LessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerView, AppCompatImageView ivArtist, TextView tvLessonsCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
    this.ivArtist = ivArtist;
    this.tvLessonsCount = tvLessonsCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Attaches the inflated views to root only when attachToRoot is true; otherwise root just
   * supplies layout parameters.
   */
  @NonNull
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessonItemBinding>inflateInternal(inflater, R.layout.lesson_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view has none until the caller adds it.
   */
  @NonNull
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LessonItemBinding>inflateInternal(inflater, R.layout.lesson_item, null, false, component);
  }

  @NonNull
  public static LessonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for lesson_item; the view is expected to come from
   * that layout.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static LessonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LessonItemBinding)bind(component, view, R.layout.lesson_item);
  }
}
