/*
 * Declares typed, final references to the views of the additional-lesson item layout, plus the
 * static entry points that produce them. Each inflate overload ends in the library's
 * inflateInternal with this layout's resource id, filling in the default binding component when
 * none is given. The bind overloads attach to a view that was inflated elsewhere. In either case
 * the library creates the concrete subclass, which passes the views it found to the protected
 * constructor.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

public abstract class ItemAdditionalLessonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout additionalContainer;

  @NonNull
  public final TextView additionalLessonsCount;

  @NonNull
  public final AppCompatImageButton btnDeleteAdditional;

  @NonNull
  public final ConstraintLayout clVoice;

  /**
   * Typed only as View, so callers get no widget-specific methods through this reference.
   */
  @NonNull
  public final View icAddAdditional;

  @NonNull
  public final AppCompatImageView ivBackgroundAdditional;

  @NonNull
  public final TextView tvLessonName;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the concrete subclass
   * passes 0.
   */
  protected ItemAdditionalLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout additionalContainer, TextView additionalLessonsCount,
      AppCompatImageButton btnDeleteAdditional, ConstraintLayout clVoice, View icAddAdditional,
      AppCompatImageView ivBackgroundAdditional, TextView tvLessonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalContainer = additionalContainer;
    this.additionalLessonsCount = additionalLessonsCount;
    this.btnDeleteAdditional = btnDeleteAdditional;
    this.clVoice = clVoice;
    this.icAddAdditional = icAddAdditional;
    this.ivBackgroundAdditional = ivBackgroundAdditional;
    this.tvLessonName = tvLessonName;
  }

  @NonNull
  public static ItemAdditionalLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies whatever default component was set through DataBindingUtil, which may be null, and
    // leaves the inflation to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_additional_lesson, viewGroup, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemAdditionalLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdditionalLessonBinding>inflateInternal(inflater, R.layout.item_additional_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdditionalLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_additional_lesson, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemAdditionalLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and its
    // layout params come from no container.
    return ViewDataBinding.<ItemAdditionalLessonBinding>inflateInternal(inflater, R.layout.item_additional_lesson, null, false, component);
  }

  public static ItemAdditionalLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemAdditionalLessonBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library can match the view to the right binding class before
    // the cast.
    return (ItemAdditionalLessonBinding)bind(component, view, R.layout.item_additional_lesson);
  }
}
