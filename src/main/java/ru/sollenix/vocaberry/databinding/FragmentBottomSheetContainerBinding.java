/*
 * Declares the typed view holder for the fragment_bottom_sheet_container layout: an included app
 * bar binding, a bottom navigation view, a frame container and a CustomViewPager. Callers get an
 * instance only through the static inflate or bind methods. Each of these ends in
 * ViewDataBinding.inflateInternal or bind with the same layout resource, and the data binding
 * library returns the concrete subclass, which passes the views to the protected constructor. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.helpers.CustomViewPager;

public abstract class FragmentBottomSheetContainerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CustomViewPager viewPager;

  protected FragmentBottomSheetContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarBinding appBar, BottomNavigationView bottomNavigationView,
      FrameLayout container, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    // Registers appBar as a binding contained in this one, so the library treats the included
    // layout as a child of this binding rather than a separate root.
    setContainedBinding(this.appBar);
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding the library created for the inflated tree.
    return ViewDataBinding.<FragmentBottomSheetContainerBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the tree detached, so no parent layout params
    // are applied until the caller adds the root view somewhere.
    return ViewDataBinding.<FragmentBottomSheetContainerBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_container, null, false, component);
  }

  public static FragmentBottomSheetContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of a fragment_bottom_sheet_container layout, because
    // the library picks the binding class by the layout id passed here.
    return (FragmentBottomSheetContainerBinding)bind(component, view, R.layout.fragment_bottom_sheet_container);
  }
}
