/*
 * Holds the two views of the lesson difficulty item and its fragment variable, and leaves
 * setFragment to a subclass. The static inflate and bind methods build the binding for
 * R.layout.item_lesson_difficulty, using DataBindingUtil's default component when none is given.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment;

public abstract class ItemLessonDifficultyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lessonDifficultyContainer;

  @NonNull
  public final AppCompatTextView tvLessonDifficulty;

  /**
   * Read by getFragment; the subclass writes it in setFragment before requesting a rebind.
   */
  @Bindable
  protected AdditionalSectionFragment mFragment;

  protected ItemLessonDifficultyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lessonDifficultyContainer,
      AppCompatTextView tvLessonDifficulty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lessonDifficultyContainer = lessonDifficultyContainer;
    this.tvLessonDifficulty = tvLessonDifficulty;
  }

  public abstract void setFragment(@Nullable AdditionalSectionFragment Fragment);

  @Nullable
  public AdditionalSectionFragment getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ItemLessonDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemLessonDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLessonDifficultyBinding>inflateInternal(inflater, R.layout.item_lesson_difficulty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLessonDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemLessonDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLessonDifficultyBinding>inflateInternal(inflater, R.layout.item_lesson_difficulty, null, false, component);
  }

  /**
   * For a view already inflated from item_lesson_difficulty; the cast expects the view to come
   * from that layout.
   */
  @NonNull
  public static ItemLessonDifficultyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemLessonDifficultyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLessonDifficultyBinding)bind(component, view, R.layout.item_lesson_difficulty);
  }
}
