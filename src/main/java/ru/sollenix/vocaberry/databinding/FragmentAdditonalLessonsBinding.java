/*
 * Typed handle on fragment_additonal_lessons, exposing the lesson title and exercise list as final
 * fields. It holds two bindable variables: the fragment that receives clicks and the course model
 * that fills the header. The concrete subclass implements both setters, and the getters return
 * what was last stored. Static inflate and bind methods create or attach the binding for
 * R.layout.fragment_additonal_lessons, and the short forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonFragmentModel;

/**
 * Binding for fragment_additonal_lessons: the lesson header from the course variable, the
 * exercise list, and buttons that call the fragment variable.
 */
public abstract class FragmentAdditonalLessonsBinding extends ViewDataBinding {
  /**
   * The binding pass writes the course title here.
   */
  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final RecyclerView rvExercises;

  /**
   * The implementation reads this on each click; while it is null, clicks do nothing.
   */
  @Bindable
  protected AdditionalExerciseFragment mFragment;

  /**
   * Source of the title, lessonsNumText and photoPath that the next binding pass puts in the
   * header.
   */
  @Bindable
  protected AdditionalLessonFragmentModel mCourse;

  protected FragmentAdditonalLessonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lessonTitle, RecyclerView rvExercises) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lessonTitle = lessonTitle;
    this.rvExercises = rvExercises;
  }

  /**
   * The fragment can be set at any time before a click, because the click handler reads the field
   * at click time, not at bind time.
   */
  public abstract void setFragment(@Nullable AdditionalExerciseFragment fragment);

  @Nullable
  public AdditionalExerciseFragment getFragment() {
    return mFragment;
  }

  /**
   * The subclass stores the model and schedules a rebind; null blanks the header text on the next
   * pass.
   */
  public abstract void setCourse(@Nullable AdditionalLessonFragmentModel course);

  @Nullable
  public AdditionalLessonFragmentModel getCourse() {
    return mCourse;
  }

  @NonNull
  public static FragmentAdditonalLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdditonalLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the views and the binding together; the layout id selects this binding class.
    return ViewDataBinding.<FragmentAdditonalLessonsBinding>inflateInternal(inflater, R.layout.fragment_additonal_lessons, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdditonalLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdditonalLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<FragmentAdditonalLessonsBinding>inflateInternal(inflater, R.layout.fragment_additonal_lessons, null, false, component);
  }

  @NonNull
  public static FragmentAdditonalLessonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdditonalLessonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_additonal_lessons for the cast to hold.
    return (FragmentAdditonalLessonsBinding)bind(component, view, R.layout.fragment_additonal_lessons);
  }
}
