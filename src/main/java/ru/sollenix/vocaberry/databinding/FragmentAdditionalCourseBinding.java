/*
 * Typed handle on fragment_additional_course. It keeps the back button, container and RecyclerView
 * as final fields and holds the course model in mCourse. The implementation's setCourse fills that
 * field and its binding pass reads it. Callers create the binding through inflate or bind; the
 * short overloads add DataBindingUtil.getDefaultComponent() and call the deprecated ones, which
 * pass R.layout.fragment_additional_course to ViewDataBinding.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonMainModel;

/**
 * Binding for fragment_additional_course: the course header (photo and title of the course
 * variable), the back button and the list of sections.
 */
public abstract class FragmentAdditionalCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout container;

  /**
   * The section list; the binding only exposes it, and callers attach the adapter and items.
   */
  @NonNull
  public final RecyclerView rvHomeWorkItems;

  /**
   * Marks the course as a bindable property; the subclass setter writes this field and then
   * notifies under the property id it uses.
   */
  @Bindable
  protected AdditionalLessonMainModel mCourse;

  protected FragmentAdditionalCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, LinearLayout container,
      RecyclerView rvHomeWorkItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.container = container;
    this.rvHomeWorkItems = rvHomeWorkItems;
  }

  /**
   * The concrete binding stores the model, marks it dirty and schedules a rebind; a null model
   * blanks the header on the next pass.
   */
  public abstract void setCourse(@Nullable AdditionalLessonMainModel course);

  @Nullable
  public AdditionalLessonMainModel getCourse() {
    // Returns the last model given to setCourse, or null if none has been set.
    return mCourse;
  }

  @NonNull
  public static FragmentAdditionalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdditionalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view still takes layout parameters from root, but the
    // caller adds it to a hierarchy.
    return ViewDataBinding.<FragmentAdditionalCourseBinding>inflateInternal(inflater, R.layout.fragment_additional_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdditionalCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdditionalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<FragmentAdditionalCourseBinding>inflateInternal(inflater, R.layout.fragment_additional_course, null, false, component);
  }

  @NonNull
  public static FragmentAdditionalCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdditionalCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_additional_course layout for the cast to hold.
    return (FragmentAdditionalCourseBinding)bind(component, view, R.layout.fragment_additional_course);
  }
}
