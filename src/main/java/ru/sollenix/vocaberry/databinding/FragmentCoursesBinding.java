/*
 * Declares the typed view holder for the fragment_courses layout: six card ConstraintLayouts, a
 * root FrameLayout, five image views, four LinearLayouts, two RecyclerViews and four TextViews, 22
 * views in all. The layout has no variables, so this class only exposes the views as final public
 * fields set once by the protected constructor. The concrete subclass supplies those views from
 * the array that mapBindings fills. The static inflate and bind methods all resolve
 * R.layout.fragment_courses through ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.vocaberry.R;

public abstract class FragmentCoursesBinding extends ViewDataBinding {
  /**
   * Six card layouts, one per course entry on the screen; with no expressions in the layout, click
   * handling for them has to be set up by the caller.
   */
  @NonNull
  public final ConstraintLayout cardChallenge;

  @NonNull
  public final ConstraintLayout cardEducationFromZero;

  @NonNull
  public final ConstraintLayout cardHowItWorks;

  @NonNull
  public final ConstraintLayout cardMarket;

  @NonNull
  public final ConstraintLayout cardOwnCourse;

  @NonNull
  public final ConstraintLayout cardVoice;

  /**
   * The layout's root view; FragmentCoursesBindingImpl takes it from slot 0 of the bindings array.
   */
  @NonNull
  public final FrameLayout frameRoot;

  /**
   * The five image views have no bound attributes, so any image changes are made directly through
   * these fields.
   */
  @NonNull
  public final AppCompatImageView ivChallenge;

  @NonNull
  public final AppCompatImageView ivEducationFromZero;

  @NonNull
  public final AppCompatImageView ivHowItWorks;

  @NonNull
  public final AppCompatImageView ivMarket;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * The four containers are exposed only because they carry ids; nothing in this class changes
   * them.
   */
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout linearContainer2;

  @NonNull
  public final LinearLayout linearContainer3;

  @NonNull
  public final LinearLayout linearContainer4;

  /**
   * The two lists get no adapter or layout manager here; the caller must set both before items can
   * appear.
   */
  @NonNull
  public final RecyclerView rvAdditionalLessons;

  @NonNull
  public final RecyclerView rvLesson;

  /**
   * The four labels get their text from the layout or from the caller; no variable feeds them.
   */
  @NonNull
  public final TextView tvAdditionalLessons;

  @NonNull
  public final TextView tvGetStarted;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvVarious;

  /**
   * Parameters come in the same order as the fields, and the subclass's super call must keep that
   * order, because each argument is cast from a fixed array slot.
   */
  protected FragmentCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardChallenge, ConstraintLayout cardEducationFromZero,
      ConstraintLayout cardHowItWorks, ConstraintLayout cardMarket, ConstraintLayout cardOwnCourse,
      ConstraintLayout cardVoice, FrameLayout frameRoot, AppCompatImageView ivChallenge,
      AppCompatImageView ivEducationFromZero, AppCompatImageView ivHowItWorks,
      AppCompatImageView ivMarket, AppCompatImageView ivVoice, LinearLayout linearContainer,
      LinearLayout linearContainer2, LinearLayout linearContainer3, LinearLayout linearContainer4,
      RecyclerView rvAdditionalLessons, RecyclerView rvLesson, TextView tvAdditionalLessons,
      TextView tvGetStarted, TextView tvLesson, TextView tvVarious) {
    // The subclass passes 0 as the local field count, because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardChallenge = cardChallenge;
    this.cardEducationFromZero = cardEducationFromZero;
    this.cardHowItWorks = cardHowItWorks;
    this.cardMarket = cardMarket;
    this.cardOwnCourse = cardOwnCourse;
    this.cardVoice = cardVoice;
    this.frameRoot = frameRoot;
    this.ivChallenge = ivChallenge;
    this.ivEducationFromZero = ivEducationFromZero;
    this.ivHowItWorks = ivHowItWorks;
    this.ivMarket = ivMarket;
    this.ivVoice = ivVoice;
    this.linearContainer = linearContainer;
    this.linearContainer2 = linearContainer2;
    this.linearContainer3 = linearContainer3;
    this.linearContainer4 = linearContainer4;
    this.rvAdditionalLessons = rvAdditionalLessons;
    this.rvLesson = rvLesson;
    this.tvAdditionalLessons = tvAdditionalLessons;
    this.tvGetStarted = tvGetStarted;
    this.tvLesson = tvLesson;
    this.tvVarious = tvVarious;
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the caller does not have to pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_courses into root, attaching it only when attachToRoot is true, and
    // returns the binding the library built for the tree.
    return ViewDataBinding.<FragmentCoursesBinding>inflateInternal(inflater, R.layout.fragment_courses, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflating before a parent is known; the root view has to be added to a container
    // afterwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the tree is inflated detached, so no parent layout params are
    // applied.
    return ViewDataBinding.<FragmentCoursesBinding>inflateInternal(inflater, R.layout.fragment_courses, null, false, component);
  }

  public static FragmentCoursesBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, such as a fragment's root, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoursesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_courses tree, since the library
    // chooses the binding class from this layout id.
    return (FragmentCoursesBinding)bind(component, view, R.layout.fragment_courses);
  }
}
