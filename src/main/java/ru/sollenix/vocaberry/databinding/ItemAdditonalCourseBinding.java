/*
 * Declares the item binding for one lesson in an additional course list. It holds final references
 * to an image view, two text views and the container, plus two bindable values: the lesson model
 * and the fragment that owns the list. A concrete subclass fills in the abstract setters, while
 * the getters return the last value set, or null. Inflation and binding go through the library's
 * inflateInternal and bind with the item_additonal_course layout id, using the default component
 * unless one is passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.AdditionalCourseFragment;
import ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonItemModel;

public abstract class ItemAdditonalCourseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView buttonPro;

  @NonNull
  public final TextView itemHomeContentNum;

  @NonNull
  public final TextView itemHomeTitle;

  @NonNull
  public final ConstraintLayout lessonContainer;

  /**
   * Null until setFragment is called; getFragment returns it unchanged.
   */
  @Bindable
  protected AdditionalCourseFragment mFragment;

  /**
   * Null until setLesson is called; getLesson returns it unchanged.
   */
  @Bindable
  protected AdditionalLessonItemModel mLesson;

  protected ItemAdditonalCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView buttonPro, TextView itemHomeContentNum, TextView itemHomeTitle,
      ConstraintLayout lessonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPro = buttonPro;
    this.itemHomeContentNum = itemHomeContentNum;
    this.itemHomeTitle = itemHomeTitle;
    this.lessonContainer = lessonContainer;
  }

  /**
   * Implemented by the concrete subclass, which stores the fragment and schedules a rebind; null
   * is accepted.
   */
  public abstract void setFragment(@Nullable AdditionalCourseFragment fragment);

  @Nullable
  public AdditionalCourseFragment getFragment() {
    return mFragment;
  }

  /**
   * Implemented by the concrete subclass, which stores the lesson and schedules a rebind; null is
   * accepted.
   */
  public abstract void setLesson(@Nullable AdditionalLessonItemModel lesson);

  @Nullable
  public AdditionalLessonItemModel getLesson() {
    return mLesson;
  }

  @NonNull
  public static ItemAdditonalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which may be null, and leaves the
    // inflation to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_additonal_course, viewGroup, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemAdditonalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdditonalCourseBinding>inflateInternal(inflater, R.layout.item_additonal_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdditonalCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_additonal_course, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemAdditonalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and
    // gets no layout params from a container.
    return ViewDataBinding.<ItemAdditonalCourseBinding>inflateInternal(inflater, R.layout.item_additonal_course, null, false, component);
  }

  public static ItemAdditonalCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemAdditonalCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library can match the existing view to this binding type
    // before the cast.
    return (ItemAdditonalCourseBinding)bind(component, view, R.layout.item_additonal_course);
  }
}
